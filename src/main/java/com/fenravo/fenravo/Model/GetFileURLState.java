/*
 * A response carrying two URL strings, an upload URL and a file URL, plus the inherited status and
 * message.
 */
package com.fenravo.fenravo.Model;

import com.fenravo.common.Model.MyResponse;

public class GetFileURLState extends MyResponse {

    private String fileUrl;
    private String uploadURL;

    public String getFileUrl() {
        return fileUrl;
    }

    public String getUploadURL() {
        return uploadURL;
    }
}
