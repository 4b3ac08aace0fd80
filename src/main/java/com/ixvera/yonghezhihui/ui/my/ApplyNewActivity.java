package com.ixvera.yonghezhihui.ui.my;

import com.ixvera.yonghezhihui.BaseActivity;
import com.ixvera.yonghezhihui.R;

public class ApplyNewActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.layout_title_bar;
    }

    @Override
    protected void initData() {
        initTitle("申请新角色");
    }
}
