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

import com.fenravo.common.callBacks.ValidationClicked;
import com.fenravo.fenravo.R;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

public class Utils {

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
        imageView.setTag(url);
        if (url == null || url.isEmpty()) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                main.post(() -> {
                    if (bitmap != null && url.equals(imageView.getTag())) {
                        imageView.setImageBitmap(bitmap);
                    }
                });
            } catch (Exception ignored) {
            }
        }).start();
    }

    public static void loadStaticImageFile(Context context, File file, ImageView imageView) {
        if (file != null) {
            imageView.setTag(file.getPath());
            imageView.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        }
    }
}
