/*
 * Shows collected articles in a vertical RecyclerView filled from the collection-list endpoint.
 * Instead of a LoadingCallBack it uses BaseCallBack and handles all three outcomes itself.
 * onSuccess, onError and onFailure each dismiss the loading dialog, so every path closes the
 * dialog that initData opened. onError toasts the server message, while onFailure, a network
 * IOException, stays silent.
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
import com.ixvera.yonghezhihui.ui.my.adapter.CollectionAdapter;
import com.ixvera.yonghezhihui.ui.my.bean.CollectionBean;
import com.ixvera.yonghezhihui.utils.StyledDialogUtils;

import java.io.IOException;

import okhttp3.Call;

/**
 * 我的收藏：收藏的文章列表
 */
public class CollectionActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    protected void initData() {
        initTitle("我的收藏");
        RecyclerView rvCollection = findViewById(R.id.rv_collection);
        rvCollection.setLayoutManager(new LinearLayoutManager(this));
        // Declared final so the anonymous callback can capture it.
        final CollectionAdapter adapter = new CollectionAdapter(this);
        rvCollection.setAdapter(adapter);
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MINE_COLLECTION_LIST)
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // Dismissing before parsing means an exception while parsing cannot leave
                        // the dialog open.
                        StyledDialogUtils.getInstance().dismissLoading();
                        adapter.setmBean(JSONUtils.jsonString2Bean(data, CollectionBean.class).getCollection_list());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // On a server error the list stays as it was, empty on first load, with
                        // only the message shown.
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure shows no message, and the list stays empty.
                        StyledDialogUtils.getInstance().dismissLoading();
                    }
                });
    }
}
