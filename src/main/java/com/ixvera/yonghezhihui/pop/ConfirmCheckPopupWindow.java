/*
 * A tips popup preset with a confirm-ticket-check title and cancel and confirm buttons; each
 * button is forwarded to the caller's OnConfirmCheckCallback.
 */
package com.ixvera.yonghezhihui.pop;

import android.app.Activity;

/**
 * 确认验票：提示弹窗，确定后验票
 */
public class ConfirmCheckPopupWindow extends TipsPopupWindow {

    public ConfirmCheckPopupWindow(Activity context, final OnConfirmCheckCallback onConfirmCheckCallback) {
        // Adapts the parent's OnTipsCallback to this class's interface, one method to one.
        super(context, new OnTipsCallback() {
            @Override
            public void cancel() {
                onConfirmCheckCallback.cancel();
            }

            @Override
            public void submit() {
                onConfirmCheckCallback.submit();
            }
        });
        setTitle("提示", "确认验票？");
        setButtonName("取消", "确定");
    }

    public interface OnConfirmCheckCallback {
        void cancel();

        void submit();
    }
}
