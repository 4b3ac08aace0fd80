/*
 * Shows the outcome of a salon order and offers ticket and share actions. On open it posts the
 * order id to the server and renders paid or not paid from the returned status. Watch-ticket opens
 * the ticket list; each share button borrows the share popup's matching button to share the salon
 * link.
 */
package com.ixvera.yonghezhihui.ui.salon;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonParser;
import com.ixvera.yonghezhihui.BaseActivity;
import com.ixvera.yonghezhihui.R;
import com.ixvera.yonghezhihui.api.NetUrlUtils;
import com.ixvera.yonghezhihui.http.BaseOkHttpClient;
import com.ixvera.yonghezhihui.http.LoadingCallBack;
import com.ixvera.yonghezhihui.pop.SharePopupWindow;
import com.ixvera.yonghezhihui.ui.my.TicketActivity;
import com.ixvera.yonghezhihui.utils.StyledDialogUtils;

/**
 * 支付结果（extras: id 订单 id, shareUrl 沙龙分享链接）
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
        // The loading dialog is shown before the status request; until the response arrives, the
        // icon, text and bottom bar keep their layout state.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SALON_PAY_RESULT)
                .addParam("order_id", "" + getIntent().getStringExtra("id"))
                .json()
                .post()
                .build()
                .enqueue(mContext, new LoadingCallBack(mContext) {
                    @Override
                    protected void onData(String data, String msg) {
                        // Only a status of exactly 1 counts as paid; for example 0 or 2 both fall
                        // to the not-completed branch. getAsString also turns a JSON number 1 into
                        // 1.
                        boolean paid = "1".equals(new JsonParser().parse(data).getAsJsonObject().get("status").getAsString());
                        ivType.setImageResource(paid ? R.mipmap.xuanzhong : android.R.drawable.ic_dialog_alert);
                        tvType.setText(paid ? "支付成功" : "支付未完成");
                        // The bottom bar appears only after a paid result; otherwise it is removed
                        // from layout entirely.
                        llBottom.setVisibility(paid ? View.VISIBLE : View.GONE);
                    }
                });
    }

    /**
     * All four buttons share this handler, which tells them apart by view id.
     */
    @OnClick({R.id.tv_watch_ticket, R.id.tv_wx_share, R.id.tv_circle_share, R.id.tv_link_share})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_watch_ticket) {
            // Opens the ticket list without finishing this page.
            startActivity(new Intent(mContext, TicketActivity.class));
            return;
        }
        // 三个分享按钮与分享弹窗的按钮同 id，由弹窗的按钮去分享
        SharePopupWindow share = new SharePopupWindow(mContext, null);
        // A missing shareUrl extra becomes the text null through the concatenation.
        share.shareContent("示例平台", "沙龙分享", "" + getIntent().getStringExtra("shareUrl"));
        // The popup is never shown; its button is clicked in code, so that button's own listener
        // carries out the share.
        share.getContentView().findViewById(view.getId()).performClick();
    }
}
