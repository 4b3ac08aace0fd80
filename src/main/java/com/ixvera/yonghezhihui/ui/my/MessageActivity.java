/*
 * Shows the user's message centre, with four rows for system messages, the customer-service
 * conversation, comments and praise, and each row opens its own screen on tap. Each time the
 * screen resumes, getMessageList() posts to the message-list endpoint and turns three of the
 * returned counts into badges on the system, comment and praise rows; the conversation badge is
 * not set there. Tapping the conversation row opens the customer-service chat only when the chat
 * client already holds a login, and otherwise starts a login in the background.
 */
package com.ixvera.yonghezhihui.ui.my;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.yonghezhihui.BaseActivity;
import com.ixvera.yonghezhihui.MyApplication;
import com.ixvera.yonghezhihui.R;
import com.ixvera.yonghezhihui.api.NetUrlUtils;
import com.ixvera.yonghezhihui.http.BaseCallBack;
import com.ixvera.yonghezhihui.http.BaseOkHttpClient;
import com.ixvera.yonghezhihui.ui.my.bean.MessageListBean;
import com.ixvera.yonghezhihui.utils.StyledDialogUtils;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Conversation;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;

import java.io.IOException;

import okhttp3.Call;

public class MessageActivity extends BaseActivity {


    @BindView(R.id.tv_system)
    TextView tvSystem;
    @BindView(R.id.tv_system_number)
    TextView tvSystemNumber;
    @BindView(R.id.rl_system)
    RelativeLayout rlSystem;
    @BindView(R.id.tv_conversation)
    TextView tvConversation;
    @BindView(R.id.tv_conversation_number)
    TextView tvConversationNumber;
    @BindView(R.id.rl_conversation)
    RelativeLayout rlConversation;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_comment_number)
    TextView tvCommentNumber;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.tv_praise)
    TextView tvPraise;
    @BindView(R.id.tv_praise_number)
    TextView tvPraiseNumber;
    @BindView(R.id.rl_praise)
    RelativeLayout rlPraise;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initData() {
        initTitle("消息");
        //获取个数
        Conversation conversation = ChatClient.getInstance().chatManager().getConversation("123");
        // There is no conversation before the first chat under this id.
        if (conversation != null) {
            conversation.getAllMsgCount();
            int messageCount = conversation.getAllMessages().size();
            Log.e("TAG", "messageCount=" + messageCount);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetching here rather than in initData refreshes the badges every time the user comes
        // back to this screen, for example from a detail screen opened by one of the rows.
        getMessageList();

    }


    private void getMessageList() {

        // Each of the three callbacks dismisses this dialog. The error and failure paths do
        // nothing else, so the badges keep their previous state.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().
                url(NetUrlUtils.MESSAGE_LIST).
                json().
                post().
                build().
                enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {

                        StyledDialogUtils.getInstance().dismissLoading();
                        // The three blocks below apply the same badge rule to the message, comment
                        // and collection counts parsed from the data string.
                        MessageListBean messageListBean = JSONUtils.jsonString2Bean(data, MessageListBean.class);
                        // Badge rule: a count of 0 or less hides the badge (INVISIBLE keeps its
                        // space in the layout), 1 to 98 shows the number, and 99 or more shows
                        // "99+". For example, 5 shows "5" and 99 shows "99+".
                        if (messageListBean.getMessage_count() > 0) {
                            tvSystemNumber.setVisibility(View.VISIBLE);
                            if (messageListBean.getMessage_count() < 99) {
                                tvSystemNumber.setText(messageListBean.getMessage_count() + "");
                            } else {
                                tvSystemNumber.setText("99+");
                            }
                        } else {
                            tvSystemNumber.setVisibility(View.INVISIBLE);
                        }

                        if (messageListBean.getComments_count() > 0) {
                            tvCommentNumber.setVisibility(View.VISIBLE);
                            if (messageListBean.getComments_count() < 99) {
                                tvCommentNumber.setText(messageListBean.getComments_count() + "");
                            } else {
                                tvCommentNumber.setText("99+");
                            }
                        } else {
                            tvCommentNumber.setVisibility(View.INVISIBLE);
                        }

                        // The collection count drives the praise row's badge; there is no separate
                        // collection row.
                        if (messageListBean.getCollection_count() > 0) {
                            tvPraiseNumber.setVisibility(View.VISIBLE);
                            if (messageListBean.getCollection_count() < 99) {
                                tvPraiseNumber.setText(messageListBean.getCollection_count() + "");
                            } else {
                                tvPraiseNumber.setText("99+");
                            }
                        } else {
                            tvPraiseNumber.setVisibility(View.INVISIBLE);
                        }

                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();

                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();

                    }
                });

    }


    @OnClick({R.id.rl_comment, R.id.rl_conversation, R.id.rl_praise, R.id.rl_system})
    public void onViewClicked(View view) {
        // Stays null for unmatched ids and for the conversation row when not logged in, and then
        // nothing is started.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.rl_comment:
                intent = new Intent(this, CommentActivity.class);
                break;
            case R.id.rl_conversation:

                // Opens the chat directly only when the chat client already holds a login;
                // otherwise the branch below only starts one.
                if (ChatClient.getInstance().isLoggedInBefore()) {

                    intent = new IntentBuilder(MessageActivity.this)
                            .setServiceIMNumber("YOUR_KEFU_IM_NUMBER")
                            .build();
                    //设置昵称
                    intent.putExtra("extra_show_nick", false);
                    //设置头像
                    intent.putExtra("headIm", "" + MyApplication.mPreferenceProvider.getPhoto());

                } else {  //如果未登录
                    toast("未登录");
                    // The login runs asynchronously with the stored IM name and password, and its
                    // callbacks only log. The intent stays null, so the user must tap the row
                    // again after the login completes to open the chat. Appending "" turns a null
                    // name or password into the text "null" rather than passing null.
                    ChatClient.getInstance().login(MyApplication.mPreferenceProvider.getImName() + "", MyApplication.mPreferenceProvider.getImPwd() + "", new Callback() {
                        @Override
                        public void onSuccess() {
                            Log.e("TAG", "onSuccess");
                        }

                        @Override
                        public void onError(int code, String error) {
                            Log.e("TAG", "onError=" + error);
                        }

                        @Override
                        public void onProgress(int progress, String status) {
                            Log.e("TAG", "onProgress=" + status);
                        }

                    });
                }


                break;
            case R.id.rl_praise:
                intent = new Intent(this, PraiseActivity.class);
                break;
            case R.id.rl_system:
                intent = new Intent(this, SystemMessageActivity.class);
                break;
            default:
        }

        if (null != intent) {

            startActivity(intent);
        }
    }
}
