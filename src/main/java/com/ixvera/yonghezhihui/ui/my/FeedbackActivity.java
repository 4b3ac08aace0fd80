/*
 * Collects free-text feedback and posts it to the server. The title bar's right-hand text is
 * turned into a submit button, and a tap on it runs feedback(), which checks the text, shows a
 * loading dialog and sends one JSON POST. The screen closes only when the server reports success;
 * the error and network-failure paths dismiss the dialog and toast a message.
 */
package com.ixvera.yonghezhihui.ui.my;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.yonghezhihui.BaseActivity;
import com.ixvera.yonghezhihui.R;
import com.ixvera.yonghezhihui.api.NetUrlUtils;
import com.ixvera.yonghezhihui.http.BaseCallBack;
import com.ixvera.yonghezhihui.http.BaseOkHttpClient;
import com.ixvera.yonghezhihui.utils.StyledDialogUtils;

import java.io.IOException;

import okhttp3.Call;

public class FeedbackActivity extends BaseActivity {


    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.right_title)
    TextView rightTitle;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {
        initTitle("意见反馈");
        // The right title view doubles as the submit button; the binding class routes its click to
        // onViewClicked.
        rightTitle.setTextColor(getResources().getColor(R.color.color_333333));
        rightTitle.setText("提交");
    }


    @OnClick(R.id.right_title)
    public void onViewClicked() {
        feedback();
    }


    private void feedback() {

        // Trimmed so that input made only of spaces or newlines counts as empty and sends no
        // request.
        String content = edtContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(mContext, "请输入您的意见", Toast.LENGTH_SHORT).show();
            return;
        }

        // The dialog opened here is dismissed in each of the three callbacks, so any new callback
        // branch must also dismiss it.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().
                url(NetUrlUtils.SETTING_FEEDBACK).
                addParam("feedback_content", content + "").
                json().
                post().
                build().
                enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        // Finishing only on success keeps the typed text on screen after an error
                        // or network failure, so the user can retry.
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

    }

}
