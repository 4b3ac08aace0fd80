package com.ixvera.yonghezhihui.ui.salon;

import com.ixvera.yonghezhihui.BaseActivity;
import com.ixvera.yonghezhihui.R;

public class PayActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.layout_title_bar;
    }

    @Override
    protected void initData() {
        initTitle("确认订单");
    }
}
