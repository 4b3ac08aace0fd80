/*
 * Lists the user's tickets of one kind, chosen by the "type" integer argument, with
 * pull-to-refresh and paging. loadData, onRefresh and onLoadMore all call getTicketList, which
 * posts page_size, page_start and type as JSON. Page 1 replaces the adapter's list and later pages
 * append to it. mPage is the shared cursor: load more advances it before the request, and a failed
 * later page steps it back.
 */
package com.ixvera.yonghezhihui.ui.my.fragment;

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
import com.ixvera.yonghezhihui.ui.my.adapter.TicketAdapter;
import com.ixvera.yonghezhihui.ui.my.bean.TicketBean;
import com.ixvera.yonghezhihui.utils.StyledDialogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;

import okhttp3.Call;

/**
 * 票券
 */

public class TicketFragment extends LazyBaseFragments implements OnRefreshLoadMoreListener {
    @BindView(R.id.rv_ticket)
    RecyclerView rvTicket;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Receives the same type value through setmType in initView.
     */
    private TicketAdapter mAdapter;
    /**
     * Stays 1 until initView reads the argument, and also falls back to 1 when the "type" key is
     * absent.
     */
    private int mType = 1;
    /**
     * 1-based page cursor. Page 1 means replace and any higher page means append.
     */
    private int mPage = 1;
    private int mPageSize = 10;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.frag_ticket, null);
        return mRootView;
    }

    @Override
    public void initView() {
        // getArguments() must not be null here, or initView throws before any view is set up.
        mType = getArguments().getInt("type", 1);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rvTicket.setLayoutManager(manager);
        mAdapter = new TicketAdapter(getActivity());
        mAdapter.setmType(mType);
        rvTicket.setAdapter(mAdapter);
        refresh.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void loadData() {
        getTicketList();
    }

    /**
     * 获取票券列表
     */
    private void getTicketList() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MINE_TICKET_LIST)
                .addParam("page_size", mPageSize + "")
                .addParam("page_start", mPage + "")
                .addParam("type", mType + "")
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String json, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // Any success hides the no-data view, even when the returned list is
                        // empty.
                        llytNoData.setVisibility(View.GONE);
                        // The bean is used without a null check, and its list is handed to the
                        // adapter as it is.
                        TicketBean bean = JSONUtils.jsonString2Bean(json, TicketBean.class);
                        // Example: with mPage 1 the list is passed to setmBean; with mPage 3 it
                        // goes to addmBean. Either way the adapter is redrawn once afterwards.
                        if (mPage == 1) {
                            refresh.finishRefresh();
                            mAdapter.setmBean(bean.getArtivity_list());
                        } else {
                            refresh.finishLoadMore();
                            mAdapter.addmBean(bean.getArtivity_list());
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // A page-1 error shows the no-data view. On a later page mPage is stepped
                        // back, e.g. from 3 to 2, so the next load more requests page 3 again.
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
                        StyledDialogUtils.getInstance().dismissLoading();
                        if (mPage == 1) {
                            refresh.finishRefresh();
                            llytNoData.setVisibility(View.VISIBLE);
                        } else {
                            refresh.finishLoadMore();
                            mPage--;
                        }
                    }

                });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request runs; a failed load sets it back, and refresh
        // sets it to 1.
        mPage++;
        getTicketList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes getTicketList replace the adapter's list instead of appending to
        // it.
        mPage = 1;
        getTicketList();
    }
}
