/*
 * Stand-in for the Hyphenate kefu/helpdesk SDK's EaseUI (com.hyphenate.helpdesk.easeui.util.IntentBuilder):
 * builds the Intent that opens the chat screen (the stand-in ChatActivity) with a customer-service
 * IM number (extra "service_im_number").
 */
package com.hyphenate.helpdesk.easeui.util;

import android.app.Activity;
import android.content.Intent;

import com.hyphenate.helpdesk.easeui.ui.ChatActivity;

public class IntentBuilder {
    private final Activity mActivity;
    private String mServiceIMNumber;

    public IntentBuilder(Activity activity) {
        mActivity = activity;
    }

    public IntentBuilder setServiceIMNumber(String number) {
        mServiceIMNumber = number;
        return this;
    }

    public Intent build() {
        Intent intent = new Intent(mActivity, ChatActivity.class);
        intent.putExtra(ChatActivity.EXTRA_SERVICE_IM_NUMBER, mServiceIMNumber);
        return intent;
    }
}
