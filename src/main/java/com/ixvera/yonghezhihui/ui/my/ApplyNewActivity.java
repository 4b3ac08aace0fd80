/*
 * Applies for a new role. initData binds the name, mobile and role fields and the submit button,
 * then at once requests the institution name and shows it in tv_school. submit() trims and checks
 * the three inputs in order and posts them as username, mobile and rule_name. On data it shows the
 * server's message and closes. The two requests run independently, so a submit does not wait for
 * the school name.
 */
package com.ixvera.yonghezhihui.ui.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
 * 申请新角色：本园名称，填写姓名、手机号、角色后提交
 */
public class ApplyNewActivity extends BaseActivity {

    private EditText edtName;
    private EditText edtMobile;
    private EditText edtRole;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_new;
    }

    @Override
    protected void initData() {
        initTitle("申请新角色");
        // A local captured by the callback below; it is never reassigned, which that capture
        // requires.
        TextView tvSchool = findViewById(R.id.tv_school);
        edtName = findViewById(R.id.edt_name);
        edtMobile = findViewById(R.id.edt_mobile);
        edtRole = findViewById(R.id.edt_role);
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // The submit button is already wired when this request starts, so a tap can send a second
        // request while this one runs.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.DEAN_SCHOOL_NAME)
                .json()
                .post()
                .build()
                .enqueue(mContext, new LoadingCallBack(mContext) {
                    @Override
                    protected void onData(String data, String msg) {
                        try {
                            // If "institution_name" is missing or the data is not a JSON object, a
                            // toast appears and tv_school keeps its layout text.
                            tvSchool.setText(new JSONObject(data).getString("institution_name"));
                        } catch (JSONException e) {
                            toast("数据异常");
                        }
                    }
                });
    }

    private void submit() {
        String name = edtName.getText().toString().trim();
        String mobile = edtMobile.getText().toString().trim();
        String role = edtRole.getText().toString().trim();
        // The first empty field stops the submit with its own prompt; mobile is checked only for
        // emptiness, not for format.
        if (TextUtils.isEmpty(name)) {
            toast("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            toast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(role)) {
            toast("请输入角色名称");
            return;
        }
        StyledDialogUtils.getInstance().loading(mContext);
        // The role text goes out under the key "rule_name".
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.DEAN_APPLY_SUBMIT)
                .addParam("username", name)
                .addParam("mobile", mobile)
                .addParam("rule_name", role)
                .json()
                .post()
                .build()
                .enqueue(mContext, new LoadingCallBack(mContext) {
                    @Override
                    protected void onData(String data, String msg) {
                        // Shows the server's msg as it is and closes on any data, without reading
                        // the data itself.
                        toast(msg);
                        finish();
                    }
                });
    }
}
