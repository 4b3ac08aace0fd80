/*
 * Lists followed topics. initData only builds the RecyclerView and the ConcernAdapter. Loading
 * happens in onResume, so the list is fetched when the page opens and again each time it comes
 * back to the foreground. Each successful reply replaces the adapter's whole list, and all three
 * callback outcomes dismiss the loading dialog.
 */
package com.ixvera.yonghezhihui.ui.my;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.yonghezhihui.BaseActivity;
import com.ixvera.yonghezhihui.R;
import com.ixvera.yonghezhihui.api.NetUrlUtils;
import com.ixvera.yonghezhihui.http.BaseCallBack;
import com.ixvera.yonghezhihui.http.BaseOkHttpClient;
import com.ixvera.yonghezhihui.ui.my.adapter.ConcernAdapter;
import com.ixvera.yonghezhihui.ui.my.bean.ConcernBean;
import com.ixvera.yonghezhihui.utils.StyledDialogUtils;

import java.io.IOException;

import okhttp3.Call;

/**
 * 我的关注：关注的话题列表
 */
public class ConcernActivity extends BaseActivity {

    /**
     * A field rather than a local because onResume reads it, so it must be set before the first
     * onResume.
     */
    private ConcernAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_concern;
    }

    @Override
    protected void initData() {
        initTitle("我的关注");
        RecyclerView rvConcern = findViewById(R.id.rv_concern);
        rvConcern.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ConcernAdapter(this);
        rvConcern.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        // Android requires the super call here and throws if an activity's onResume skips it.
        super.onResume();
        // 从话题返回时可能已取消关注，每次回到本页都重新加载
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MINE_CONCERN_LIST)
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // Dismissing before parsing keeps a parse exception from leaving the
                        // dialog open.
                        StyledDialogUtils.getInstance().dismissLoading();
                        mAdapter.setmBean(JSONUtils.jsonString2Bean(data, ConcernBean.class).getAttention_list());
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // The list from the previous load stays visible, because nothing clears it
                        // on an error.
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure is silent and keeps whatever list was already shown.
                        StyledDialogUtils.getInstance().dismissLoading();
                    }
                });
    }
}
