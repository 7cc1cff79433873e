package com.fenravo.common;

import java.util.Arrays;
import java.util.List;

public class Constants {

    public static final String MECCA_TIME_ZONE = "Asia/Riyadh";
    public static final List<String> ENGLISH_MONTH = Arrays.asList("January", "February", "March", "April",
            "May", "June", "July", "August", "September", "October", "November", "December");
    public static final List<String> ARABIC_MONTH = Arrays.asList("يناير", "فبراير", "مارس", "أبريل",
            "مايو", "يونيو", "يوليو", "أغسطس", "سبتمبر", "أكتوبر", "نوفمبر", "ديسمبر");
}
