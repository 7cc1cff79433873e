/*
 * A response holding one student, with the inherited status and message.
 */
package com.fenravo.fenravo.Model;

import com.fenravo.common.Model.MyResponse;

public class GetProfileState extends MyResponse {

    private User student;

    public User getStudent() {
        return student;
    }
}
