/*
 * Shows the About page by adding an AboutFragment to fl_content of the shared frame layout, with
 * the int argument "type" set to 1.
 */
package com.ixvera.yonghezhihui.ui.my;

import android.os.Bundle;

import com.ixvera.yonghezhihui.BaseActivity;
import com.ixvera.yonghezhihui.R;
import com.ixvera.yonghezhihui.ui.my.fragment.AboutFragment;

/**
 * 关于我们：一个 AboutFragment（type 1）
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_frame;
    }

    @Override
    protected void initData() {
        initTitle("关于我们");
        AboutFragment fragment = new AboutFragment();
        Bundle args = new Bundle();
        // Stored as an int, so the fragment has to read it with getInt.
        args.putInt("type", 1);
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commit();
    }
}
