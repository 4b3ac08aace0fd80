/*
 * Scans QR codes with the camera, parses each result as JSON with "type" and "code" fields, and
 * either posts the code to the ticket-check endpoint or shows a popup message. The camera preview
 * and recognition start in onStart and stop in onStop, so scanning runs only while the screen is
 * visible. A single TipsPopupWindow, created in initData, is reused for every outcome, with its
 * title text reset before each show. Its cancel button closes the screen, and its submit button
 * vibrates and calls startSpot again so another ticket can be read. The bottom buttons open the
 * number-check, search and record screens.
 */
package com.ixvera.yonghezhihui.ui.my;

import android.content.Intent;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.ixvera.yonghezhihui.BaseActivity;
import com.ixvera.yonghezhihui.R;
import com.ixvera.yonghezhihui.api.NetUrlUtils;
import com.ixvera.yonghezhihui.http.BaseCallBack;
import com.ixvera.yonghezhihui.http.BaseOkHttpClient;
import com.ixvera.yonghezhihui.pop.TipsPopupWindow;
import com.ixvera.yonghezhihui.utils.StyledDialogUtils;

import java.io.IOException;

import okhttp3.Call;

import org.json.JSONObject;

public class QRCodeActivity extends BaseActivity implements QRCodeView.Delegate {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.zxingview)
    ZXingView zxingview;
    @BindView(R.id.tv_number_check)
    TextView tvNumberCheck;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    private TipsPopupWindow mTipsPopupWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qr_code;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.qr_code_state;
    }

    @Override
    protected boolean needStatusBarDarkText() {
        return false;
    }

    @Override
    protected void initData() {
        // Routes decoded results, brightness changes and camera-open errors to this activity's
        // Delegate methods below.
        zxingview.setDelegate(this);

        // The callbacks read mTipsPopupWindow through the field, which is assigned as soon as this
        // constructor returns and before any popup button can be pressed.
        mTipsPopupWindow = new TipsPopupWindow(mContext, new TipsPopupWindow.OnTipsCallback() {
            @Override
            public void cancel() {
                if (mTipsPopupWindow != null) {
                    mTipsPopupWindow.dismiss();
                }
                finish();
            }

            @Override
            public void submit() {
                if (mTipsPopupWindow != null) {
                    mTipsPopupWindow.dismiss();
                }
                vibrate();
                zxingview.startSpot();
            }
        });
        // The first label goes with cancel(), which finishes the screen; the second goes with
        // submit(), which resumes scanning.
        mTipsPopupWindow.setButtonName("取消", "继续验票");

    }


    @OnClick({R.id.iv_back, R.id.tv_number_check, R.id.tv_search, R.id.tv_record})
    public void onViewClicked(View view) {
        // The intent stays null for the back button, so only the three navigation cases start an
        // activity.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_number_check:
                intent = new Intent(this, NumberCheckActivity.class);
                break;
            case R.id.tv_search:
                intent = new Intent(this, SearchPartnerActivity.class);
                break;
            case R.id.tv_record:
                intent = new Intent(this, CheckRecordActivity.class);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        zxingview.startCamera(); // 打开摄像头预览
        zxingview.startSpotAndShowRect(); // 显示扫描框并开始识别
    }

    @Override
    protected void onStop() {
        zxingview.stopCamera(); // 关闭摄像头预览
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        zxingview.onDestroy(); // 销毁二维码扫描控件
        super.onDestroy();
    }

    /**
     * 震动
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.e("TAG", "result:" + result);

        try {
            // Content that is not JSON throws here and lands in the catch below, which shows the
            // scan-failed popup.
            JSONObject resultObject = new JSONObject(result);

            // A missing or JSON-null "type" falls back to "0", so a payload such as {"code":"A1"}
            // is treated as valid and "A1" is sent for checking; a missing code becomes an empty
            // string.
            String type = "0";
            if (resultObject.has("type") && !resultObject.isNull("type")) {
                type = resultObject.getString("type");
            }
            String code = "";
            if (resultObject.has("code") && !resultObject.isNull("code")) {
                code = resultObject.getString("code");
            }

            // getString returns the text form of the value, so a JSON number 1 becomes "1" and
            // still matches these string comparisons.
            if ("0".equals(type)) {//有效
                getCheckTicket("" + code);
            } else if ("1".equals(type)) {//已用
                if (mTipsPopupWindow != null) {
                    mTipsPopupWindow.setTitle("提醒", "此二维码已验过，请勿重复验票");
                    mTipsPopupWindow.showAtLocation(tvNumberCheck, Gravity.CENTER, 0, 0);
                }
            } else if ("2".equals(type)) {//过期
                if (mTipsPopupWindow != null) {
                    mTipsPopupWindow.setTitle("提醒", "此二维码已过期");
                    mTipsPopupWindow.showAtLocation(tvNumberCheck, Gravity.CENTER, 0, 0);
                }
            } else {//扫描失败
                if (mTipsPopupWindow != null) {
                    mTipsPopupWindow.setTitle("提醒", "扫描失败");
                    mTipsPopupWindow.showAtLocation(tvNumberCheck, Gravity.CENTER, 0, 0);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (mTipsPopupWindow != null) {
                mTipsPopupWindow.setTitle("提醒", "扫描失败");
                mTipsPopupWindow.showAtLocation(tvNumberCheck, Gravity.CENTER, 0, 0);
            }
        }
    }

    /**
     * 签到验票
     */
    private void getCheckTicket(String ticketCode) {
        // The loading dialog shown here is dismissed in each of the three callbacks, whichever one
        // the request ends in.
        StyledDialogUtils.getInstance().loading(mContext);
        // Sends ticket_code and a fixed check_type of "2" as a JSON POST body.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CHECK_TICKET)
                .addParam("ticket_code", "" + ticketCode)
                .addParam("check_type", "2")
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        if (mTipsPopupWindow != null) {
                            mTipsPopupWindow.setTitle("提醒", "恭喜您，验证通过\n欢迎您参加活动");
                            mTipsPopupWindow.showAtLocation(tvNumberCheck, Gravity.CENTER, 0, 0);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();

                        if (mTipsPopupWindow != null) {
                            // Appends the message passed to onError, so the popup shows the
                            // server's reason for rejecting the ticket.
                            mTipsPopupWindow.setTitle("提醒", "验证失败：" + message);
                            mTipsPopupWindow.showAtLocation(tvNumberCheck, Gravity.CENTER, 0, 0);
                        }
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();

                        if (mTipsPopupWindow != null) {
                            // A network or I/O failure shows fixed text instead of the exception
                            // details.
                            mTipsPopupWindow.setTitle("提醒", "验证失败：服务器异常");
                            mTipsPopupWindow.showAtLocation(tvNumberCheck, Gravity.CENTER, 0, 0);
                        }
                    }
                });
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // 通过修改提示文案来展示环境是否过暗的状态
        String tipText = zxingview.getScanBoxView().getTipText();
        // The hint is appended at most once: repeated dark callbacks find it already present and
        // skip, and when light returns, everything from the hint's start is cut off. With a tip of
        // "X", dark gives "X" plus the hint, and bright restores "X".
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                zxingview.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                zxingview.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // Only logged; the user gets no popup.
        Log.e("TAG", "打开相机出错");
    }
}
