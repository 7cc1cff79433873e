/*
 * A response holding a student and an access token, next to the inherited status and message.
 */
package com.fenravo.fenravo.Model;

import com.fenravo.common.Model.MyResponse;

public class EditProfileState extends MyResponse {

    private User student;
    private String accessToken;

    public User getStudent() {
        return student;
    }

    public String getaccessToken() {
        return accessToken;
    }
}
