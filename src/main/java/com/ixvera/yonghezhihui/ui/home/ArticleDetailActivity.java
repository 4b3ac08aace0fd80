/*
 * Shows one article. initData opens the loading dialog and posts the article id from the launching
 * intent to the article-detail endpoint. When data arrives, it puts the title into tv_title and
 * loads the HTML content into the WebView.
 */
package com.ixvera.yonghezhihui.ui.home;

import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvera.yonghezhihui.BaseActivity;
import com.ixvera.yonghezhihui.R;
import com.ixvera.yonghezhihui.api.NetUrlUtils;
import com.ixvera.yonghezhihui.http.BaseOkHttpClient;
import com.ixvera.yonghezhihui.http.LoadingCallBack;
import com.ixvera.yonghezhihui.utils.StyledDialogUtils;

/**
 * 文章详情：标题和内容
 */
public class ArticleDetailActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected void initData() {
        initTitle("文章详情");
        StyledDialogUtils.getInstance().loading(mContext);
        // The "" + prefix turns a missing "id" extra into the text "null" rather than a null
        // parameter, so the request is still sent.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.HOME_ARTICLE_DETAIL)
                .addParam("article_id", "" + getIntent().getStringExtra("id"))
                .json()
                .post()
                .build()
                .enqueue(mContext, new LoadingCallBack(mContext) {
                    @Override
                    protected void onData(String data, String msg) {
                        // Expects an "article_info" object holding "title" and "content"; a
                        // missing key leaves a null, and the following call on it throws
                        // NullPointerException.
                        JsonObject info = new JsonParser().parse(data).getAsJsonObject().getAsJsonObject("article_info");
                        ((TextView) findViewById(R.id.tv_title)).setText(info.get("title").getAsString());
                        WebView webView = findViewById(R.id.wv_content);
                        // With a null base URL, relative links in the content resolve against
                        // about:blank, so only absolute image and link addresses load; the text is
                        // treated as UTF-8 HTML.
                        webView.loadDataWithBaseURL(null, info.get("content").getAsString(), "text/html", "utf-8", null);
                    }
                });
    }
}
