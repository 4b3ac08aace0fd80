package com.ixvera.yonghezhihui.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvera.yonghezhihui.R;

/**
 * 确认验票
 */
public class ConfirmCheckPopupWindow extends PopupWindow {

    private View view;
    private TextView tvCancel;
    private TextView tvSubmit;

    private OnConfirmCheckCallback mOnConfirmCheckCallback;
    private Activity mContext;

    public ConfirmCheckPopupWindow(Activity context, OnConfirmCheckCallback onConfirmCheckCallback) {
        super(context);

        mOnConfirmCheckCallback = onConfirmCheckCallback;
        mContext = context;

        init();
    }

    private void init() {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        view = inflater.inflate(R.layout.pop_confirm_check, null);

        tvCancel = view.findViewById(R.id.tv_cancel);
        tvSubmit = view.findViewById(R.id.tv_submit);

        //取消/确定
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnConfirmCheckCallback != null) {
                    mOnConfirmCheckCallback.cancel();
                }
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnConfirmCheckCallback != null) {
                    mOnConfirmCheckCallback.submit();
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
        //实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //点击弹窗内容区域上方时关闭
        view.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                int height = v.findViewById(R.id.ll_pop).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    public interface OnConfirmCheckCallback {
        void cancel();

        void submit();
    }
}
