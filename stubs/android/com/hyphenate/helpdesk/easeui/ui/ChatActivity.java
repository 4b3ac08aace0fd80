/*
 * Stand-in for the Hyphenate kefu/helpdesk SDK's EaseUI chat screen
 * (com.hyphenate.helpdesk.easeui.ui.ChatActivity): views built in code, showing the customer-service
 * IM number it was opened for and the signed-in user. No messaging. Needs an <activity> entry in the
 * app's manifest.
 */
package com.hyphenate.helpdesk.easeui.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.ChatClient;

public class ChatActivity extends Activity {
    public static final String EXTRA_SERVICE_IM_NUMBER = "service_im_number";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);

        TextView service = new TextView(this);
        service.setText("客服：" + getIntent().getStringExtra(EXTRA_SERVICE_IM_NUMBER));
        layout.addView(service);

        TextView user = new TextView(this);
        user.setText("用户：" + ChatClient.getInstance().currentUserName());
        layout.addView(user);

        setContentView(layout);
    }
}
