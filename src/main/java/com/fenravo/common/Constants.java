/*
 * Holds fixed values shared across screens: the Mecca time-zone ID, the month names in English and
 * Arabic, and the base donation URLs for each language.
 */
package com.fenravo.common;

import java.util.Arrays;
import java.util.List;

public class Constants {

    /**
     * An IANA zone ID, usable with TimeZone.getTimeZone.
     */
    public static final String MECCA_TIME_ZONE = "Asia/Riyadh";
    /**
     * Index 0 is January, so a zero-based month index maps straight to its name; ARABIC_MONTH
     * keeps the same order.
     */
    public static final List<String> ENGLISH_MONTH = Arrays.asList("January", "February", "March", "April",
            "May", "June", "July", "August", "September", "October", "November", "December");
    public static final List<String> ARABIC_MONTH = Arrays.asList("يناير", "فبراير", "مارس", "أبريل",
            "مايو", "يونيو", "يوليو", "أغسطس", "سبتمبر", "أكتوبر", "نوفمبر", "ديسمبر");

    /** The payment page on this machine's server; the query follows. */
    public static final String donationUrlEn = "http://127.0.0.1:8765/donate/en?";
    public static final String donationUrlAr = "http://127.0.0.1:8765/donate/ar?";
}
