/*
 * WebView with a thin horizontal progress bar pinned to its top, driven by its own
 * WebChromeClient, plus a helper that loads an HTML string directly.
 */
package com.ixvera.yonghezhihui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * 顶部带加载进度条的WebView
 */
public class TopProgressWebView extends WebView {

    /**
     * Created in init and updated from the chrome client for the view's whole life.
     */
    private ProgressBar mProgressBar;

    public TopProgressWebView(Context context) {
        super(context);
        // Both constructors call init, so the bar exists however the view is built.
        init(context);
    }

    public TopProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // 3dp in pixels; at density 3.0 the bar is 9px tall.
        int height = (int) (3 * context.getResources().getDisplayMetrics().density);
        // A WebView lays out children as an AbsoluteLayout, so x 0 and y 0 pin the bar to the
        // top-left corner at full width.
        addView(mProgressBar, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 0, 0));
        // Calling setWebChromeClient again elsewhere replaces this client and the bar stops
        // updating.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 加载完成后隐藏进度条
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    // Made visible again here because a new page load after 100 starts with a
                    // lower value.
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    /**
     * 加载html文本
     */
    public void loadTextContent(String html) {
        // With a null base URL relative links and images in the HTML have no page to resolve
        // against; the HTML is read as UTF-8.
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
