/*
 * Shows a web page as the activity's only view, a WebView. The window title comes from the
 * login_title extra and the page from the content_url extra.
 */
package com.mirabex.tunekast3.activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the page of the content_url extra, titled by login_title.
 */
public class WebContentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        setTitle(getIntent().getStringExtra("login_title"));
        webView.loadUrl(getIntent().getStringExtra("content_url"));
    }
}
