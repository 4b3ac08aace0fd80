/*
 * Shows a venue's address and its coordinates as text, reading address, lat and lng from the
 * starting intent.
 */
package com.ixvera.yonghezhihui.ui.salon;

import android.widget.TextView;

import com.ixvera.yonghezhihui.BaseActivity;
import com.ixvera.yonghezhihui.R;

/**
 * 位置：地址和经纬度（地图由地图 SDK 绘制，这里只显示文字）
 */
public class MapNavigationActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_navigation;
    }

    @Override
    protected void initData() {
        initTitle("位置");
        ((TextView) findViewById(R.id.tv_address)).setText(getIntent().getStringExtra("address"));
        ((TextView) findViewById(R.id.tv_lat_lng)).setText("纬度 " + getIntent().getStringExtra("lat")
                + "，经度 " + getIntent().getStringExtra("lng"));
    }
}
