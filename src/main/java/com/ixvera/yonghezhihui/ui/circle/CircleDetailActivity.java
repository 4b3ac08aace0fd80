/*
 * Shows one topic: a header with title, image, member count and follow state, a paged list of
 * posts under two tabs, and a bottom bar for replying to a post with optional images.
 * getCommentList is the single loader. Page 1 fills the header and replaces the list, and later
 * pages append to it. It reloads at page 1 on onResume, on a tab change, on editor result 101 and
 * on bus event 1001. A reply flows from tv_send through uploadImg, which fills mImage, into
 * sendResponse. These share mCommentId, mImage and mSelectMedia, and the loads share mPage and
 * mType.
 */
package com.ixvera.yonghezhihui.ui.circle;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.yonghezhihui.BaseActivity;
import com.ixvera.yonghezhihui.R;
import com.ixvera.yonghezhihui.api.NetUrlUtils;
import com.ixvera.yonghezhihui.http.BaseCallBack;
import com.ixvera.yonghezhihui.http.BaseOkHttpClient;
import com.ixvera.yonghezhihui.pop.SharePopupWindow;
import com.ixvera.yonghezhihui.pop.TipsPopupWindow;
import com.ixvera.yonghezhihui.ui.circle.adapter.CircleDetailAdapter;
import com.ixvera.yonghezhihui.ui.circle.bean.CircleDetailCommentBean;
import com.ixvera.yonghezhihui.ui.login.LoginActivity;
import com.ixvera.yonghezhihui.utils.LoginCheckUtils;
import com.ixvera.yonghezhihui.utils.RxBus;
import com.ixvera.yonghezhihui.utils.SoftInputUtils;
import com.ixvera.yonghezhihui.utils.SoftKeyBoardListener;
import com.ixvera.yonghezhihui.utils.StyledDialogUtils;
import com.ixvera.yonghezhihui.widget.CustomImageView;
import com.luck.picture.lib.model.FunctionConfig;
import com.luck.picture.lib.model.PictureConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yalantis.ucrop.entity.LocalMedia;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only the load-more half of OnRefreshLoadMoreListener is used, because pull-to-refresh is
 * switched off in initData.
 */
public class CircleDetailActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    /**
     * Views injected by ButterKnife for the ids of the layout named in getLayoutId.
     */
    @BindView(R.id.iv_add_photo)
    ImageView ivAddPhoto;
    @BindView(R.id.iv_selected)
    ImageView ivSelected;
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.iv_editor)
    ImageView ivEditor;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Header background, loaded from the topic's back_image on page 1 with a mipmap fallback.
     */
    @BindView(R.id.iv_img)
    CustomImageView ivImg;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    /**
     * The label text also serves as the member-count store: setConcern parses the number back out
     * of it and rewrites it.
     */
    @BindView(R.id.tv_person_number)
    TextView tvPersonNumber;
    /**
     * The label's text is the follow state that setConcern reads to decide which way to flip the
     * UI.
     */
    @BindView(R.id.tv_concern)
    TextView tvConcern;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_response_name)
    TextView tvResponseName;
    @BindView(R.id.ll_response_person)
    LinearLayout llResponsePerson;
    /**
     * Tab pair: each tab's text colour and underline view switch together in onViewClicked.
     */
    @BindView(R.id.ll_new)
    LinearLayout llNew;
    @BindView(R.id.ll_essence)
    LinearLayout llEssence;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.tv_essence)
    TextView tvEssence;
    @BindView(R.id.view_new)
    View viewNew;
    @BindView(R.id.view_essence)
    View viewEssence;
    @BindView(R.id.rv_circle)
    RecyclerView rvCircle;

    /**
     * Images picked for the next reply. Replaced by the picker result, and emptied when the picker
     * opens and after a reply is sent.
     */
    private List<LocalMedia> mSelectMedia = new ArrayList<>();
    /** The bus subscription that reloads after a post is published, ended at onDestroy. */
    private Disposable mBusDisposable;

    /**
     * Picker options passed into FunctionConfig each time the add-photo button opens the picker.
     */
    private boolean isShow = true;
    private boolean isPreviewVideo = true;
    private boolean isCompress = true;
    private boolean isCheckNumMode = false;
    /**
     * Comma-joined image URLs returned by uploadImg. sendResponse sends them as "images", and they
     * are reset to "" after a reply is sent.
     */
    private String mImage = "";
    /**
     * One-based page index. Value 1 means header refresh plus list replacement, and any higher
     * value means append.
     */
    private int mPage = 1;
    private int mPageSize = 10;
    /**
     * Sent as content_type: 1 for the ll_new tab, 2 for the ll_essence tab.
     */
    private int mType = 1;
    private CircleDetailAdapter mAdapter;
    /**
     * Topic id from the "id" extra. If the extra is absent, getStringExtra returns null and the ""
     * + mId in each request sends the text "null".
     */
    private String mId = "";
    /**
     * Id of the post being replied to, set by the adapter's commentData callback and sent as
     * community_id by sendResponse.
     */
    private String mCommentId = "";
    //分享 弹框
    private SharePopupWindow mSharePopupWindow;
    /**
     * Shared by the header share button. It is replaced by the topic's share_url each time page 1
     * loads successfully.
     */
    private String  mShareUrl = "http://www.baidu.com/";

    @Override
    protected void initData() {
        // The listener watches the whole window and pads the bottom bar by the keyboard height, so
        // the reply bar stays above the keyboard.
        final View decorView = getWindow().getDecorView();
        final View contentView = findViewById(R.id.ll_bottom);

        decorView.getViewTreeObserver().addOnGlobalLayoutListener(getGlobalLayoutListener(decorView, contentView));

        // Read before the first load; onResume runs after initData and uses it in getCommentList.
        mId = getIntent().getStringExtra("id");

        //动态
        LinearLayoutManager linearLayoutManager =  new LinearLayoutManager(this);
        rvCircle.setLayoutManager(linearLayoutManager);
        // Keeps the list from taking focus.
        rvCircle.setFocusable(false);
        mAdapter = new CircleDetailAdapter(this);
        rvCircle.setAdapter(mAdapter);

        // Only load-more is enabled, so onRefresh is never the path for reloading. Reloads go
        // through the page-1 calls listed in the class.
        refresh.setEnableRefresh(false);
        refresh.setOnLoadMoreListener(this);

        // The adapter reports two actions per post: sharing with that post's own URL, or starting
        // a reply to it.
        mAdapter.setmOnclickShare(new CircleDetailAdapter.SetOnclickShare() {
            @Override
            public void shareData(int position, String shareUrl) {
                //分享
                if (mSharePopupWindow != null) {
                    // The popup is assigned just below this listener. The null check covers a
                    // callback that arrives before that assignment.
                    mSharePopupWindow.showAtLocation(ivShare, Gravity.BOTTOM, 0, 0);
                    mSharePopupWindow.shareContent("幼教管理商学院", "帖子分享", "" + shareUrl);
                }
            }

            @Override
            public void commentData(String id, int position) {
                //显示评论 和键盘
                mCommentId = "" + id;
                // The bar is shown on demand here. sendResponse hides it again after a successful
                // reply.
                llBottom.setVisibility(View.VISIBLE);
                SoftInputUtils.showKeyboard(edtContent);
            }
        });

        //分享
        mSharePopupWindow = new SharePopupWindow(this, new SharePopupWindow.OnShareCallback() {
            @Override
            public void wxShare() {
                //微信好友分享
            }

            @Override
            public void circleShare() {
                //微信朋友圈分享
            }

            @Override
            public void linkCopy() {
                //复制链接
            }
        });

        //键盘 监听
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
            }
        });

        // Every Integer posted on the bus reaches onNext, but only 1001 resets to page 1 and
        // reloads. onSubscribe keeps the Disposable so onDestroy can end the subscription.
        RxBus.getInstance()
                .toObservable(Integer.class)
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onNext(Integer event) {
                        if (event == 1001) {
                            //发帖成功 需要刷新数据
                            mPage = 1;
                            getCommentList();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mBusDisposable = d;
                    }
                });
    }

    @NonNull
    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(final View decorView, final View contentView) {
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                //判断窗口可见区域大小
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                //判断可见高度
                int screenBottom = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
                int keypadHeight = screenBottom - r.bottom;


                if (keypadHeight != 0) {
                    //键盘不为0即键盘是弹出
                    int paddingBottom = contentView.getPaddingBottom();
                    //判断是否需要做改变
                    if (paddingBottom != keypadHeight) {
                        contentView.setPadding(0, 0, 0, keypadHeight);
                    }
                } else {

                    if (contentView.getPaddingBottom() != 0) {
                        contentView.setPadding(0, 0, 0, 0);
                    }
                }
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();

        mPage = 1;
        getCommentList();

    }

    /**
     * Posts type, topic id, page and page size as JSON. A loading dialog covers every request and
     * is dismissed on each of the three outcomes. mPage is read inside the callbacks, so the
     * branch chosen follows the value at response time.
     */
    private void getCommentList() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CIRCLE_DETAIL_COMMENT_LIST)
                .addParam("content_type", "" + mType)
                .addParam("topic_id", "" + mId)
                .addParam("page_start", "" + mPage)
                .addParam("page_size", "" + mPageSize)
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String response, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // The whole response string is mapped to CircleDetailCommentBean. The
                        // topic header and the post list both come from its topic_info.
                        final CircleDetailCommentBean mBean = JSONUtils.jsonString2Bean(response, CircleDetailCommentBean.class);
                        if (mPage == 1) {
                            // Header fields are set inside try so that a missing or failing field
                            // there only logs a stack trace. The list below is still replaced.
                            try {
                                mShareUrl = mBean.getTopic_info().getShare_url();
                                tvTitle.setText("" + mBean.getTopic_info().getTitle());
                                ImageUtils.getPic(mBean.getTopic_info().getBack_image(), ivImg, mContext, R.mipmap.tu_20);
                                tvPersonNumber.setText(mBean.getTopic_info().getMember_count()+"个成员");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            //是否关注
                            if ("1".equals(mBean.getTopic_info().getIs_collect())){
                                tvConcern.setCompoundDrawables(null,null,null,null);
                                tvConcern.setTextColor(getResources().getColor(R.color.white));
                                tvConcern.setBackgroundResource(R.drawable.shape_bg_gray);
                                tvConcern.setText("已关注");
                            }else {
                                tvConcern.setText("关注");
                                Drawable drawable= getResources().getDrawable(R.mipmap.guanzhu);
                                // setCompoundDrawables uses the drawable's own bounds, so they are
                                // set to its minimum size first; without this the icon would not
                                // show.
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tvConcern.setCompoundDrawables(drawable,null,null,null);
                                tvConcern.setTextColor(getResources().getColor(R.color.theme));
                                tvConcern.setBackgroundResource(R.drawable.shape_theme_25radus_border_bg_ffffff);
                            }


                            // Page 1 replaces the adapter's data. Later pages go through addmBean
                            // instead.
                            mAdapter.setmBean(mBean.getTopic_info().getCommunity_list());
                            refresh.finishRefresh();
                        } else {
                            refresh.finishLoadMore();
                            // An empty page appends nothing, and mPage keeps its incremented
                            // value.
                            if (mBean.getTopic_info().getCommunity_list().size() > 0) {
                                mAdapter.addmBean(mBean.getTopic_info().getCommunity_list());
                            }
                        }
                        // Refreshes the whole list for both the replace and the append cases.
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // Stops whichever indicator matches the request kind, as onFailure does.
                        // A failed later page is asked for again on the next load.
                        if (mPage == 1) {
                            refresh.finishRefresh();
                        } else {
                            refresh.finishLoadMore();
                            mPage--;
                        }
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // Mirrors onError: the matching indicator is stopped, and on later pages
                        // mPage steps back so the next load asks for the same page again.
                        if (mPage == 1) {
                            refresh.finishRefresh();
                        } else {
                            refresh.finishLoadMore();
                            mPage--;
                        }
                    }
                });
    }

    @Override
    protected int getStatusBarColor() {
        // A transparent status bar plus no fitsSystemWindows lets the header image draw under the
        // status bar.
        return R.color.transparent;
    }

    @Override
    protected boolean needFitsSystemWindows() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_detail;
    }

    @OnClick({R.id.iv_back, R.id.iv_editor, R.id.iv_add_photo, R.id.iv_share, R.id.tv_send, R.id.ll_new, R.id.ll_essence, R.id.tv_concern})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_editor://编辑发贴
                if (LoginCheckUtils.check()) {
                    //调用登录 方法
                    LoginCheckUtils.showLogin(mContext, ivShare, new TipsPopupWindow.OnTipsCallback() {
                        @Override
                        public void submit() {
                            Intent login = new Intent(mContext, LoginActivity.class);
                            startActivity(login);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    return;
                }
                Intent intent = new Intent(this, EditorPublicActivity.class);
                intent.putExtra("id", "" + mId);
                // Request code 101 is the one onActivityResult matches to reload the list after
                // publishing.
                startActivityForResult(intent,101);

                break;
            case R.id.iv_add_photo:

                if (LoginCheckUtils.check()) {
                    //调用登录 方法
                    LoginCheckUtils.showLogin(mContext, ivShare, new TipsPopupWindow.OnTipsCallback() {
                        @Override
                        public void submit() {
                            Intent login = new Intent(mContext, LoginActivity.class);
                            startActivity(login);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    return;
                }

                // Picker setup: at most one image, preview on, crop off, compression on at quality
                // 100, camera tile per isShow, four columns per row. The chosen files are read
                // later through getCompressPath in uploadImg.
                FunctionConfig config = new FunctionConfig();
                config.setType(1);
                config.setCompress(isCompress);
                config.setEnablePixelCompress(true);
                config.setEnableQualityCompress(true);

                config.setMaxSelectNum(1);
                config.setSelectMode(2);

                config.setShowCamera(isShow);

                config.setEnablePreview(true);
                config.setEnableCrop(false);
                config.setPreviewVideo(isPreviewVideo);
                config.setCheckNumMode(isCheckNumMode);

                config.setCompressQuality(100);
                config.setImageSpanCount(4);
                // The current selection is handed to the picker before mSelectMedia is replaced
                // with a new empty list below.
                config.setSelectMedia(mSelectMedia);

                config.setCompressFlag(1);
                // 初始化config配置信息
                PictureConfig.init(config);
                // 打开图片选择
                PictureConfig.getPictureConfig().openPhoto(this, mResultCallback);

                // The selection marker is hidden and the selection emptied while picking; both are
                // shown again by mResultCallback when an image comes back.
                ivSelected.setVisibility(View.GONE);
                mSelectMedia = new ArrayList<>();

                break;
            case R.id.iv_share://分享
                if (LoginCheckUtils.check()) {
                    //调用登录 方法
                    LoginCheckUtils.showLogin(mContext, ivShare, new TipsPopupWindow.OnTipsCallback() {
                        @Override
                        public void submit() {
                            Intent login = new Intent(mContext, LoginActivity.class);
                            startActivity(login);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    return;
                }
                if (mSharePopupWindow != null) {
                    mSharePopupWindow.showAtLocation(ivShare, Gravity.BOTTOM, 0, 0);
                    mSharePopupWindow.shareContent("幼教管理商学院", "话题分享", "" + mShareUrl);
                }
                break;
            case R.id.ll_new://最新
                // Switching tabs changes content_type and restarts at page 1 before the tab
                // styling is swapped.
                mType = 1;
                mPage = 1;
                getCommentList();
                tvNew.setTextColor(getResources().getColor(R.color.theme));
                tvEssence.setTextColor(getResources().getColor(R.color.color_666666));

                viewNew.setVisibility(View.VISIBLE);
                viewEssence.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_essence://精华
                // Same as the ll_new case, with content_type 2 and the styling reversed.
                mType = 2;
                mPage = 1;
                getCommentList();

                tvNew.setTextColor(getResources().getColor(R.color.color_666666));
                tvEssence.setTextColor(getResources().getColor(R.color.theme));

                viewNew.setVisibility(View.INVISIBLE);
                viewEssence.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_concern:
                if (LoginCheckUtils.check()) {
                    //调用登录 方法
                    LoginCheckUtils.showLogin(mContext, ivShare, new TipsPopupWindow.OnTipsCallback() {
                        @Override
                        public void submit() {
                            Intent login = new Intent(mContext, LoginActivity.class);
                            startActivity(login);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    return;
                }
                // setConcern toggles the follow state on the server and flips the button from its
                // current label.
                setConcern();
                break;
            case R.id.tv_send:
                if (LoginCheckUtils.check()) {
                    //调用登录 方法
                    LoginCheckUtils.showLogin(mContext, ivShare, new TipsPopupWindow.OnTipsCallback() {
                        @Override
                        public void submit() {
                            Intent login = new Intent(mContext, LoginActivity.class);
                            startActivity(login);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    return;
                }
                //发送评论
                String content = edtContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(mContext, "请输入评论内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                SoftInputUtils.hideKeyboard(edtContent);

                // With images selected, uploadImg runs first and calls sendResponse only after it
                // has URLs. Without images, the reply goes out with mImage as "".
                if (mSelectMedia.size() > 0) {
                    //先上传图片
                    uploadImg();
                } else {
                    sendResponse();
                }
                break;
        }
    }

    /**
     * The same request serves to follow and to unfollow. On success the UI state is taken from
     * tvConcern's current label rather than from the response. The member count is parsed back
     * from its label: a count of 12 becomes 13 on follow and 11 on unfollow. onFailure dismisses
     * the dialog without a toast.
     */
    private void setConcern() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CIRCLE_CONCERN)
                .addParam("topic_id", "" + mId)
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String response, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(msg);
                        //关注
                        if(tvConcern.getText().toString().equals("关注")){
                            tvConcern.setCompoundDrawables(null,null,null,null);
                            tvConcern.setTextColor(getResources().getColor(R.color.white));
                            tvConcern.setBackgroundResource(R.drawable.shape_bg_gray);
                            tvConcern.setText("已关注");

                            // Integer.parseInt throws NumberFormatException if the label holds
                            // anything other than a number and the suffix.
                            int has = Integer.parseInt(tvPersonNumber.getText().toString().trim().replace("个成员",""))+1;
                            tvPersonNumber.setText(has+"个成员");
                        }else {
                            //取消关注
                            int has = Integer.parseInt(tvPersonNumber.getText().toString().trim().replace("个成员",""))-1;
                            // Unfollowing never shows a negative count. A parsed 0 stays 0.
                            if(has<=0){
                                has = 0;
                            }
                            tvPersonNumber.setText(has+"个成员");

                            tvConcern.setText("关注");
                            Drawable drawable= getResources().getDrawable(R.mipmap.guanzhu);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tvConcern.setCompoundDrawables(drawable,null,null,null);
                            tvConcern.setTextColor(getResources().getColor(R.color.theme));
                            tvConcern.setBackgroundResource(R.drawable.shape_theme_25radus_border_bg_ffffff);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                    }
                });
    }

    /**
     * Checks the text again because it is also reached from uploadImg's callback. comments_id is
     * always sent as "". On success it hides the bar and clears the text, the images and the
     * marker, but does not reload the list.
     */
    private void sendResponse() {
        String content = edtContent.getText().toString().trim();
        //发送评论
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(mContext, "请输入评论内容", Toast.LENGTH_SHORT).show();
            return;
        }
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CIRCLE_RESPONSE_COMMENT)
                .addParam("community_id", "" + mCommentId)//帖子id
                .addParam("comments_id", "")//评论id回复评论id
                .addParam("content", "" + content)
                .addParam("images", "" + mImage)
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String response, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();

                        llBottom.setVisibility(View.GONE);
                        mImage = "";
                        mSelectMedia.clear();
                        edtContent.setText("");
                        ivSelected.setVisibility(View.GONE);
                        toast(msg);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                    }
                });
    }

    //上传图片
    private void uploadImg() {
        // Builds a multipart post with one "images[]" part per selected item, each named after its
        // compressed file. On success the response's thumb_url array is joined with commas, for
        // example ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg", and stored in mImage.
        StyledDialogUtils.getInstance().loading(this);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.UPLOAD_PHOTOS);
        for (int i = 0; i < mSelectMedia.size(); i++) {
            // The compressed path is used because the picker was configured with compression on.
            builder.addFile("images[]", "" + new File(mSelectMedia.get(i).getCompressPath()).getName(),
                    new File(mSelectMedia.get(i).getCompressPath()));
        }
        builder.post()
                .build()
                .enqueue(this, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String response, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(msg);
                        mImage = "";
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.has("thumb_url") && !jsonObject.isNull("thumb_url")) {
                                final JSONArray jsonArray = jsonObject.getJSONArray("thumb_url");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    if (i == 0) {
                                        mImage = "" + jsonArray.getString(i);
                                    } else {
                                        mImage = mImage + "," + jsonArray.getString(i);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // A missing, null or empty thumb_url leaves mImage as "". The reply is
                        // then not sent and a toast is shown instead.
                        if (!"".equals(mImage)) {
                            sendResponse();//上传图片后 发送评论
                        } else {
                            Toast.makeText(mContext, "数据异常", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                    }
                });
    }

    /**
     * Pull-to-refresh is disabled in initData, so reloads use the page-1 calls elsewhere in this
     * class.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        //下拉刷新
    }

    /**
     * Loads the next page. mPage is incremented before the request and set back if the request
     * fails.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        //加载更多
        mPage++;
        getCommentList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 101 with RESULT_OK counts as a published post. It triggers the same page-1
        // reload as bus event 1001.
        if(resultCode == RESULT_OK && requestCode == 101){
            //发帖成功
            mPage = 1;
            getCommentList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A closed screen leaves the bus and no longer reloads.
        mBusDisposable.dispose();
    }

    /**
     * 选择图片回调
     */
    private PictureConfig.OnSelectResultCallback mResultCallback = new PictureConfig.OnSelectResultCallback() {
        // A non-empty result replaces mSelectMedia with the picker's own list and shows the
        // marker. tv_send then uploads that list.
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            // An empty result only hides the marker; the selection was emptied when the picker
            // opened.
            if (resultList.size() != 0) {
                mSelectMedia = resultList;

                Log.i("callBack_result", mSelectMedia.size() + "");
                if (mSelectMedia != null) {
                    ivSelected.setVisibility(View.VISIBLE);
                }
            } else {
                //没有选择图片
                ivSelected.setVisibility(View.GONE);
            }
        }
    };
}
