/*
 * Runs the order flow for salon tickets. On open it shows the quantity and total from the intent
 * and looks up the ticket type's name. Tapping pay submits the order, which returns an order id.
 * That id fetches the payment string handed to Alipay's PayTask on a background thread. When the
 * payment call returns, the page opens PayResultActivity with the order id and share link and
 * finishes. That page asks the server for the order's status.
 */
package com.ixvera.yonghezhihui.ui.salon;

import android.content.Intent;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonParser;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.yonghezhihui.BaseActivity;
import com.ixvera.yonghezhihui.R;
import com.ixvera.yonghezhihui.api.NetUrlUtils;
import com.ixvera.yonghezhihui.http.BaseOkHttpClient;
import com.ixvera.yonghezhihui.http.LoadingCallBack;
import com.ixvera.yonghezhihui.ui.salon.bean.SalonTicketBean;
import com.ixvera.yonghezhihui.utils.StyledDialogUtils;

/**
 * 确认订单：提交订单，取支付信息交给支付宝，再看支付结果。
 * extras: number 数量, id 门票类型 id, money 合计, salonId 沙龙 id, shareUrl 分享链接
 */
public class PayActivity extends BaseActivity {

    /**
     * The chosen ticket type id from the id extra; it is used both to pick the type name and as
     * attr_id when the order is submitted.
     */
    private String mTypeId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initData() {
        initTitle("确认订单");
        // Read once here, so it must be set before getTicketType and before any pay tap.
        mTypeId = getIntent().getStringExtra("id");
        ((TextView) findViewById(R.id.tv_number)).setText("数量：" + getIntent().getStringExtra("number"));
        ((TextView) findViewById(R.id.tv_money)).setText("合计：¥" + getIntent().getStringExtra("money"));
        // Each tap starts a new submit request; nothing here blocks a second tap while one is in
        // flight.
        findViewById(R.id.tv_pay).setOnClickListener(v -> submitOrder());
        // Runs the lookup right away so the type label fills in while the user reviews the order.
        getTicketType();
    }

    /**
     * 门票类型名称
     */
    private void getTicketType() {
        StyledDialogUtils.getInstance().loading(mContext);
        // The salonId extra is concatenated onto an empty string, so a missing extra is sent as
        // the text null.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SALON_TICKET_TYPE)
                .addParam("activity_id", "" + getIntent().getStringExtra("salonId"))
                .json().post().build()
                .enqueue(mContext, new LoadingCallBack(mContext) {
                    @Override
                    protected void onData(String data, String msg) {
                        // Scans every type of the activity and sets the label for the one whose id
                        // equals mTypeId; with no match, for example when mTypeId is null, the
                        // label keeps its layout text.
                        for (SalonTicketBean.ActivityAttrListBean bean : JSONUtils.jsonString2Bean(data, SalonTicketBean.class).getActivity_attr_list()) {
                            if (bean.getId().equals(mTypeId)) {
                                ((TextView) findViewById(R.id.tv_type)).setText("票种：" + bean.getName());
                            }
                        }
                    }
                });
    }

    /**
     * 提交订单（未支付）
     */
    private void submitOrder() {
        StyledDialogUtils.getInstance().loading(mContext);
        // Sends the type id and quantity; for example, number 2 goes out as the string 2, taken
        // directly from the extra.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SALON_SUBMIT_PAY)
                .addParam("attr_id", "" + mTypeId)
                .addParam("number", "" + getIntent().getStringExtra("number"))
                .json().post().build()
                .enqueue(mContext, new LoadingCallBack(mContext) {
                    @Override
                    protected void onData(String data, String msg) {
                        // Expects a JSON object with an order_id field and passes that value
                        // straight into the next request, chaining the two calls.
                        getOrderInfo(new JsonParser().parse(data).getAsJsonObject().get("order_id").getAsString());
                    }
                });
    }

    /**
     * 订单的支付信息，交给支付宝
     */
    private void getOrderInfo(final String orderId) {
        StyledDialogUtils.getInstance().loading(mContext);
        // The orderId passed in is the one the submit response returned.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SALON_PAY_ORDERINFO)
                .addParam("order_id", orderId)
                .json().post().build()
                .enqueue(mContext, new LoadingCallBack(mContext) {
                    @Override
                    protected void onData(String data, String msg) {
                        // The order_info string is given to Alipay exactly as received.
                        final String orderInfo = new JsonParser().parse(data).getAsJsonObject().get("order_info").getAsString();
                        // 支付宝要求在子线程调起支付
                        new Thread(() -> {
                            // payV2 blocks until the payment flow ends; its return value is not
                            // read here.
                            new PayTask(mContext).payV2(orderInfo, true);
                            // Moves back to the main thread before starting the next activity and
                            // closing this one.
                            runOnUiThread(() -> {
                                Intent intent = new Intent(mContext, PayResultActivity.class);
                                // PayResultActivity reads these two extras under the same keys, id
                                // and shareUrl.
                                intent.putExtra("id", orderId);
                                intent.putExtra("shareUrl", getIntent().getStringExtra("shareUrl"));
                                startActivity(intent);
                                // Finishing removes the order page, so Back from the result does
                                // not return to it.
                                finish();
                            });
                        }).start();
                    }
                });
    }
}
