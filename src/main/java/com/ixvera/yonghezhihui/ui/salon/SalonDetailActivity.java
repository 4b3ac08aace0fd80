/*
 * Shows one salon's details and follows one of two paths, chosen by the boolean "type" intent
 * extra. An upcoming salon loads from the detail endpoint and offers sign-up, location and ticket
 * purchase; a past salon loads from the history endpoint and may play a video through SuperPlayer.
 * Both loaders parse the response into mDetailBean, set mShareUrl, fill the header views and then
 * render the HTML body through initWebviewText. Share, sign-up, location and conversation clicks
 * first pass a LoginCheckUtils gate, and returning from login with request code 1001 reruns the
 * same loading path.
 */
package com.ixvera.yonghezhihui.ui.salon;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.yonghezhihui.BaseActivity;
import com.ixvera.yonghezhihui.MyApplication;
import com.ixvera.yonghezhihui.R;
import com.ixvera.yonghezhihui.api.NetUrlUtils;
import com.ixvera.yonghezhihui.http.BaseCallBack;
import com.ixvera.yonghezhihui.http.BaseOkHttpClient;
import com.ixvera.yonghezhihui.pop.SelectPayPopupWindow;
import com.ixvera.yonghezhihui.pop.SharePopupWindow;
import com.ixvera.yonghezhihui.pop.TipsPopupWindow;
import com.ixvera.yonghezhihui.ui.login.LoginActivity;
import com.ixvera.yonghezhihui.ui.salon.bean.SalonDetailBean;
import com.ixvera.yonghezhihui.ui.salon.bean.SalonTicketBean;
import com.ixvera.yonghezhihui.utils.AppDate;
import com.ixvera.yonghezhihui.utils.LoginCheckUtils;
import com.ixvera.yonghezhihui.utils.StyledDialogUtils;
import com.ixvera.yonghezhihui.widget.CustomImageView;
import com.ixvera.yonghezhihui.widget.NoScrollWebView;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.superplayer.library.SuperPlayer;

import java.io.IOException;

import okhttp3.Call;

/**
 * Screen for a single salon; its mutable state lives in the fields below and is filled in by the
 * asynchronous callbacks of getDetail, getHistoryDetail and getTicketType.
 */
public class SalonDetailActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_sign_number)
    TextView tvSignNumber;
    @BindView(R.id.tv_sign_up)
    TextView tvSignUp;
    @BindView(R.id.tv_watch_number)
    TextView tvWatchNumber;
    @BindView(R.id.tv_conversation)
    TextView tvConversation;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.tv_footer_number)
    TextView tvFooterNumber;
    /**
     * Renders the salon's HTML content string; it is configured and loaded on each successful
     * detail response by initWebviewText.
     */
    @BindView(R.id.wv_salon)
    NoScrollWebView mWebView;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    /**
     * Resized in initData to reserve a header area proportional to the screen width above the
     * other content.
     */
    @BindView(R.id.tv_margin_top)
    TextView tvMarginTop;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_img)
    CustomImageView ivImg;
    /**
     * Used only on the past-salon path; the lifecycle and back-press overrides at the end forward
     * to it whenever the field is non-null.
     */
    @BindView(R.id.super_player)
    SuperPlayer player;
    /**
     * 是否是将来的
     */
    private boolean isNewSalon = false;
    /**
     * id
     */
    private String mId = "";

    /**
     * Created once in initData and reused; getTicketType shows it and fills it with the fetched
     * ticket list.
     */
    private SelectPayPopupWindow mPayPopupWindow;
    /**
     * Stays null until a detail or history response parses; the location click checks it before
     * reading coordinates.
     */
    private SalonDetailBean mDetailBean;
    /**
     * Replaced by every successful ticket-type response; only its attribute list is handed to the
     * pay popup.
     */
    private SalonTicketBean mTicketBean;
    private SharePopupWindow mSharePopupWindow;

    /**
     * Default used until a detail response supplies share_url; it is read by the share popup and
     * forwarded to PayActivity as the "shareUrl" extra.
     */
    private String mShareUrl = "http://www.baidu.com/";

    @SuppressLint("JavascriptInterface")
    @Override
    protected void initData() {
        initTitle("沙龙详情");
        // The activity is exposed to page JavaScript under the name "android" only on API 17 and
        // above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mWebView.addJavascriptInterface(this, "android");
        }
        // Sets the spacer to full screen width and 0.6 of it in height, so on a 1080-pixel-wide
        // screen it becomes 1080 by 648.
        ViewGroup.LayoutParams layoutParams = tvMarginTop.getLayoutParams();
        layoutParams.width = MyApplication.getWidth();
        layoutParams.height = (int) (MyApplication.getWidth() * 0.6);
        tvMarginTop.setLayoutParams(layoutParams);
        // A missing "type" extra reads as false and selects the past-salon path. A missing "id"
        // leaves mId null, which later string concatenation sends as "null".
        isNewSalon = getIntent().getBooleanExtra("type", false);
        mId = getIntent().getStringExtra("id");
        // Past salons cannot be joined, so the bottom sign-up bar, the location row and the
        // sign-up count are removed from layout.
        if (!isNewSalon) {
            rlBottom.setVisibility(View.GONE);
            tvLocation.setVisibility(View.GONE);
            tvSignNumber.setVisibility(View.GONE);
        }
        // setCompoundDrawables draws nothing unless the drawable already has bounds, so the bounds
        // are set to its minimum size first.
        Drawable drawable = getResources().getDrawable(R.mipmap.fenxiang_02);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rightTitle.setCompoundDrawables(null, null, drawable, null);
        // On submit the popup closes itself, then PayActivity opens with the chosen count, ticket
        // type id and amount, plus this salon's id and share URL.
        mPayPopupWindow = new SelectPayPopupWindow(this, new SelectPayPopupWindow.OnSelectPayCallback() {
            @Override
            public void submit(int number, String typeId, String money) {
                if (mPayPopupWindow != null) {
                    mPayPopupWindow.dismiss();
                }
                Intent intent = new Intent(SalonDetailActivity.this, PayActivity.class);
                // Every extra is prefixed with "" so PayActivity always receives strings; a null
                // value arrives as the text "null".
                intent.putExtra("number", "" + number);
                intent.putExtra("id", "" + typeId);
                intent.putExtra("money", "" + money);
                intent.putExtra("salonId", "" + mId);
                intent.putExtra("shareUrl", "" + mShareUrl);
                startActivity(intent);
            }
        });
        mSharePopupWindow = new SharePopupWindow(this, new SharePopupWindow.OnShareCallback() {
            @Override
            public void wxShare() {

            }

            @Override
            public void circleShare() {

            }

            @Override
            public void linkCopy() {

            }
        });
        // initPlayer runs before getHistoryDetail so the player's listeners and size are in place
        // before the response can call play.
        if (isNewSalon) {
            getDetail();
        } else {
            initPlayer();
            getHistoryDetail();
        }

    }

    /**
     * Handles the return from LoginActivity started by any login prompt in onViewClicked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any return with request code 1001 reloads the data,
        // whether or not the login succeeded.
        if (requestCode == 1001) {
            if (isNewSalon) {
                getDetail();
            } else {
                initPlayer();
                getHistoryDetail();
            }
        }
    }

    /**
     * Loads an upcoming salon by activity_id, then fills the image, title, time range, address,
     * counters, sign-up ratio and HTML body.
     */
    private void getDetail() {
        // Every callback below dismisses this loading dialog before doing anything else.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SALON_DETAIL)
                .addParam("activity_id", "" + mId)
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // Any exception while parsing or reading fields is only printed, so views
                        // set before the failing line keep their new values.
                        try {
                            mDetailBean = JSONUtils.jsonString2Bean(data, SalonDetailBean.class);
                            mShareUrl = mDetailBean.getShare_url();
                            ImageUtils.getPic(mDetailBean.getActivity_info().getImage(), ivImg, mContext, R.mipmap.tu_20);
                            tvTitle.setText("" + mDetailBean.getActivity_info().getTitle());
                            // Joins the formatted start and end times with "至" to show a single
                            // time range.
                            tvTime.setText(AppDate.timedate(mDetailBean.getActivity_info().getStart_time()) + "至" + AppDate.timedate(mDetailBean.getActivity_info().getEnd_time()));
                            tvLocation.setText("" + mDetailBean.getActivity_info().getAddress());
                            tvFooterNumber.setText("" + mDetailBean.getActivity_info().getView_count());
                            // The upcoming path shows access_count here, while the history path
                            // shows show_count in the same view.
                            tvWatchNumber.setText("" + mDetailBean.getActivity_info().getAccess_count());
                            // Colours only the limit part of the text. For 12 joined of 30 the
                            // text is "已报名12人/限30人"; the span starts at 7, the length of
                            // "已报名12人/", and ends at 11, the full length, so "限30人" turns green.
                            SpannableString ss = new SpannableString("已报名" + mDetailBean.getActivity_info().getJoin_number() + "人/限" + mDetailBean.getActivity_info().getTotal_number() + "人");
                            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#328161")),
                                    ("已报名" + mDetailBean.getActivity_info().getJoin_number() + "人/").length(),
                                    ("已报名" + mDetailBean.getActivity_info().getJoin_number() + "人/限" + mDetailBean.getActivity_info().getTotal_number() + "人").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            tvSignNumber.setText(ss);
                            // LinkMovementMethod lets touch events on the text reach any clickable
                            // spans it holds.
                            tvSignNumber.setMovementMethod(LinkMovementMethod.getInstance());
                            initWebviewText(mDetailBean.getActivity_info().getContent());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        Toast.makeText(mContext, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Loads a past salon by history_id. Unlike getDetail, it has no try/catch, and it chooses
     * between the video player and the title image.
     */
    private void getHistoryDetail() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SALON_HISTORY_DETAIL)
                .addParam("history_id", "" + mId)
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        mDetailBean = JSONUtils.jsonString2Bean(data, SalonDetailBean.class);
                        mShareUrl = mDetailBean.getShare_url();
                        tvTitle.setText("" + mDetailBean.getActivity_info().getTitle());
                        tvTime.setText(AppDate.timedate(mDetailBean.getActivity_info().getStart_time()) + "至" + AppDate.timedate(mDetailBean.getActivity_info().getEnd_time()));
                        tvFooterNumber.setText("" + mDetailBean.getActivity_info().getView_count());
                        // A past salon shows show_count where an upcoming one shows access_count.
                        tvWatchNumber.setText("" + mDetailBean.getActivity_info().getShow_count());

                        initWebviewText(mDetailBean.getActivity_info().getContent());

                        // A non-null, non-empty video URL hides the image, resizes the player to
                        // full width and 0.7 of it in height (756 on a 1080-pixel screen), shows
                        // it and starts playback. Otherwise the title image loads, with tu_20 as
                        // the fallback.
                        if (mDetailBean.getActivity_info().getVideo() != null && !"".equals(mDetailBean.getActivity_info().getVideo())) {
                            ivImg.setVisibility(View.GONE);
                            ViewGroup.LayoutParams layoutParams = player.getLayoutParams();
                            layoutParams.width = MyApplication.getWidth();
                            layoutParams.height = (int) (MyApplication.getWidth() * 0.7);
                            player.setLayoutParams(layoutParams);
                            player.setVisibility(View.VISIBLE);
                            player.play(mDetailBean.getActivity_info().getVideo());
                        } else {
                            ivImg.setVisibility(View.VISIBLE);
                            ImageUtils.getPic(mDetailBean.getActivity_info().getTitle_image(), ivImg, mContext, R.mipmap.tu_20);
                        }

                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        Toast.makeText(mContext, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_salon_detail;
    }

    /**
     * All four buttons share one gate: when LoginCheckUtils.check() returns true, a login prompt
     * anchored to rightTitle appears and the click ends there. Confirming the prompt starts
     * LoginActivity for request 1001, and cancel does nothing.
     */
    @OnClick({R.id.right_title, R.id.tv_sign_up, R.id.tv_location, R.id.tv_conversation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_title:
                if (LoginCheckUtils.check()) {
                    LoginCheckUtils.showLogin(mContext, rightTitle, new TipsPopupWindow.OnTipsCallback() {
                        @Override
                        public void submit() {
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            startActivityForResult(intent, 1001);

                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    return;
                }
                // Opens the share popup at the bottom, then passes it the title, description and
                // current mShareUrl, which is still the default if no detail has loaded.
                if (mSharePopupWindow != null) {
                    mSharePopupWindow.showAtLocation(rightTitle, Gravity.BOTTOM, 0, 0);
                    mSharePopupWindow.shareContent("示例平台", "沙龙分享", "" + mShareUrl);
                }

                break;
            case R.id.tv_sign_up:
                if (LoginCheckUtils.check()) {
                    LoginCheckUtils.showLogin(mContext, rightTitle, new TipsPopupWindow.OnTipsCallback() {
                        @Override
                        public void submit() {
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            startActivityForResult(intent, 1001);

                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    return;
                }
                // The ticket list is always fetched fresh; the pay popup is shown only after it
                // arrives.
                getTicketType();
                break;
            case R.id.tv_location:
                if (LoginCheckUtils.check()) {
                    LoginCheckUtils.showLogin(mContext, rightTitle, new TipsPopupWindow.OnTipsCallback() {
                        @Override
                        public void submit() {
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            startActivityForResult(intent, 1001);

                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    return;
                }
                // Guards against clicks made before any detail response has parsed, since the
                // coordinates come from mDetailBean.
                if (mDetailBean == null) {
                    Toast.makeText(mContext, "数据获取失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Latitude, longitude and address are all passed as strings, and a null field
                // arrives as "null".
                Intent intent = new Intent(mContext, MapNavigationActivity.class);
                intent.putExtra("lat", "" + mDetailBean.getActivity_info().getLat());
                intent.putExtra("lng", "" + mDetailBean.getActivity_info().getLng());
                intent.putExtra("address", "" + mDetailBean.getActivity_info().getAddress());
                startActivity(intent);
                break;
            case R.id.tv_conversation:
                if (LoginCheckUtils.check()) {
                    LoginCheckUtils.showLogin(mContext, rightTitle, new TipsPopupWindow.OnTipsCallback() {
                        @Override
                        public void submit() {
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            startActivityForResult(intent, 1001);

                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    return;
                }
                // Chat opens only if ChatClient already holds a login. Otherwise the user is told
                // they are not logged in and a login with the stored IM credentials starts, whose
                // result is only logged, so a second tap is needed to open the chat.
                boolean isLogin = ChatClient.getInstance().isLoggedInBefore();
                if (isLogin) {
                    // Builds the customer-service chat intent for the configured service IM
                    // number, hides nicknames and passes the stored profile photo as "headIm".
                    IntentBuilder builder = new IntentBuilder(this)
                            .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER");
                    Intent intent1 = builder.build();
                    intent1.putExtra("extra_show_nick", false);
                    intent1.putExtra("headIm", "" + MyApplication.mPreferenceProvider.getPhoto());

                    startActivity(intent1);
                } else {
                    toast("未登录");

                    // The stored IM name and password are prefixed with "" so that null
                    // preferences turn into the string "null" rather than being passed as null.
                    ChatClient.getInstance().login("" + MyApplication.mPreferenceProvider.getImName(), "" + MyApplication.mPreferenceProvider.getImPwd(), new Callback() {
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
        }
    }

    /**
     * 获取票券类别
     */
    private void getTicketType() {
        // Requests the ticket types for this salon's activity_id; on success the parsed list goes
        // into the pay popup, which opens anchored to the sign-up button.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SALON_TICKET_TYPE)
                .addParam("activity_id", "" + mId)
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        mTicketBean = JSONUtils.jsonString2Bean(data, SalonTicketBean.class);
                        if (mPayPopupWindow != null) {
                            // The popup is shown before addData is called, so its list is filled
                            // while it is already visible.
                            mPayPopupWindow.showAtLocation(tvSignUp, Gravity.BOTTOM, 0, 0);
                            mPayPopupWindow.addData(mTicketBean.getActivity_attr_list());
                        }

                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        Toast.makeText(mContext, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * Called again after every successful load. It re-enables JavaScript, reloads the HTML and
     * installs fresh clients and a fresh key listener each time.
     */
    private void initWebviewText(String data) {
        WebSettings settings = mWebView.getSettings();
        // The HTML is loaded with a null base URL and no history URL, so relative links in the
        // content have no page address to resolve against.
        settings.setJavaScriptEnabled(true);
        //utf8编码
        mWebView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
        //webview --客户端 配合使用
        mWebView.setWebViewClient(new WebViewClient() {
            /**
             * 拦截到某一个url
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    String url) {
                // The superclass returns false, so a tapped link loads inside this WebView rather
                // than being handed to another app.
                return super.shouldOverrideUrlLoading(view, url);
            }

            /**
             * 页面开始加载的时候
             */
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            /**
             * 页面加载结束的时候
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            /**
             * 加载每一个资源之前
             */
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            /**
             * 加载资源出现错误的时候
             */
            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

        });


        // This client is replaced by the one set at the end of the method, so only that later
        // client stays in effect.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String aTitle) {
                super.onReceivedTitle(view, aTitle);
            }

        });

        //返回键在网页内后退
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down event is handled, so a back press steps back through pages
                // opened inside the WebView and is consumed. When there is no page history, false
                // lets the activity handle back.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
                        mWebView.goBack();
                        return true;
                    }
                }
                return false;
            }
        });


        // webview -- chromeclient

        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String aTitle) {
                super.onReceivedTitle(view, aTitle);
            }

        };
        // This call replaces the chrome client set earlier; only this instance receives title
        // callbacks.
        mWebView.setWebChromeClient(webChromeClient);

    }

    /**
     * Configures the player once per history load: network-change listening off, empty listeners
     * for prepare, completion, info and error, fitXY scaling, and a size of full width by 0.7
     * width. This matches the layout size that getHistoryDetail applies before play.
     */
    private void initPlayer() {
        player.setNetChangeListener(false)//设置监听手机网络状态
                .onPrepared(new SuperPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared() {

                    }
                })
                //播放完成
                .onComplete(new Runnable() {
                    @Override
                    public void run() {

                    }
                })
                .onInfo(new SuperPlayer.OnInfoListener() {
                    @Override
                    public void onInfo(int what, int extra) {

                    }
                })
                //错误回调
                .onError(new SuperPlayer.OnErrorListener() {
                    @Override
                    public void onError(int what, int extra) {
                    }
                });

        player.setScaleType("fitXY");
        player.setPlayerWH(MyApplication.getWidth(), (int) (MyApplication.getWidth() * 0.7));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null check keeps a pause safe if the view binding never ran.
        if (player != null) {
            player.onPause();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player after the activity itself is torn down.
        if (player != null) {
            player.onDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        // If the player reports that it handled the back press, the activity stays open; otherwise
        // normal back handling closes it.
        if (player != null) {
            if (player.onBackPressed()) return;
        }
        super.onBackPressed();
    }

}
