/*
 * A full-screen popup in which the user types a report reason and then submits or cancels. init
 * inflates pop_report, wires the two buttons and makes the window focusable with resize soft-input
 * mode, so the keyboard shrinks the layout instead of covering the field. Submit trims the text
 * and refuses blank input with a toast while the popup stays open. Otherwise it dismisses the
 * popup and passes the trimmed reason to the callback. A touch released above the ll_pop container
 * also dismisses the popup, but without calling cancel.
 */
package com.ixvera.yonghezhihui.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvera.yonghezhihui.R;

/**
 * 举报：填写举报原因后提交
 */
public class ReportPopupWindow extends PopupWindow {

    private View view;
    private EditText edtContent;
    private TextView tvCancel;
    private TextView tvSubmit;

    /**
     * May be null, and then both buttons only close the window.
     */
    private OnReportCallback mOnReportCallback;
    private Activity mContext;

    public ReportPopupWindow(Activity context, OnReportCallback onReportCallback) {
        super(context);

        mOnReportCallback = onReportCallback;
        mContext = context;

        init();
    }

    private void init() {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        view = inflater.inflate(R.layout.pop_report, null);

        edtContent = view.findViewById(R.id.edt_content);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvSubmit = view.findViewById(R.id.tv_submit);

        //取消
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnReportCallback != null) {
                    mOnReportCallback.cancel();
                }
            }
        });

        //提交
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming turns whitespace-only input such as "   " into an empty string, which
                // the check below rejects.
                String content = edtContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(mContext, "请输入举报原因", Toast.LENGTH_SHORT).show();
                    // Returning before dismiss keeps the popup open so the user can type a reason.
                    return;
                }
                dismiss();
                if (mOnReportCallback != null) {
                    mOnReportCallback.submit(content);
                }
            }
        });

        //设置弹出窗体的View
        this.setContentView(view);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.popwindow_anim_style);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可获取焦点
        this.setFocusable(true);
        //键盘弹出时不遮挡输入框
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //点击弹窗内容区域上方时关闭
        view.setOnTouchListener(new View.OnTouchListener() {

            // Compares the touch's y inside the root view with the top of ll_pop. If ll_pop starts
            // at y=600, a release at y=300 dismisses the popup and a release at y=800 does not.
            public boolean onTouch(View v, MotionEvent event) {

                int height = v.findViewById(R.id.ll_pop).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Consuming ACTION_DOWN is required for the root to receive the later ACTION_UP
                // that decides whether to dismiss.
                return true;
            }
        });
    }

    /**
     * cancel fires only from the cancel button, not from taps above the panel. submit always
     * receives a trimmed, non-empty reason.
     */
    public interface OnReportCallback {
        void cancel();

        void submit(String content);
    }
}
