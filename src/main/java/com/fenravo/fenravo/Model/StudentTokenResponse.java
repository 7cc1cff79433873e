/*
 * A response carrying a uuid string, with the inherited status and message.
 */
package com.fenravo.fenravo.Model;

import com.fenravo.common.Model.MyResponse;

public class StudentTokenResponse extends MyResponse {

    private String uuid;

    public String getUuid() {
        return uuid;
    }
}
