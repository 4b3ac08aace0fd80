/*
 * Shows one shared "加载中..." progress dialog during requests and dismisses it. Every loading call
 * first closes the previous dialog, so at most one is tracked at a time.
 */
package com.ixvera.yonghezhihui.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 请求时的加载框
 */
public class StyledDialogUtils {

    private static final StyledDialogUtils sInstance = new StyledDialogUtils();
    private ProgressDialog mDialog;

    public static StyledDialogUtils getInstance() {
        return sInstance;
    }

    public void loading(Context context) {
        // Closing the old dialog first keeps two quick requests from leaving one dialog open that
        // nothing still refers to.
        dismissLoading();
        // A non-Activity context or a finishing activity shows nothing; mDialog is already null
        // here.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) return;
        mDialog = new ProgressDialog(context);
        mDialog.setMessage("加载中...");
        mDialog.show();
    }

    public void dismissLoading() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Cleared even when nothing was showing, so the next call starts fresh.
        mDialog = null;
    }
}
