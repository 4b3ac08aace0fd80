/*
 * Home screen that holds two fragments, 沙龙 and 我的, in one container. Switching tabs shows one and
 * hides the other instead of replacing them, so each keeps its view and state. The tab text
 * colours mark the active tab.
 */
package com.ixvera.yonghezhihui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.ixvera.yonghezhihui.frag.MainMyFragment;
import com.ixvera.yonghezhihui.frag.MainSheQuFragment;

/**
 * 首页：底部两个标签 “沙龙” 和 “我的”
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvTabSalon;
    private TextView tvTabMy;
    private Fragment mSheQuFragment;
    private Fragment mMyFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        tvTabSalon = findViewById(R.id.tv_tab_salon);
        tvTabMy = findViewById(R.id.tv_tab_my);
        tvTabSalon.setOnClickListener(this);
        tvTabMy.setOnClickListener(this);
        mSheQuFragment = MainSheQuFragment.getInstance();
        mMyFragment = MainMyFragment.getInstance();
        // Tabs restored after a recreation are replaced, as the screen starts again on 沙龙.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (Fragment old : getSupportFragmentManager().getFragments()) {
            ft.remove(old);
        }
        // Both fragments go into the same container, and 我的 starts hidden so only 沙龙 is visible at
        // first.
        ft.add(R.id.fl_main, mSheQuFragment)
                .add(R.id.fl_main, mMyFragment)
                .hide(mMyFragment)
                .commit();
    }

    @Override
    public void onClick(View view) {
        // Any click other than tv_tab_salon, in practice tv_tab_my, counts as 我的.
        boolean salon = view.getId() == R.id.tv_tab_salon;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.show(salon ? mSheQuFragment : mMyFragment);
        ft.hide(salon ? mMyFragment : mSheQuFragment);
        ft.commit();
        // The active tab gets the theme colour and the other tab gets color_666666.
        tvTabSalon.setTextColor(getResources().getColor(salon ? R.color.theme : R.color.color_666666));
        tvTabMy.setTextColor(getResources().getColor(salon ? R.color.color_666666 : R.color.theme));
    }
}
