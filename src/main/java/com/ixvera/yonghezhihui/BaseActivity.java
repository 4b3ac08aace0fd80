/*
 * Base screen whose onCreate inflates the subclass layout and binds its views with ButterKnife. It
 * then styles the status bar from three overridable hooks and only after that calls initData, so
 * subclasses can use bound views there. Subclasses supply getLayoutId and initData. initTitle and
 * toast are helpers for layouts that include the shared title bar.
 */
package com.ixvera.yonghezhihui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

/**
 * 所有页面的基类：设置布局、绑定控件、状态栏，然后调用 initData()。
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * Set to this in onCreate and null before it.
     */
    protected Activity mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        // This must follow setContentView, because binding looks views up in the inflated layout.
        ButterKnife.bind(this);
        initStatusBar();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    /**
     * 状态栏颜色（颜色资源 id）
     */
    protected int getStatusBarColor() {
        return R.color.white;
    }

    protected boolean needFitsSystemWindows() {
        return true;
    }

    protected boolean needStatusBarDarkText() {
        return true;
    }

    private void initStatusBar() {
        getWindow().setStatusBarColor(getResources().getColor(getStatusBarColor()));
        // Flags start from zero, so any system UI flags set earlier on the decor view are
        // replaced, not merged.
        int flags = 0;
        if (needStatusBarDarkText()) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (!needFitsSystemWindows()) {
            // 内容延伸到状态栏下面
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        getWindow().getDecorView().setSystemUiVisibility(flags);
        ViewGroup content = findViewById(android.R.id.content);
        // Child 0 of android.R.id.content is the root of the layout from getLayoutId, so this must
        // run after setContentView.
        content.getChildAt(0).setFitsSystemWindows(needFitsSystemWindows());
    }

    /**
     * 标题栏：返回键关闭页面
     */
    protected void initTitle(String title) {
        // The layout must contain tv_base_title and iv_base_back, or this lookup yields null.
        TextView tvTitle = findViewById(R.id.tv_base_title);
        tvTitle.setText(title);
        findViewById(R.id.iv_base_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void toast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }
}
