/*
 * Shows a paged list fetched from the salon history endpoint, with pull-to-refresh and load-more
 * on a SmartRefreshLayout. Both gestures call onRefresh or onLoadMore, and each of those sets the
 * page counter and then calls getSalonList, which posts the page number and a page size of 10 as
 * JSON. The callbacks read mPage when the reply arrives. Page 1 replaces the adapter's rows and
 * later pages are appended. When a later page fails, mPage is stepped back by one, so the counter
 * only stays advanced for pages that loaded.
 */
package com.ixvera.yonghezhihui.ui.salon.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.yonghezhihui.LazyBaseFragments;
import com.ixvera.yonghezhihui.R;
import com.ixvera.yonghezhihui.api.NetUrlUtils;
import com.ixvera.yonghezhihui.http.BaseCallBack;
import com.ixvera.yonghezhihui.http.BaseOkHttpClient;
import com.ixvera.yonghezhihui.ui.salon.adapter.HistorySalonAdapter;
import com.ixvera.yonghezhihui.ui.salon.bean.SalonHistoryBean;
import com.ixvera.yonghezhihui.utils.StyledDialogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;

import okhttp3.Call;

public class HistorySalonFragment extends LazyBaseFragments implements OnRefreshLoadMoreListener {
    @BindView(R.id.rv_history_salon)
    RecyclerView rvHistorySalon;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;

    /**
     * Holds the listed rows. setmBean replaces them for page 1 and addmBean appends them for later
     * pages.
     */
    private HistorySalonAdapter mAdapter;
    /**
     * This 1-based page is sent as page_start. onRefresh sets it to 1, onLoadMore raises it before
     * the request, and the failure callbacks lower it again.
     */
    private int mPage = 1;
    /**
     * This fixed page size is sent with every request.
     */
    private int mPageSize = 10;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        // With a null parent, the layout_ attributes on the layout's root are not applied. The
        // view is kept in the inherited mRootView.
        mRootView = inflater.inflate(R.layout.frag_history_salon, null);
        return mRootView;
    }


    @Override
    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvHistorySalon.setLayoutManager(linearLayoutManager);
        mAdapter = new HistorySalonAdapter(getActivity());
        rvHistorySalon.setAdapter(mAdapter);
        // This fragment serves both listeners, so each gesture ends in getSalonList.
        refresh.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);

    }

    @Override
    public void initData() {
        getSalonList();
    }

    private void getSalonList() {
        // The loading dialog is shown before each request, and each of the three callbacks
        // dismisses it.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SALON_HISTORY_LIST)
                .addParam("page_start", mPage + "")
                .addParam("page_size", mPageSize + "")
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String response, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // The empty view is hidden on any success, even when the returned list is
                        // empty.
                        llytNoData.setVisibility(View.GONE);
                        SalonHistoryBean bean = JSONUtils.jsonString2Bean(response, SalonHistoryBean.class);
                        // mPage is read when the reply arrives. A refresh that lands while a
                        // load-more is still pending therefore changes which branch runs.
                        if (mPage == 1) {
                            mAdapter.setmBean(bean.getActivity_list());
                            refresh.finishRefresh();
                        } else {
                            refresh.finishLoadMore();
                            mAdapter.addmBean(bean.getActivity_list());
                        }
                        // A full notify is needed after either the replace or the append, because
                        // neither call is followed by a ranged notify here.
                        mAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // Only a failed first page shows the empty view. A failed later page keeps
                        // the rows already listed. Its page is asked for again on the next load.
                        if (mPage == 1) {
                            refresh.finishRefresh();
                            llytNoData.setVisibility(View.VISIBLE);
                        } else {
                            refresh.finishLoadMore();
                            mPage--;
                        }

                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // This rolls the counter back the same way as onError. Unlike a first-page
                        // error, it leaves the empty view's visibility as it was.
                        StyledDialogUtils.getInstance().dismissLoading();
                        if (mPage == 1) {
                            refresh.finishRefresh();
                        } else {
                            refresh.finishLoadMore();
                            mPage--;
                        }
                    }
                });
    }

    /**
     * Nothing is done here. The first fetch starts from initData with mPage at 1.
     */
    @Override
    protected void loadData() {
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: after page 1 has loaded, the counter becomes 2 and page 2 is requested. If that
        // request fails, the callbacks set the counter back to 1.
        mPage++;
        getSalonList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The counter goes back to 1 so that the reply replaces the rows instead of appending to
        // them.
        mPage = 1;
        getSalonList();
    }

}
