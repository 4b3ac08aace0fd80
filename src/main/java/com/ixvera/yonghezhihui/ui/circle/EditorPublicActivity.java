package com.ixvera.yonghezhihui.ui.circle;

import com.ixvera.yonghezhihui.BaseActivity;
import com.ixvera.yonghezhihui.R;

public class EditorPublicActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.layout_title_bar;
    }

    @Override
    protected void initData() {
        initTitle("发帖");
    }
}
