/*
 * Opens a payment page in a WebView that fills the screen. start passes the page's address in the
 * "url" extra, which the donation test reads back from the started intent.
 */
package com.fenravo.fenravo.view.paymentPackages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.fenravo.common.base.BaseActivity;

public class PayWebViewActivity extends BaseActivity {

    public static void start(Context context, String url) {
        context.startActivity(new Intent(context, PayWebViewActivity.class).putExtra("url", url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
