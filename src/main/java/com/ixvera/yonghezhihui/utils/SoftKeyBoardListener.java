/*
 * Reports the soft keyboard opening and closing by watching how tall the visible part of the
 * activity window is. Each setListener call makes its own instance to hold a baseline height and
 * registers a layout listener on the decor view.
 */
package com.ixvera.yonghezhihui.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出/收起监听：窗口可见高度变化超过 200px 视为键盘变化
 */
public class SoftKeyBoardListener {

    /**
     * 0 means no baseline yet; it is filled on the first layout pass.
     */
    private int mVisibleHeight;

    public static void setListener(Activity activity, final OnSoftKeyBoardChangeListener listener) {
        final View rootView = activity.getWindow().getDecorView();
        final SoftKeyBoardListener keyBoard = new SoftKeyBoardListener();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // The first pass only records the height, so a keyboard already open at that
                // moment becomes the baseline.
                if (keyBoard.mVisibleHeight == 0) {
                    keyBoard.mVisibleHeight = visibleHeight;
                } else if (keyBoard.mVisibleHeight - visibleHeight > 200) {
                    listener.keyBoardShow(keyBoard.mVisibleHeight - visibleHeight);
                    keyBoard.mVisibleHeight = visibleHeight;
                } else if (visibleHeight - keyBoard.mVisibleHeight > 200) {
                    listener.keyBoardHide(visibleHeight - keyBoard.mVisibleHeight);
                    keyBoard.mVisibleHeight = visibleHeight;
                }
            }
        });
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
