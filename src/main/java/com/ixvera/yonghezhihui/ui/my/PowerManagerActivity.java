/*
 * Lists users for role and permission management, with pull-to-refresh and load-more paging, and
 * offers a header action that opens the screen for applying for a new role. initData sets up the
 * header, the list and the refresh listeners, then loads page 1. Both gestures go through
 * getPowerManager, and the shared mPage field decides whether a response replaces or extends the
 * adapter data.
 */
package com.ixvera.yonghezhihui.ui.my;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.yonghezhihui.BaseActivity;
import com.ixvera.yonghezhihui.R;
import com.ixvera.yonghezhihui.api.NetUrlUtils;
import com.ixvera.yonghezhihui.http.BaseCallBack;
import com.ixvera.yonghezhihui.http.BaseOkHttpClient;
import com.ixvera.yonghezhihui.ui.my.adapter.PowerManagerAdapter;
import com.ixvera.yonghezhihui.ui.my.bean.PowerManagerBean;
import com.ixvera.yonghezhihui.utils.StyledDialogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;

import okhttp3.Call;

/**
 * 校长-》权限管理
 */
public class PowerManagerActivity extends BaseActivity implements OnRefreshLoadMoreListener {


    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.rv_power)
    RecyclerView rvPower;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Page sent as page_start. Page 1 replaces the list, and any higher page is appended.
     */
    private int mPage = 1;
    private int mPageSize = 10;
    private PowerManagerAdapter mAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_power_manager;
    }

    @Override
    protected void initData() {
        initTitle("权限管理");
        // The header's right-hand text becomes the apply-for-new-role action, which is handled by
        // onViewClicked.
        rightTitle.setText("申请新角色");
        rightTitle.setTextColor(getResources().getColor(R.color.color_333333));
        refresh.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvPower.setLayoutManager(manager);
        mAdapter = new PowerManagerAdapter(this);
        rvPower.setAdapter(mAdapter);
        getPowerManager();
    }

    /**
     * Loads page mPage of user_list, mPageSize (10) per page. Page 1 replaces the adapter data and
     * ends the refresh; later pages append and end the load-more. An error on page 1 shows the
     * empty view. Server errors and network failures are both shown as a toast, and a failed later
     * page is asked for again on the next load.
     */
    private void getPowerManager() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.DEAN_POWER_MANAGER)
                .addParam("page_start", mPage +"")
                .addParam("page_size", mPageSize +"")
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String requestSuccess, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        PowerManagerBean managerBean = JSONUtils.jsonString2Bean(requestSuccess, PowerManagerBean.class);
                        // The empty view is hidden on any successful response, even one whose list
                        // is empty.
                        llytNoData.setVisibility(View.GONE);
                        if(mPage == 1){
                            refresh.finishRefresh();
                            mAdapter.setmBean(managerBean.getUser_list());
                        }else {
                            refresh.finishLoadMore();
                            mAdapter.addmBean(managerBean.getUser_list());
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        if(mPage == 1){
                            refresh.finishRefresh();
                            llytNoData.setVisibility(View.VISIBLE);
                        }else {
                            refresh.finishLoadMore();
                            // Undoes the increment from onLoadMore. For example, page 2 fails,
                            // mPage goes back to 1, and the next load-more requests 2 again.
                            mPage--;
                        }
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        if (mPage == 1) {
                            refresh.finishRefresh();
                        } else {
                            refresh.finishLoadMore();
                            mPage--;
                        }
                        // The network failure's own message is what the user sees in the toast.
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }


    @OnClick(R.id.right_title)
    public void onViewClicked() {
        // Opens the apply screen without waiting for a result. This list is not reloaded when the
        // user comes back.
        startActivity(new Intent(this, ApplyNewActivity.class));
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is incremented before the request, and getPowerManager rolls it back if that
        // page fails.
        mPage++;
        getPowerManager();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Going back to page 1 makes the response replace the current list.
        mPage = 1;
        getPowerManager();
    }
}
