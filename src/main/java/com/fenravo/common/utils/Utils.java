package com.fenravo.common.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.fenravo.fenravo.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class Utils {

    /**
     * The instant (UTC milliseconds) as the wall time it is in the zone.
     */
    public static String convertTimeToTimeZone(long time, TimeZone timeZone) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        format.setTimeZone(timeZone);
        return format.format(new Date(time));
    }

    /**
     * Gives the buttons of a shown dialog the app's colours.
     */
    public static void changeSweetAlertDialogStyle(SweetAlertDialog dialog, Context context) {
        dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        dialog.getButton(SweetAlertDialog.BUTTON_CANCEL).setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent));
    }
}
