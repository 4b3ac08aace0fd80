/*
 * Shows a cooperation introduction fetched from the server and lets the user apply with a button.
 * initData wires the apply button, then posts a request with no parameters and writes the reply's
 * "content" field into tv_content. A reply that does not parse, or that lacks that field, shows a
 * data-error toast instead. apply posts a separate request and only toasts the server's message.
 */
package com.ixvera.yonghezhihui.ui.my;

import android.view.View;
import android.widget.TextView;

import com.ixvera.yonghezhihui.BaseActivity;
import com.ixvera.yonghezhihui.R;
import com.ixvera.yonghezhihui.api.NetUrlUtils;
import com.ixvera.yonghezhihui.http.BaseOkHttpClient;
import com.ixvera.yonghezhihui.http.LoadingCallBack;
import com.ixvera.yonghezhihui.utils.StyledDialogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一起创业：平台合作介绍，申请合作
 */
public class WorkTogetherActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_together;
    }

    @Override
    protected void initData() {
        initTitle("一起创业");
        TextView tvContent = findViewById(R.id.tv_content);
        // The button is wired before the introduction request is sent, so it is usable while the
        // text is still empty.
        findViewById(R.id.tv_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apply();
            }
        });
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.DEAN_AGREE_DETAIL)
                .json()
                .post()
                .build()
                .enqueue(mContext, new LoadingCallBack(mContext) {
                    @Override
                    protected void onData(String data, String msg) {
                        try {
                            // data must be a JSON object. getString throws JSONException when
                            // "content" is absent, and the catch below turns that into a toast.
                            tvContent.setText(new JSONObject(data).getString("content"));
                        } catch (JSONException e) {
                            toast("数据异常");
                        }
                    }
                });
    }

    /**
     * Each tap sends a new request with no parameters. The only feedback is the server's msg shown
     * as a toast.
     */
    private void apply() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.DEAN_APPLY_AGREE)
                .json()
                .post()
                .build()
                .enqueue(mContext, new LoadingCallBack(mContext) {
                    @Override
                    protected void onData(String data, String msg) {
                        toast(msg);
                    }
                });
    }
}
