/*
 * Carries the status code and message that every response subclass inherits; both have getters
 * only.
 */
package com.fenravo.common.Model;

/**
 * What every server answer holds; the response models extend it.
 */
public class MyResponse {

    private int statusCode;
    private String message;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
