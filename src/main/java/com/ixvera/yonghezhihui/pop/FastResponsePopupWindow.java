/*
 * Full-screen focusable popup that offers preset thank-you replies in a list plus an option to
 * type one's own. The caller supplies the listeners for both choices, and tapping above the
 * content panel closes the popup. The presets must be supplied through setThank after
 * construction, because the list starts without an adapter.
 */
package com.ixvera.yonghezhihui.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvera.yonghezhihui.R;

import java.util.List;

/**
 * 快捷回复：选一条预设的感谢语，或自己输入
 */
public class FastResponsePopupWindow extends PopupWindow {

    private View view;
    private ListView lvThank;
    private TextView tvTypeOwn;

    private View.OnClickListener mOnTypeOwn;
    private AdapterView.OnItemClickListener mOnPreset;
    /**
     * The Activity is used both to inflate the layout and to build the list adapter.
     */
    private Activity mContext;

    /**
     * Both listeners are stored before init runs, because init attaches them to the list and to
     * the type-your-own view.
     */
    public FastResponsePopupWindow(Activity context, View.OnClickListener onTypeOwn, AdapterView.OnItemClickListener onPreset) {
        super(context);

        mOnTypeOwn = onTypeOwn;
        mOnPreset = onPreset;
        mContext = context;

        init();
    }

    private void init() {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        view = inflater.inflate(R.layout.pop_fast_response, null);

        lvThank = view.findViewById(R.id.lv_thank);
        tvTypeOwn = view.findViewById(R.id.tv_type_own);

        //预设感谢语，position 对应 setThank 传入的列表
        lvThank.setOnItemClickListener(mOnPreset);
        //自己输入
        tvTypeOwn.setOnClickListener(mOnTypeOwn);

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

                // The top edge of ll_pop is the boundary: a touch above it counts as outside the
                // panel.
                int height = v.findViewById(R.id.ll_pop).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Example: with the panel top at 600 px, a release at y 300 dismisses and a
                    // release at y 700 does not.
                    if (y < height) {
                        dismiss();
                    }
                }
                // Consuming ACTION_DOWN is needed to receive the later ACTION_UP that this check
                // waits for.
                return true;
            }
        });
    }

    /**
     * 设置预设感谢语
     */
    public void setThank(List<String> thank) {
        // Each call replaces the adapter. With this ArrayAdapter constructor, item_fast_response
        // must be a layout whose root is a TextView.
        lvThank.setAdapter(new ArrayAdapter<>(mContext, R.layout.item_fast_response, thank));
    }
}
