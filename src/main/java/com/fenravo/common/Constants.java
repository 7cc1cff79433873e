package com.fenravo.common;

public class Constants {

    /** The payment page on this machine's server; the query follows. */
    public static final String donationUrlEn = "http://127.0.0.1:8765/donate/en?";
    public static final String donationUrlAr = "http://127.0.0.1:8765/donate/ar?";
}
