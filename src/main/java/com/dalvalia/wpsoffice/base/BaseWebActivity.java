/*
 * Reads the url and title extras, shows the title with a back button that finishes the screen, and
 * loads the page in a WebView with JavaScript turned on.
 */
package com.dalvalia.wpsoffice.base;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dalvalia.wpsoffice.R;

/**
 * Web page screen. Extras: "url" (the page; "local" shows the user agreement shipped in assets)
 * and "title". An int "type" extra is sent by some callers and not used.
 */
public class BaseWebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web);
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");

        ((TextView) findViewById(R.id.title)).setText(title);
        findViewById(R.id.back).setOnClickListener(v -> clearActivityStack());

        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
        // Only the exact word "local" selects the asset page; any other value goes straight to
        // loadUrl.
        if ("local".equals(url)) {
            webView.loadUrl("file:///android_asset/user_agreement.html");
        } else {
            webView.loadUrl(url);
        }
    }
}
