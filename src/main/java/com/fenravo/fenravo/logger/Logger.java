/*
 * Sends each event string to the Android log at info level under the tag "Logger".
 */
package com.fenravo.fenravo.logger;

import android.content.Context;
import android.util.Log;

/**
 * Writes app events to the log; the analytics service is not part of this app.
 */
public class Logger {

    public static void logEvent(Context context, String event) {
        Log.i("Logger", event);
    }
}
