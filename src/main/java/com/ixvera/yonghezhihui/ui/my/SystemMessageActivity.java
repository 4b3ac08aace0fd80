/*
 * Shows system messages ten at a time, with pull-to-refresh and load-more both driving the same
 * request. mPage is the shared state: onRefresh resets it to 1, onLoadMore advances it, and
 * getMessageList sends it as page_start. The callback reads mPage again to choose between
 * replacing the list (page 1) and appending to it. After a failed later page it rolls mPage back,
 * so the next load-more asks for that page again. The first page loads once, during initData.
 */
package com.ixvera.yonghezhihui.ui.my;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.yonghezhihui.BaseActivity;
import com.ixvera.yonghezhihui.R;
import com.ixvera.yonghezhihui.api.NetUrlUtils;
import com.ixvera.yonghezhihui.http.BaseCallBack;
import com.ixvera.yonghezhihui.http.BaseOkHttpClient;
import com.ixvera.yonghezhihui.ui.my.adapter.SystemMessageAdapter;
import com.ixvera.yonghezhihui.ui.my.bean.SystemMessageBean;
import com.ixvera.yonghezhihui.utils.StyledDialogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;

import okhttp3.Call;

/**
 * 系统消息：分页列表，下拉刷新、上拉加载
 */
public class SystemMessageActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    private SmartRefreshLayout refresh;
    private SystemMessageAdapter mAdapter;
    /**
     * The page number is 1-based and is changed before each request. It is read again inside the
     * callback rather than captured when the request is sent.
     */
    private int mPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_message;
    }

    @Override
    protected void initData() {
        initTitle("系统消息");
        RecyclerView rvMessage = findViewById(R.id.rv_message);
        rvMessage.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SystemMessageAdapter(this);
        rvMessage.setAdapter(mAdapter);
        refresh = findViewById(R.id.refresh);
        refresh.setOnRefreshListener(this);
        // The activity serves as both listeners because it implements OnRefreshLoadMoreListener.
        refresh.setOnLoadMoreListener(this);
        getMessageList();
    }

    private void getMessageList() {
        StyledDialogUtils.getInstance().loading(mContext);
        // The loading dialog is dismissed in every callback path: success, error and network
        // failure.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MESSAGE_SYSTEM_LIST)
                .addParam("page_size", "10")
                .addParam("page_start", "" + mPage)
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        SystemMessageBean bean = JSONUtils.jsonString2Bean(data, SystemMessageBean.class);
                        // 第 1 页替换列表，之后的页追加
                        if (mPage == 1) {
                            // Page 1 closes the refresh header, and later pages close the
                            // load-more footer instead.
                            refresh.finishRefresh();
                            mAdapter.setmBean(bean.getMessage_list());
                        } else {
                            refresh.finishLoadMore();
                            mAdapter.addmBean(bean.getMessage_list());
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // Both the header and the footer are closed, because this path does not
                        // check which gesture started the request.
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                        // 加载失败的页下次重新请求
                        if (mPage > 1) {
                            // If page 3 fails, mPage goes back to 2, so the next load-more
                            // requests 3 again. Page 1 is left alone because a refresh resets it
                            // anyway.
                            mPage--;
                        }
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Same cleanup and rollback as onError, but no toast is shown.
                        StyledDialogUtils.getInstance().dismissLoading();
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                        if (mPage > 1) {
                            mPage--;
                        }
                    }
                });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request; the error and failure callbacks undo this step.
        mPage++;
        getMessageList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes the response replace the list instead of appending to it.
        mPage = 1;
        getMessageList();
    }
}
