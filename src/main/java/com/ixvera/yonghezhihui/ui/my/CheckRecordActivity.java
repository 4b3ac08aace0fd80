/*
 * Lists ticket-check records. initData attaches a PartnerAdapter to a vertical RecyclerView before
 * anything is loaded, so the list starts empty. It then posts to the check-record endpoint, parses
 * the reply into a PartnerBean and hands its list to the adapter.
 */
package com.ixvera.yonghezhihui.ui.my;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.yonghezhihui.BaseActivity;
import com.ixvera.yonghezhihui.R;
import com.ixvera.yonghezhihui.api.NetUrlUtils;
import com.ixvera.yonghezhihui.http.BaseOkHttpClient;
import com.ixvera.yonghezhihui.http.LoadingCallBack;
import com.ixvera.yonghezhihui.ui.my.adapter.PartnerAdapter;
import com.ixvera.yonghezhihui.ui.my.bean.PartnerBean;
import com.ixvera.yonghezhihui.utils.StyledDialogUtils;

/**
 * 验票记录：我验过的门票，最新的在前
 */
public class CheckRecordActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_record;
    }

    @Override
    protected void initData() {
        initTitle("验票记录");
        RecyclerView rvRecord = findViewById(R.id.rv_record);
        rvRecord.setLayoutManager(new LinearLayoutManager(this));
        // A local captured by the callback, attached first so that the view exists while the
        // request runs.
        PartnerAdapter adapter = new PartnerAdapter(this);
        rvRecord.setAdapter(adapter);
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CHECK_RECORD)
                .json()
                .post()
                .build()
                .enqueue(mContext, new LoadingCallBack(mContext) {
                    @Override
                    protected void onData(String data, String msg) {
                        // Replaces the whole list, and notifyDataSetChanged redraws every row
                        // because there is no per-item change set.
                        adapter.setmBean(JSONUtils.jsonString2Bean(data, PartnerBean.class).getList());
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
