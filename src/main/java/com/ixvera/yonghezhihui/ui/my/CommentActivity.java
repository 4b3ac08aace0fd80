/*
 * Shows received comments by adding a ReceiverCommentFragment to fl_content of the shared frame
 * layout, with the argument "type" set to the string "1".
 */
package com.ixvera.yonghezhihui.ui.my;

import android.os.Bundle;

import com.ixvera.yonghezhihui.BaseActivity;
import com.ixvera.yonghezhihui.R;
import com.ixvera.yonghezhihui.ui.my.fragment.ReceiverCommentFragment;

/**
 * 收到的评论：一个 ReceiverCommentFragment（type "1"）
 */
public class CommentActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_frame;
    }

    @Override
    protected void initData() {
        initTitle("收到的评论");
        ReceiverCommentFragment fragment = new ReceiverCommentFragment();
        Bundle args = new Bundle();
        // A String, unlike the int type that AboutActivity passes; reading this key with getInt
        // would give the default 0.
        args.putString("type", "1");
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commit();
    }
}
