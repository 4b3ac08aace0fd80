/*
 * Shows institution data. initData posts to the school-data endpoint and reads the
 * institution_info object from the reply. It writes name, address, contact and phone with their
 * labels, and the intro without one, through show().
 */
package com.ixvera.yonghezhihui.ui.my;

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
 * 学校数据：本园的名称、地址、联系人、电话和简介
 */
public class SchoolDataActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_data;
    }

    @Override
    protected void initData() {
        initTitle("学校数据");
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MINE_SCHOOL_DATA)
                .json()
                .post()
                .build()
                .enqueue(mContext, new LoadingCallBack(mContext) {
                    @Override
                    protected void onData(String data, String msg) {
                        try {
                            // Each getString throws if its key is missing, and the views are
                            // filled in order. If, say, contact is missing, name and address stay
                            // filled, contact, phone and intro keep their layout text, and the
                            // toast appears.
                            JSONObject info = new JSONObject(data).getJSONObject("institution_info");
                            show(R.id.tv_name, "学校名称：" + info.getString("name"));
                            show(R.id.tv_address, "地址：" + info.getString("address"));
                            show(R.id.tv_contact, "联系人：" + info.getString("contact"));
                            show(R.id.tv_phone, "电话：" + info.getString("phone"));
                            show(R.id.tv_intro, info.getString("intro"));
                        } catch (JSONException e) {
                            toast("数据异常");
                        }
                    }
                });
    }

    /**
     * Looks up the view on each call and casts it, so an id that is not a TextView throws
     * ClassCastException.
     */
    private void show(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
