/*
 * A full-screen confirmation dialog with a title, a content text and two buttons. Each button
 * first closes the window, then reports cancel or submit through OnTipsCallback, if one was given.
 * setButtonName and setTitle replace the texts on views that init has already inflated, so they
 * can be called any time after construction. A touch ending above ll_pop also closes the window,
 * but it calls neither callback method.
 */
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

public class TipsPopupWindow extends PopupWindow {

    private View view;
    private TextView tvCancel;
    private TextView tvSubmit;
    private TextView tvTitle;
    private TextView tvContent;

    private OnTipsCallback mOnTipsCallback;
    private Activity mContext;

    public TipsPopupWindow(Activity context, OnTipsCallback onTipsCallback){
        super(context);

        mOnTipsCallback = onTipsCallback;
        mContext = context;

        init();
    }

    private void init(){

        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        view =inflater.inflate(R.layout.pop_tips, null);

        tvCancel = view.findViewById(R.id.tv_cancel);
        tvSubmit = view.findViewById(R.id.tv_submit);
        tvTitle = view.findViewById(R.id.tv_title);
        tvContent = view.findViewById(R.id.tv_content);

        //取消/确定
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The window is already dismissed when the callback runs, so the callback can
                // safely open another popup in its place.
                dismiss();

                if (mOnTipsCallback != null) {
                    mOnTipsCallback.cancel();
                }
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mOnTipsCallback != null) {
                    mOnTipsCallback.submit();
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

            // Closing the window this way calls neither cancel nor submit on the callback.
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

    /**
     * 设置按钮文字
     * */
    public void setButtonName(String cancel,String submit){
        // The +"" concatenation shows a null argument as the text "null" instead of an empty
        // label.
        tvCancel.setText(cancel+"");
        tvSubmit.setText(submit+"");
    }

    /**
     * 设置内容
     * */
    public void setTitle(String title,String content){
        // Sets the title and body text together, so changing one means passing the other again.
        tvTitle.setText(title+"");
        tvContent.setText(content+"");
    }

    public interface OnTipsCallback{
        void cancel();

        void submit();
    }
}
