/*
 * Static helpers for screens: showing an instant as HH:mm in a zone, recolouring dialog buttons,
 * reporting edits to a field, and loading images into ImageViews. loadAvatar and
 * loadStaticImageFile both tag the view with their image source. loadAvatar checks that tag before
 * drawing, so the latest load on a view wins.
 */
package com.fenravo.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.fenravo.common.callBacks.ValidationClicked;
import com.fenravo.fenravo.R;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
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
        // A new formatter is made per call because SimpleDateFormat is not thread-safe.
        // Locale.ENGLISH keeps ASCII digits whatever the device language. Example: instant 0 in
        // Asia/Riyadh (UTC+3) gives 03:00.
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

    /**
     * Calls back with action 1 after every text change, including programmatic setText. Each call
     * adds another watcher, and none is ever removed.
     */
    public static void removeValidation(EditText editText, ValidationClicked validationClicked) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                validationClicked.onValidationClicked(1);
            }
        });
    }

    /**
     * The placeholder, then the image downloaded off the main thread unless the view got another
     * image meanwhile.
     */
    public static void loadAvatar(Context context, String url, ImageView imageView) {
        imageView.setImageResource(R.drawable.ic_avatar);
        // The tag records which URL this view currently wants; a later call, or
        // loadStaticImageFile, replaces it.
        imageView.setTag(url);
        // A null or empty URL leaves the placeholder and starts no download.
        if (url == null || url.isEmpty()) {
            return;
        }
        // Views may only be touched on the main thread, so the decoded bitmap is posted back
        // through a main-looper Handler.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            // Any network or stream failure is swallowed, and the placeholder stays.
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                main.post(() -> {
                    // Skips a failed decode (null bitmap), or a view that has since been tagged
                    // with another source, such as a recycled row now showing someone else.
                    if (bitmap != null && url.equals(imageView.getTag())) {
                        imageView.setImageBitmap(bitmap);
                    }
                });
            } catch (Exception ignored) {
            }
        }).start();
    }

    /**
     * Decodes synchronously on the caller's thread; a null file leaves both the view and its tag
     * unchanged.
     */
    public static void loadStaticImageFile(Context context, File file, ImageView imageView) {
        if (file != null) {
            imageView.setTag(file.getPath());
            imageView.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        }
    }
}
