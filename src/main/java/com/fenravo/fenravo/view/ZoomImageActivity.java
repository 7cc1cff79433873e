/*
 * Shows one image full screen on black: start puts the URL into the intent, and onCreate builds a
 * plain ImageView as the whole content and hands it, with that URL, to Utils.loadAvatar. When the
 * screen is started without start, the URL extra is null.
 */
package com.fenravo.fenravo.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import com.fenravo.common.base.BaseActivity;
import com.fenravo.common.utils.Utils;

public class ZoomImageActivity extends BaseActivity {

    private static final String URL = "url";

    public static void start(Context context, String url) {
        context.startActivity(new Intent(context, ZoomImageActivity.class).putExtra(URL, url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        image.setBackgroundColor(Color.BLACK);
        setContentView(image);
        Utils.loadAvatar(this, getIntent().getStringExtra(URL), image);
    }
}
