/*
 * Shows the user's tickets by adding a single TicketFragment, with "type" 1 in its arguments, into
 * fl_ticket when the screen is set up.
 */
package com.ixvera.yonghezhihui.ui.my;

import android.os.Bundle;

import com.ixvera.yonghezhihui.BaseActivity;
import com.ixvera.yonghezhihui.R;
import com.ixvera.yonghezhihui.ui.my.fragment.TicketFragment;

/**
 * 我的票券：一个 TicketFragment（type 1）
 */
public class TicketActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ticket;
    }

    @Override
    protected void initData() {
        initTitle("我的票券");
        TicketFragment fragment = new TicketFragment();
        Bundle args = new Bundle();
        args.putInt("type", 1);
        // The arguments are attached before the transaction adds the fragment, so they are already
        // in place when the fragment is added.
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_ticket, fragment).commit();
    }
}
