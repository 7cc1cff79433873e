package com.fenravo.fenravo.Model;

/**
 * A finished upload.
 */
public class UpLoadState {
}
