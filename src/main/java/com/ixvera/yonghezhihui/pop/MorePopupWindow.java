/*
 * A small transparent popup that offers report and delete actions. The constructor stores the
 * callback and the activity, and then init inflates pop_more, wires both items and sets up the
 * window. Each item dismisses the popup before it forwards to the callback, so the callback runs
 * while the window is already closing. hideDelete compares a user id with the stored current-user
 * id and shows or hides the delete item and its divider; it can be called at any time after
 * construction.
 */
package com.ixvera.yonghezhihui.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvera.yonghezhihui.MyApplication;
import com.ixvera.yonghezhihui.R;

/**
 * 更多：举报 / 删除，在"更多"图标下方弹出
 */
public class MorePopupWindow extends PopupWindow {

    private View view;
    private TextView tvReport;
    private TextView tvDelete;
    private View viewDelete;

    /**
     * Receives the report and delete taps. It may be null, and then a tap only closes the popup.
     */
    private OnMoreCallback mOnMoreCallback;
    /**
     * Used as the context for inflation in init, so it has to be assigned before init runs.
     */
    private Activity mContext;

    public MorePopupWindow(Activity context, OnMoreCallback onMoreCallback) {
        super(context);

        mOnMoreCallback = onMoreCallback;
        mContext = context;

        // Runs last because the inflater needs mContext and the listeners read mOnMoreCallback.
        init();
    }

    private void init() {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        view = inflater.inflate(R.layout.pop_more, null);

        tvReport = view.findViewById(R.id.tv_report);
        tvDelete = view.findViewById(R.id.tv_delete);
        viewDelete = view.findViewById(R.id.view_delete);

        //举报
        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing first means a callback that opens another window does not open it on top
                // of this popup.
                dismiss();
                if (mOnMoreCallback != null) {
                    mOnMoreCallback.report();
                }
            }
        });

        //删除
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnMoreCallback != null) {
                    mOnMoreCallback.delete();
                }
            }
        });

        //设置弹出窗体的View
        this.setContentView(view);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.popwindow_anim_style);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可获取焦点
        this.setFocusable(true);
        //点击外部关闭
        this.setOutsideTouchable(true);
        //实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }

    /**
     * 不是自己发布的内容时隐藏"删除"
     */
    public void hideDelete(String userId) {
        // userId must be non-null because equals is called on it. Delete and its divider stay
        // visible only for an exact match: for example, when the stored id is "12", a userId of
        // "12" shows them and "13" hides them.
        if (userId.equals(MyApplication.mPreferenceProvider.getUId())) {
            tvDelete.setVisibility(View.VISIBLE);
            viewDelete.setVisibility(View.VISIBLE);
        } else {
            tvDelete.setVisibility(View.GONE);
            viewDelete.setVisibility(View.GONE);
        }
    }

    /**
     * Each tap calls at most one of these methods, and only after the popup has been dismissed.
     */
    public interface OnMoreCallback {
        void report();

        void delete();
    }
}
