/*
 * Two static helpers: one reads the language code of the locale in the resources' configuration,
 * and the other returns the progress dialog that BaseActivity builds for an activity.
 */
package com.fenravo.fenravo.Utils;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.fenravo.common.base.BaseActivity;

public class Perference {

    /**
     * The language the app shows, such as "en" or "ar".
     */
    public static String getLang(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    public static AlertDialog ShowProgress(Activity activity) {
        return BaseActivity.buildProgressDialog(activity);
    }
}
