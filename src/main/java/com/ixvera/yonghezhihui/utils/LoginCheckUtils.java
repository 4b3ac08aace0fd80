/*
 * Decides login state from whether a stored token exists, and shows a centred popup asking the
 * user to log in. Callers usually check first and show the popup only when check returns true.
 */
package com.ixvera.yonghezhihui.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.ixvera.yonghezhihui.MyApplication;
import com.ixvera.yonghezhihui.pop.TipsPopupWindow;

public class LoginCheckUtils {

    /**
     * @return true 表示未登录
     */
    public static boolean check() {
        // TextUtils.isEmpty treats both null and "" as empty, and getToken returns "" for a token
        // never saved, so an account that never logged in counts as logged out.
        return TextUtils.isEmpty(MyApplication.mPreferenceProvider.getToken());
    }

    /**
     * 提示去登录
     */
    public static void showLogin(Activity context, View view, TipsPopupWindow.OnTipsCallback callback) {
        // The callback goes to the popup, which handles both button presses.
        TipsPopupWindow popupWindow = new TipsPopupWindow(context, callback);
        popupWindow.setTitle("提示", "您还未登录，请先登录");
        popupWindow.setButtonName("取消", "去登录");
        // The view only supplies the window to attach to; the popup is centred there with no
        // offset.
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }
}
