/*
 * Writes strings to the app-private preferences file "app". Each getSharedPref call wraps it anew,
 * and apply saves asynchronously, so write returns before the data reaches disk.
 */
package com.fenravo.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefUtil {

    private final SharedPreferences preferences;

    private SharedPrefUtil(Context context) {
        preferences = context.getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    public static SharedPrefUtil getSharedPref(Context context) {
        return new SharedPrefUtil(context);
    }

    public void write(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
