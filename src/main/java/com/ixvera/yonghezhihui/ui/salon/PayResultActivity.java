package com.ixvera.yonghezhihui.ui.salon;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.yonghezhihui.BaseActivity;
import com.ixvera.yonghezhihui.R;

/**
 * 支付结果
 */
public class PayResultActivity extends BaseActivity {
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_watch_ticket)
    TextView tvWatchTicket;
    @BindView(R.id.tv_wx_share)
    TextView tvWxShare;
    @BindView(R.id.tv_circle_share)
    TextView tvCircleShare;
    @BindView(R.id.tv_link_share)
    TextView tvLinkShare;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void initData() {
        initTitle("支付结果");
    }

    @OnClick({R.id.tv_watch_ticket, R.id.tv_wx_share, R.id.tv_circle_share, R.id.tv_link_share})
    public void onViewClicked(View view) {
    }
}
