/*
 * Settings screen with two rows, each of which opens another screen through one shared click
 * handler.
 */
package com.ixvera.yonghezhihui.ui.my;

import android.content.Intent;
import android.view.View;

import com.ixvera.yonghezhihui.BaseActivity;
import com.ixvera.yonghezhihui.R;

/**
 * 设置：意见反馈、关于我们
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {
        initTitle("设置");
        findViewById(R.id.tv_feedback).setOnClickListener(this);
        findViewById(R.id.tv_about).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any clicked view other than tv_feedback opens AboutActivity, so a row registered later
        // would also land there unless this test grows.
        startActivity(new Intent(this, view.getId() == R.id.tv_feedback ? FeedbackActivity.class : AboutActivity.class));
    }
}
