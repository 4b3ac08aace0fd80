/*
 * Shows either a web address or a raw HTML string in a WebView, with the title taken from the
 * "title" extra.
 */
package com.ixvera.yonghezhihui.ui;

import android.webkit.WebView;

import com.ixvera.yonghezhihui.BaseActivity;
import com.ixvera.yonghezhihui.R;

/**
 * 网页：isHtmlText 为 true 时 url 是 HTML 文本，否则是网址
 */
public class NormalWebViewActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initData() {
        initTitle(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.wv_content);
        String url = getIntent().getStringExtra("url");
        // A missing isHtmlText extra counts as false, so "url" is then loaded as an address.
        if (getIntent().getBooleanExtra("isHtmlText", false)) {
            // No base or history URL is given, and the string is rendered as UTF-8 HTML.
            webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        } else {
            webView.loadUrl(url);
        }
    }
}
