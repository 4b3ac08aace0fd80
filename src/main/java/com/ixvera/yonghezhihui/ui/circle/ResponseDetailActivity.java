/*
 * Shows one community post with its paged comment list, and lets the user reply, like, share,
 * report, delete and attach a photo. initData wires the views, adapters and popups, subscribes to
 * the RxBus, and then calls getResponseList. That method loads page mPage: page 1 replaces the
 * header fields and the list, and later pages append to the list. A reply goes through
 * onViewClicked, either to uploadImg and then sendResponse, or straight to sendResponse; uploadImg
 * stores the returned image URLs in mImage, which sendResponse posts and then clears. mResponseId
 * holds the comment being replied to. Successful writes post 1001 on the RxBus, and a sent reply
 * also reloads the list from page 1.
 */
package com.ixvera.yonghezhihui.ui.circle;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.yonghezhihui.BaseActivity;
import com.ixvera.yonghezhihui.MyApplication;
import com.ixvera.yonghezhihui.R;
import com.ixvera.yonghezhihui.adapter.PhotoShowAdapter;
import com.ixvera.yonghezhihui.api.NetUrlUtils;
import com.ixvera.yonghezhihui.http.BaseCallBack;
import com.ixvera.yonghezhihui.http.BaseOkHttpClient;
import com.ixvera.yonghezhihui.pop.MorePopupWindow;
import com.ixvera.yonghezhihui.pop.ReportPopupWindow;
import com.ixvera.yonghezhihui.pop.SharePopupWindow;
import com.ixvera.yonghezhihui.pop.TipsPopupWindow;
import com.ixvera.yonghezhihui.ui.circle.adapter.ResponseAdapter;
import com.ixvera.yonghezhihui.ui.circle.adapter.ResponseCommentAdapter;
import com.ixvera.yonghezhihui.ui.circle.bean.CommentsBean;
import com.ixvera.yonghezhihui.ui.circle.bean.CommunityCommentsBean;
import com.ixvera.yonghezhihui.ui.circle.bean.ResponseDetailBean;
import com.ixvera.yonghezhihui.utils.AppDate;
import com.ixvera.yonghezhihui.utils.RxBus;
import com.ixvera.yonghezhihui.utils.SoftInputUtils;
import com.ixvera.yonghezhihui.utils.StyledDialogUtils;
import com.ixvera.yonghezhihui.widget.CustomGridView;
import com.ixvera.yonghezhihui.widget.CustomRecyclerView;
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

public class ResponseDetailActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.ll_praise)
    LinearLayout llPraise;
    @BindView(R.id.tv_praise)
    TextView tvPraise;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.rv_response)
    CustomRecyclerView rvResponse;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.ll_response_person)
    LinearLayout llResponsePerson;
    @BindView(R.id.tv_response_name)
    TextView tvResponseName;
    @BindView(R.id.gv_photo)
    CustomGridView gvPhoto;
    @BindView(R.id.iv_add_photo)
    ImageView ivAddPhoto;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.iv_selected)
    ImageView ivSelected;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;
    /**
     * A new report popup is created each time report is chosen from the more popup, and it is kept
     * in this field so its own callbacks can dismiss it.
     */
    private ReportPopupWindow mReportPopupWindow;
    private SharePopupWindow mSharePopupWindow;
    private MorePopupWindow mMorePopupWindow;
    //删除
    private TipsPopupWindow mTipsPopupWindow;
    /**
     * Media picked in the photo picker. A non-empty list makes tv_send upload before sending. It
     * is replaced by the picker result, reset to a new list when the picker opens, and cleared
     * after a successful send.
     */
    private List<LocalMedia> mSelectMedia = new ArrayList<>();
    /** The bus subscription that reloads on 1002, ended at onDestroy. */
    private Disposable mBusDisposable;
    private boolean isShow = true; //是否有相机
    private boolean isPreviewVideo = true;  //是否能预览视频
    private boolean isCompress = true; //是否压缩
    private boolean isCheckNumMode = false; //是否显示数字

    /**
     * Post id taken from the "id" intent extra. Every request sends it as community_id.
     */
    private String mId = "";
    /**
     * Page to load, starting at 1. onRefresh resets it to 1 and onLoadMore raises it by one before
     * loading; the error and failure callbacks for later pages lower it again.
     */
    private int mPage = 1;
    /**
     * Fixed page size sent as page_size on every list request.
     */
    private int mPageSize = 10;
    private ResponseAdapter mAdapter;
    /**
     * Response from the last successful page-1 load, and null until one arrives. The like and
     * comment handlers check it for null, and the reply callbacks index into its comment list.
     */
    private ResponseDetailBean mResponseDetailBean;
    /**
     * Id of the comment being replied to, sent as comments_id. The empty string means the reply
     * goes to the post itself and turns on the status check in tv_send.
     */
    private String mResponseId = "";
    private PhotoShowAdapter mShowAdapter;
    /**
     * Comma-joined image URLs returned by uploadImg and sent as images. It is empty when the reply
     * has no picture, and it is reset after each successful send.
     */
    private String mImage = "";
    /**
     * Link handed to the share popup; each page-1 load replaces it with share_url from the
     * response.
     */
    private String mShareUrl = "http://www.baidu.com/";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_response_detail;
    }

    @Override
    protected void initData() {
        initTitle("标题");

        mId = getIntent().getStringExtra("id");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvResponse.setLayoutManager(manager);
        rvResponse.setFocusable(false);
        gvPhoto.setFocusable(false);

        rvResponse.setHasFixedSize(true);
        rvResponse.setNestedScrollingEnabled(false);

        // The activity is both the refresh and the load-more listener, and both paths end in
        // getResponseList with a different mPage.
        refresh.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);

        mAdapter = new ResponseAdapter(this);
        rvResponse.setAdapter(mAdapter);
        // Tapping a top-level comment makes it the reply target: its author name goes into the
        // reply-to bar, its id goes into mResponseId, the bar is shown and the keyboard opens.
        // position indexes the comment list of the page-1 bean.
        mAdapter.setmSetResponseCallback(new ResponseAdapter.SetResponseCallback() {
            @Override
            public void setItemOnclick(int position) {
                tvResponseName.setText(mResponseDetailBean.getCommunity_info().getCommunity_comments().get(position).getFrom_name() + "");
                mResponseId = mResponseDetailBean.getCommunity_info().getCommunity_comments().get(position).getId() + "";
                llResponsePerson.setVisibility(View.VISIBLE);
                SoftInputUtils.showKeyboard(edtContent);
            }
        });
        // Tapping a nested comment, at childPosition inside the comment at position. When its
        // is_top is "0", only a user who is its sender or its recipient may reply, and anyone else
        // gets a toast. Any other is_top value lets everyone reply.
        mAdapter.setmResponseThirdClick(new ResponseCommentAdapter.SetResponseThirdClick() {
            @Override
            public void onThirdClick(int position, int childPosition) {
                if ("0".equals(mResponseDetailBean.getCommunity_info().getCommunity_comments().get(position).getComments().get(childPosition).getIs_top())) {
                    // The stored user id is compared with from_user_id and to_user_id, each turned
                    // into a string by appending "" so that equals compares text with text.
                    if (MyApplication.mPreferenceProvider.getUId().equals(mResponseDetailBean.getCommunity_info().getCommunity_comments().get(position).getComments().get(childPosition).getFrom_user_id() + "") ||
                            MyApplication.mPreferenceProvider.getUId().equals(mResponseDetailBean.getCommunity_info().getCommunity_comments().get(position).getComments().get(childPosition).getTo_user_id() + "")) {
                        tvResponseName.setText(mResponseDetailBean.getCommunity_info().getCommunity_comments().get(position).getComments().get(childPosition).getFrom_name() + "");
                        mResponseId = mResponseDetailBean.getCommunity_info().getCommunity_comments().get(position).getComments().get(childPosition).getId() + "";
                        llResponsePerson.setVisibility(View.VISIBLE);
                        SoftInputUtils.showKeyboard(edtContent);
                    } else {
                        Toast.makeText(mContext, "不可评论", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    tvResponseName.setText(mResponseDetailBean.getCommunity_info().getCommunity_comments().get(position).getComments().get(childPosition).getFrom_name() + "");
                    mResponseId = mResponseDetailBean.getCommunity_info().getCommunity_comments().get(position).getComments().get(childPosition).getId() + "";
                    llResponsePerson.setVisibility(View.VISIBLE);
                    SoftInputUtils.showKeyboard(edtContent);
                }
            }
        });

        mShowAdapter = new PhotoShowAdapter(this);
        gvPhoto.setAdapter(mShowAdapter);

        // The more popup offers report and delete. Each choice dismisses the more popup first and
        // then opens its own popup centred over ivMore.
        mMorePopupWindow = new MorePopupWindow(mContext, new MorePopupWindow.OnMoreCallback() {
            @Override
            public void report() {
                if (mMorePopupWindow != null) {
                    mMorePopupWindow.dismiss();
                }
                // Submitting the report popup dismisses it and passes the entered text on to
                // reportData.
                mReportPopupWindow = new ReportPopupWindow(mContext, new ReportPopupWindow.OnReportCallback() {
                    @Override
                    public void cancel() {
                        if (mReportPopupWindow != null) {
                            mReportPopupWindow.dismiss();
                        }
                    }

                    @Override
                    public void submit(String content) {
                        if (mReportPopupWindow != null) {
                            mReportPopupWindow.dismiss();
                        }
                        reportData(content);
                    }
                });
                mReportPopupWindow.showAtLocation(ivMore, Gravity.CENTER, 0, 0);
            }

            @Override
            public void delete() {
                if (mMorePopupWindow != null) {
                    mMorePopupWindow.dismiss();
                }
                // Delete asks for confirmation first. Only submit runs deleteData; cancel just
                // closes the popup.
                mTipsPopupWindow = new TipsPopupWindow(mContext, new TipsPopupWindow.OnTipsCallback() {
                    @Override
                    public void cancel() {
                        if (mTipsPopupWindow != null) {
                            mTipsPopupWindow.dismiss();
                        }
                    }

                    @Override
                    public void submit() {
                        if (mTipsPopupWindow != null) {
                            mTipsPopupWindow.dismiss();
                        }
                        deleteData();
                    }
                });
                mTipsPopupWindow.showAtLocation(ivMore, Gravity.CENTER, 0, 0);
                // Button names and the title are set after the popup is shown, on the same
                // instance.
                mTipsPopupWindow.setButtonName("取消", "确定");
                mTipsPopupWindow.setTitle("", "删除后不可撤回\n是否确定删除此文章");
            }
        });

        // The share popup is created once here and shown from the ll_share click, which also
        // passes it the title and mShareUrl.
        mSharePopupWindow = new SharePopupWindow(mContext, new SharePopupWindow.OnShareCallback() {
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

        // Only the integer 1002 restarts the list from page 1. Other integers are ignored here,
        // including the 1001 this screen posts itself.
        RxBus.getInstance().toObservable(Integer.class).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                mBusDisposable = d;
            }

            @Override
            public void onNext(Integer event) {
                if (event == 1002) {
                    mPage = 1;
                    getResponseList();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

        // The first load uses mPage at its starting value of 1.
        getResponseList();
    }

    //获取回复列表
    private void getResponseList() {
        // The loading dialog is shown for each request and dismissed in every callback branch
        // below.
        StyledDialogUtils.getInstance().loading(mContext);
        // mPage itself is sent as page_start, so the third page sends page_start 3 with page_size
        // 10.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.CIRCLE_CONTENT_DETAIL)
                .addParam("community_id", mId + "")
                .addParam("page_start", mPage + "")
                .addParam("page_size", mPageSize + "")
                .json().post().build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String response, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // The no-data view is hidden first and shown again only when a page-1
                        // response has no comments.
                        llytNoData.setVisibility(View.GONE);
                        ResponseDetailBean bean = JSONUtils.jsonString2Bean(response, ResponseDetailBean.class);
                        // Page 1 replaces the bean, the header, the like state and the list. Later
                        // pages only stop the load-more indicator and append.
                        if (mPage == 1) {
                            mShareUrl = bean.getShare_url();
                            refresh.finishRefresh();
                            mResponseDetailBean = bean;
                            // Passes the post author's user id, as a string, to the more popup.
                            mMorePopupWindow.hideDelete(mResponseDetailBean.getCommunity_info().getUser_id() + "");
                            mAdapter.setmBean(bean.getCommunity_info().getCommunity_comments());
                            mAdapter.notifyDataSetChanged();

                            // The empty check runs only for page 1, so an empty later page leaves
                            // the existing list on screen.
                            if (bean.getCommunity_info().getCommunity_comments().size() == 0) {
                                llytNoData.setVisibility(View.VISIBLE);
                            }

                            // An is_collection value of "1" is drawn as liked with response_zaned,
                            // and any other value with response_zan. setBounds is required because
                            // setCompoundDrawables draws with the drawable's own bounds.
                            if ("1".equals(bean.getCommunity_info().getIs_collection())) {
                                Drawable drawable = getResources().getDrawable(R.mipmap.response_zaned);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tvPraise.setCompoundDrawables(drawable, null, null, null);
                            } else {
                                Drawable drawable = getResources().getDrawable(R.mipmap.response_zan);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tvPraise.setCompoundDrawables(drawable, null, null, null);
                            }

                            // Any exception from the avatar load is only printed, so the name,
                            // time and text below are still filled in.
                            try {
                                ImageUtils.getPic(bean.getCommunity_info().getAvatar() + "", ivHeader, mContext,
                                        R.mipmap.tou_06);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            tvName.setText(bean.getCommunity_info().getUsername() + "");
                            // createtime is formatted by AppDate.timedate before it is displayed.
                            tvTime.setText(AppDate.timedate(bean.getCommunity_info().getCreatetime()) + "");
                            tvContent.setText(bean.getCommunity_info().getContent() + "");
                            tvPraise.setText(bean.getCommunity_info().getLike_count() + "");

                            // images is a comma-separated string; "a.jpg,b.jpg" gives a two-entry
                            // grid. A null or empty value leaves the grid as it was.
                            if (bean.getCommunity_info().getImages() != null && !"".equals(bean.getCommunity_info().getImages())) {
                                try {
                                    List<String> list = new ArrayList<>();
                                    String[] strings = bean.getCommunity_info().getImages().split(",");
                                    for (int i = 0; i < strings.length; i++) {
                                        list.add(strings[i]);
                                    }

                                    mShowAdapter.setmPhotos(list);
                                    mShowAdapter.notifyDataSetChanged();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            refresh.finishLoadMore();
                            // An empty later page adds nothing, and mPage stays at the page that
                            // came back empty.
                            if (bean.getCommunity_info().getCommunity_comments().size() > 0) {
                                mAdapter.addmBean(bean.getCommunity_info().getCommunity_comments());
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // Only the indicator that started the request is finished: refresh for
                        // page 1, load-more otherwise. A failed later page is asked for again on
                        // the next load.
                        if (mPage == 1) {
                            refresh.finishRefresh();
                            llytNoData.setVisibility(View.VISIBLE);
                        } else {
                            refresh.finishLoadMore();
                            mPage--;
                        }
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // A transport failure finishes the same indicator and rolls back mPage as
                        // an error does, but does not show the no-data view.
                        if (mPage == 1) {
                            refresh.finishRefresh();
                        } else {
                            refresh.finishLoadMore();
                            mPage--;
                        }
                    }
                });
    }

    /**
     * One handler serves all six clickable views, and it dispatches on the view id.
     */
    @OnClick({R.id.iv_add_photo, R.id.iv_more, R.id.ll_share, R.id.ll_praise, R.id.tv_send, R.id.ll_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The comment button is refused when the post status is "0". Otherwise it clears
            // mResponseId so the reply goes to the post, hides the reply-to bar and opens the
            // keyboard. With no bean loaded yet, the status check is skipped.
            case R.id.ll_comment:
                if (mResponseDetailBean != null) {
                    if ("0".equals(mResponseDetailBean.getCommunity_info().getStatus())) {
                        Toast.makeText(mContext, "禁止评论", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                mResponseId = "";
                llResponsePerson.setVisibility(View.GONE);
                SoftInputUtils.showKeyboard(edtContent);
                break;
            case R.id.iv_add_photo:
                // Picker settings: at most one item, no crop, compression on, output quality 100
                // and four thumbnails per row.
                FunctionConfig config = new FunctionConfig();
                config.setType(1);
                config.setCompress(isCompress);//是否压缩
                config.setEnablePixelCompress(true); //是否启用像素压缩
                config.setEnableQualityCompress(true); //是否启质量压缩
                config.setMaxSelectNum(1);
                config.setSelectMode(2);
                config.setShowCamera(isShow);  //显示拍照按钮
                config.setEnablePreview(true);  //是否打开预览选项
                config.setEnableCrop(false); //是否打开剪切
                config.setPreviewVideo(isPreviewVideo);  //是否预览视频
                config.setCheckNumMode(isCheckNumMode); //是否显示勾选数
                config.setCompressQuality(100);// 图片压缩后输出质量
                config.setImageSpanCount(4);// 每行显示个数
                config.setSelectMedia(mSelectMedia); // 已选择的图片
                config.setCompressFlag(1);
                PictureConfig.init(config);
                PictureConfig.getPictureConfig().openPhoto(this, mResultCallback);
                // The selected-image marker is hidden and the selection emptied while picking;
                // mResultCallback shows it again only when something was chosen.
                ivSelected.setVisibility(View.GONE);
                mSelectMedia = new ArrayList<>();
                break;
            // The more popup drops down from the ivMore icon.
            case R.id.iv_more:
                if (mMorePopupWindow != null) {
                    mMorePopupWindow.showAsDropDown(ivMore, 0, 0);
                }
                break;
            // The share popup is shown at the bottom first, and then given the title and the
            // current mShareUrl.
            case R.id.ll_share:
                if (mSharePopupWindow != null) {
                    mSharePopupWindow.showAtLocation(tvShare, Gravity.BOTTOM, 0, 0);
                    mSharePopupWindow.shareContent("幼教管理商学院", "帖子分享", mShareUrl + "");
                }
                break;
            case R.id.ll_praise:
                // Liking needs the loaded bean, because setPraiseData flips its like flag and
                // count on success.
                if (mResponseDetailBean == null) {
                    Toast.makeText(mContext, "数据获取失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                setPraiseData();
                break;
            case R.id.tv_send:
                // The status check applies only to replies to the post itself, where mResponseId
                // is empty. Replies to a comment skip it.
                if ("".equals(mResponseId)) {
                    if (mResponseDetailBean != null) {
                        if ("0".equals(mResponseDetailBean.getCommunity_info().getStatus())) {
                            Toast.makeText(mContext, "禁止评论", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }

                if (TextUtils.isEmpty(edtContent.getText().toString().trim())) {
                    Toast.makeText(mContext, "请输入评论内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                llResponsePerson.setVisibility(View.GONE);
                SoftInputUtils.hideKeyboard(edtContent);
                // With picked media the upload runs first, and uploadImg calls sendResponse once
                // it has image URLs; without media the reply is sent at once.
                if (mSelectMedia.size() > 0) {
                    uploadImg();
                } else {
                    sendResponse();
                }
                break;
        }
    }

    /**
     * Reads and checks the input again, because it is also reached from uploadImg after an
     * asynchronous upload, not only from the tv_send click.
     */
    private void sendResponse() {
        String mContent = edtContent.getText().toString().trim();
        if (TextUtils.isEmpty(mContent)) {
            Toast.makeText(mContext, "请输入评论内容", Toast.LENGTH_SHORT).show();
            return;
        }
        StyledDialogUtils.getInstance().loading(mContext);
        // Posts community_id, comments_id from mResponseId (empty for the post), the trimmed
        // content, and images from mImage (empty for no picture).
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.CIRCLE_RESPONSE_COMMENT)
                .addParam("community_id", mId + "")
                .addParam("comments_id", mResponseId + "")
                .addParam("content", mContent + "")
                .addParam("images", mImage + "")
                .json().post().build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String response, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // On success the RxBus gets 1001, the reply target, image, selection and
                        // input are all cleared, and page 1 is reloaded so the new comment
                        // appears.
                        RxBus.getInstance().post(1001);
                        mImage = "";
                        mResponseId = "";
                        mSelectMedia.clear();
                        edtContent.setText("");
                        ivSelected.setVisibility(View.GONE);
                        toast(msg);
                        mPage = 1;
                        getResponseList();
                    }

                    // On error the input, mResponseId, mImage and mSelectMedia are left as they
                    // are, and only the server message is shown.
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


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number is raised before the request. If that page then fails, the callbacks in
        // getResponseList lower it again.
        mPage++;
        getResponseList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull to refresh always reloads from the first page and replaces the list.
        mPage = 1;
        getResponseList();
    }

    //点赞
    private void setPraiseData() {
        // The request carries only community_id. On success the local state is flipped without a
        // reload: a liked post with 5 likes becomes unliked with 4, and an unliked post with 5
        // becomes liked with 6.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.CIRCLE_PRAISE)
                .addParam("community_id", mId + "")
                .json().post().build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String response, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        RxBus.getInstance().post(1001);
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        if ("1".equals(mResponseDetailBean.getCommunity_info().getIs_collection())) {
                            mResponseDetailBean.getCommunity_info().setIs_collection("0");
                            mResponseDetailBean.getCommunity_info().setLike_count(mResponseDetailBean.getCommunity_info().getLike_count() - 1);
                            Drawable drawable = getResources().getDrawable(R.mipmap.response_zan);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tvPraise.setCompoundDrawables(drawable, null, null, null);
                            tvPraise.setText(mResponseDetailBean.getCommunity_info().getLike_count() + "");
                        } else {
                            mResponseDetailBean.getCommunity_info().setLike_count(mResponseDetailBean.getCommunity_info().getLike_count() + 1);
                            mResponseDetailBean.getCommunity_info().setIs_collection("1");
                            Drawable drawable = getResources().getDrawable(R.mipmap.response_zaned);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tvPraise.setCompoundDrawables(drawable, null, null, null);
                            tvPraise.setText(mResponseDetailBean.getCommunity_info().getLike_count() + "");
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
                    }
                });
    }

    //删除帖子
    private void deleteData() {
        // On success it posts 1001, returns RESULT_OK to the caller and closes the screen. On
        // error the screen stays open and shows the message.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.CIRCLE_DELETE_COMMENT)
                .addParam("community_id", mId + "")
                .json().post().build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String response, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        RxBus.getInstance().post(1001);
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                    }
                });

    }

    //举报
    private void reportData(String content) {
        // Sends the text from the report popup as report_content. The screen's state is not
        // changed on any outcome.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.CIRCLE_REPORT_COMMENT)
                .addParam("community_id", mId + "")
                .addParam("report_content", content + "")
                .json().post().build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String response, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                    }
                });
    }

    //上传图片
    private void uploadImg() {
        // Each selected item becomes an images[] part, named after its compressed file, and the
        // request is sent as multipart without the .json() call the other requests use.
        StyledDialogUtils.getInstance().loading(this);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(NetUrlUtils.UPLOAD_PHOTOS);
        for (int i = 0; i < mSelectMedia.size(); i++) {
            builder.addFile("images[]", new File(mSelectMedia.get(i).getCompressPath()).getName() + "", new File(mSelectMedia.get(i).getCompressPath()));
        }
        builder.post().build().enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String response, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                toast(msg);
                mImage = "";
                // thumb_url is joined with commas, so ["u1","u2"] gives "u1,u2". A missing or null
                // key, or a JSON error, leaves mImage empty; a toast is shown instead and no reply
                // is sent.
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.has("thumb_url") && !object.isNull("thumb_url")) {
                        JSONArray jsonArray = object.getJSONArray("thumb_url");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            if (i == 0) {
                                mImage = jsonArray.getString(i);
                            } else {
                                mImage = mImage + "," + jsonArray.getString(i);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (!"".equals(mImage)) {
                    // sendResponse shows a new loading dialog, because this one was dismissed at
                    // the start of onSuccess.
                    sendResponse();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A closed screen leaves the bus and no longer reloads.
        mBusDisposable.dispose();
    }

    /**
     * A non-empty result replaces mSelectMedia and shows the selected marker, and an empty result
     * hides it. The list is assigned directly, so the clear after a successful send empties this
     * same list.
     */
    private PictureConfig.OnSelectResultCallback mResultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) { // 结果回调
            if (resultList.size() != 0) {
                mSelectMedia = resultList;

                Log.i("callBack_result", mSelectMedia.size() + "");
                if (mSelectMedia != null) {
                    ivSelected.setVisibility(View.VISIBLE);
                }
            } else {
                ivSelected.setVisibility(View.GONE);
            }
        }
    };
}
