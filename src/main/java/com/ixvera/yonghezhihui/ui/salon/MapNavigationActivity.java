package com.ixvera.yonghezhihui.ui.salon;

import com.ixvera.yonghezhihui.BaseActivity;
import com.ixvera.yonghezhihui.R;

public class MapNavigationActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.layout_title_bar;
    }

    @Override
    protected void initData() {
        initTitle("位置");
    }
}
