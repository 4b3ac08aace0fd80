/*
 * Checks an admission ticket by its typed number. The check button confirms that a number was
 * entered and opens a confirm popup; the popup's submit posts the number to the ticket-check
 * endpoint, and the reply appears either as a toast or, on error, in a tips popup. Both popups are
 * built once in initData and reused. From the tips popup the user can leave the screen or clear
 * the field to check another ticket. The other buttons open a partner search or a check-record
 * list, or close the screen.
 */
package com.ixvera.yonghezhihui.ui.my;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.yonghezhihui.BaseActivity;
import com.ixvera.yonghezhihui.R;
import com.ixvera.yonghezhihui.api.NetUrlUtils;
import com.ixvera.yonghezhihui.http.BaseCallBack;
import com.ixvera.yonghezhihui.http.BaseOkHttpClient;
import com.ixvera.yonghezhihui.pop.ConfirmCheckPopupWindow;
import com.ixvera.yonghezhihui.pop.TipsPopupWindow;
import com.ixvera.yonghezhihui.utils.StyledDialogUtils;

import java.io.IOException;

import okhttp3.Call;

public class NumberCheckActivity extends BaseActivity {


    @BindView(R.id.edt_number)
    EditText edtNumber;
    @BindView(R.id.tv_check)
    TextView tvCheck;
    @BindView(R.id.tv_scan_code)
    TextView tvScanCode;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_record)
    TextView tvRecord;


    /**
     * Both popups are null until initData runs; the callbacks and the click handler check for null
     * before using them.
     */
    private ConfirmCheckPopupWindow mConfirmCheckPopupWindow;
    private TipsPopupWindow mTipsPopupWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_number_check;
    }

    @Override
    protected void initData() {
        initTitle("门票验证");
        mConfirmCheckPopupWindow = new ConfirmCheckPopupWindow(this, new ConfirmCheckPopupWindow.OnConfirmCheckCallback() {
            @Override
            public void cancel() {
                if (mConfirmCheckPopupWindow != null) {
                    mConfirmCheckPopupWindow.dismiss();
                }
            }

            @Override
            public void submit() {
                if (mConfirmCheckPopupWindow != null) {
                    mConfirmCheckPopupWindow.dismiss();
                }

                //验证门票
                String number = edtNumber.getText().toString().trim();
                if (TextUtils.isEmpty(number)) {
                    Toast.makeText(mContext, "请输入票号", Toast.LENGTH_SHORT).show();
                    return;
                }
                //请求接口
                getCheckTicket(number + "");

            }
        });
        mTipsPopupWindow = new TipsPopupWindow(mContext, new TipsPopupWindow.OnTipsCallback() {
            @Override
            public void cancel() {

                if (mTipsPopupWindow != null) {
                    mTipsPopupWindow.dismiss();
                }
                // The tips popup's cancel choice closes the whole screen, not just the popup.
                finish();
            }

            @Override
            public void submit() {

                if (mTipsPopupWindow != null) {
                    mTipsPopupWindow.dismiss();
                }
                // The continue choice clears the field so the next ticket number can be typed.
                edtNumber.setText("");


            }
        });

        mTipsPopupWindow.setButtonName("取消", "继续验票");

    }


    @OnClick({R.id.tv_check, R.id.tv_scan_code, R.id.tv_search, R.id.tv_record})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.tv_check:
                // An empty number stops here with a toast, so the confirm popup opens only for
                // non-empty input.
                String trim = edtNumber.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    Toast.makeText(mContext, "请输入票号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mConfirmCheckPopupWindow != null) {
                    mConfirmCheckPopupWindow.showAtLocation(tvCheck, Gravity.CENTER, 0, 0);
                }

                break;
            case R.id.tv_scan_code:
                // The scan-code button only closes this screen, returning to whichever screen
                // started it.
                finish();
                break;
            case R.id.tv_search:
                intent = new Intent(this, SearchPartnerActivity.class);
                break;
            case R.id.tv_record:
                intent = new Intent(this, CheckRecordActivity.class);
                break;
            default:
        }
        if (intent != null) {
            startActivity(intent);
        }

    }


    private void getCheckTicket(String ticketCode) {

        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().
                url(NetUrlUtils.CHECK_TICKET).
                addParam("ticket_code", ticketCode + "").
                addParam("check_type", "1").
                json().
                post().
                build().
                enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // On success only the server message is toasted. The field keeps the
                        // number and no popup appears, so the next check needs the field edited by
                        // hand.
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        if (mTipsPopupWindow != null) {
                            // A server-side error shows the returned message after a fixed prefix
                            // in the tips popup, centred in the window by way of tvCheck.
                            mTipsPopupWindow.setTitle("提醒", "验证失败：" + msg);
                            mTipsPopupWindow.showAtLocation(tvCheck, Gravity.CENTER, 0, 0);
                        }
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        if (mTipsPopupWindow != null) {
                            // A network failure shows a fixed message instead of the exception
                            // text.
                            mTipsPopupWindow.setTitle("提醒", "验证失败：服务器异常");
                            mTipsPopupWindow.showAtLocation(tvCheck, Gravity.CENTER, 0, 0);
                        }
                    }
                });

    }
}
