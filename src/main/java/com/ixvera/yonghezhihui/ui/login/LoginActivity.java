/*
 * Signs a user in with a mobile number and a password. initData binds the two fields and the login
 * button. login() trims and checks both inputs, shows a loading dialog and posts them as JSON to
 * the login endpoint. On data, it stores the token, user id, avatar and IM name and password in
 * MyApplication.mPreferenceProvider, then returns RESULT_OK and closes. A caller started for a
 * result can thereby tell a sign-in apart from backing out.
 */
package com.ixvera.yonghezhihui.ui.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ixvera.yonghezhihui.BaseActivity;
import com.ixvera.yonghezhihui.MyApplication;
import com.ixvera.yonghezhihui.R;
import com.ixvera.yonghezhihui.api.NetUrlUtils;
import com.ixvera.yonghezhihui.http.BaseOkHttpClient;
import com.ixvera.yonghezhihui.http.LoadingCallBack;
import com.ixvera.yonghezhihui.utils.StyledDialogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录：手机号 + 密码，成功后保存 token 等信息并返回
 */
public class LoginActivity extends BaseActivity {

    private EditText edtMobile;
    private EditText edtPwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        initTitle("登录");
        edtMobile = findViewById(R.id.edt_mobile);
        edtPwd = findViewById(R.id.edt_pwd);
        findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        // Trimming makes input of only spaces count as empty; the password is trimmed too, so its
        // leading and trailing spaces are never sent.
        String mobile = edtMobile.getText().toString().trim();
        String pwd = edtPwd.getText().toString().trim();
        // The mobile is checked first, so when both fields are empty only the mobile prompt
        // appears.
        if (TextUtils.isEmpty(mobile)) {
            toast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            toast("请输入密码");
            return;
        }
        // The dialog opens only after both checks pass, so rejected input never opens it.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.LOGIN)
                .addParam("mobile", mobile)
                .addParam("password", pwd)
                .json()
                .post()
                .build()
                .enqueue(mContext, new LoadingCallBack(mContext) {
                    @Override
                    protected void onData(String data, String msg) {
                        try {
                            // getString makes token and user_id required, and a missing one throws
                            // into the catch; optString gives "" for a missing avatar or IM field.
                            JSONObject user = new JSONObject(data);
                            MyApplication.mPreferenceProvider.setToken(user.getString("token"));
                            MyApplication.mPreferenceProvider.setUId(user.getString("user_id"));
                            MyApplication.mPreferenceProvider.setPhoto(user.optString("avatar"));
                            MyApplication.mPreferenceProvider.setImName(user.optString("im_name"));
                            MyApplication.mPreferenceProvider.setImPwd(user.optString("im_pwd"));
                        } catch (JSONException e) {
                            // On bad data, the screen stays open and no result is set.
                            toast("数据异常");
                            return;
                        }
                        toast("登录成功");
                        // The result is set before finish so that the caller receives RESULT_OK.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }
}
