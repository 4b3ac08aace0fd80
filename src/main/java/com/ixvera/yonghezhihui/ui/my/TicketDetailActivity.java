/*
 * Loads every ticket the user holds for one salon and shows them as pages of a ViewPager. The
 * salon id arrives as the "id" intent extra and is posted as activity_id. The pager receives its
 * adapter only when the response arrives, so until then it has no pages. A failed load makes no
 * retry here.
 */
package com.ixvera.yonghezhihui.ui.my;

import android.support.v4.view.ViewPager;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.yonghezhihui.BaseActivity;
import com.ixvera.yonghezhihui.R;
import com.ixvera.yonghezhihui.api.NetUrlUtils;
import com.ixvera.yonghezhihui.http.BaseOkHttpClient;
import com.ixvera.yonghezhihui.http.LoadingCallBack;
import com.ixvera.yonghezhihui.ui.my.adapter.TicketDetailAdapter;
import com.ixvera.yonghezhihui.ui.my.bean.TicketDetailBean;
import com.ixvera.yonghezhihui.utils.StyledDialogUtils;

/**
 * 门票详情：该沙龙下我的每张门票一页（"id" 为沙龙 id）
 */
public class TicketDetailActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ticket_detail;
    }

    @Override
    protected void initData() {
        initTitle("门票详情");
        // This local is used inside the anonymous callback, so it must stay effectively final.
        ViewPager vpTicket = findViewById(R.id.vp_ticket);
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MINE_TICKET_DETAIL)
                .addParam("activity_id", getIntent().getStringExtra("id"))
                .json()
                .post()
                .build()
                .enqueue(mContext, new LoadingCallBack(mContext) {
                    @Override
                    protected void onData(String data, String msg) {
                        TicketDetailBean bean = JSONUtils.jsonString2Bean(data, TicketDetailBean.class);
                        // The adapter is built from the parsed ticket_list, one page per ticket.
                        vpTicket.setAdapter(new TicketDetailAdapter(mContext, bean.getTicket_list()));
                    }
                });
    }
}
