package com.ixvera.yonghezhihui.ui.home;

import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvera.yonghezhihui.BaseActivity;
import com.ixvera.yonghezhihui.R;
import com.ixvera.yonghezhihui.api.NetUrlUtils;
import com.ixvera.yonghezhihui.http.BaseCallBack;
import com.ixvera.yonghezhihui.http.BaseOkHttpClient;
import com.ixvera.yonghezhihui.utils.StyledDialogUtils;

import java.io.IOException;

import okhttp3.Call;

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
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.HOME_ARTICLE_DETAIL)
                .addParam("article_id", "" + getIntent().getStringExtra("id"))
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        JsonObject info = new JsonParser().parse(data).getAsJsonObject().getAsJsonObject("article_info");
                        ((TextView) findViewById(R.id.tv_title)).setText(info.get("title").getAsString());
                        WebView webView = findViewById(R.id.wv_content);
                        webView.loadDataWithBaseURL(null, info.get("content").getAsString(), "text/html", "utf-8", null);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast("服务器异常");
                    }
                });
    }
}
