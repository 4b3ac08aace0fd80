/*
 * Shows the signed-in user's posts in a paged list and lets the user share a post or reply to it
 * from a bottom comment bar. Pull-to-refresh and load-more both go through getPostList, and the
 * shared mPage field decides whether a response replaces or extends the adapter data. A reply can
 * carry one picked image. When an image is picked, uploadImg sends it first, turns the returned
 * URLs into mImage, and then calls sendResponse. With no image, the send button calls sendResponse
 * directly. mCommentId, mSelectMedia and mImage carry state between the adapter callback, the
 * picker callback and the two requests.
 */
package com.ixvera.yonghezhihui.ui.my;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.yonghezhihui.BaseActivity;
import com.ixvera.yonghezhihui.R;
import com.ixvera.yonghezhihui.api.NetUrlUtils;
import com.ixvera.yonghezhihui.http.BaseCallBack;
import com.ixvera.yonghezhihui.http.BaseOkHttpClient;
import com.ixvera.yonghezhihui.pop.SharePopupWindow;
import com.ixvera.yonghezhihui.ui.my.adapter.PostAdapter;
import com.ixvera.yonghezhihui.ui.my.bean.PostListBean;
import com.ixvera.yonghezhihui.utils.SoftInputUtils;
import com.ixvera.yonghezhihui.utils.StyledDialogUtils;
import com.luck.picture.lib.model.FunctionConfig;
import com.luck.picture.lib.model.PictureConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的-》帖子
 */
public class PostActivity extends BaseActivity implements OnRefreshLoadMoreListener {


    @BindView(R.id.rv_post)
    RecyclerView rvPost;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tv_response_name)
    TextView tvResponseName;
    @BindView(R.id.ll_response_person)
    LinearLayout llResponsePerson;
    @BindView(R.id.iv_add_photo)
    ImageView ivAddPhoto;
    @BindView(R.id.iv_selected)
    ImageView ivSelected;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    private PostAdapter mAdapter;
    private SharePopupWindow mSharePopupWindow;
    /**
     * Page number sent as page_start. The value 1 means the response replaces the list, and any
     * higher value means it is appended.
     */
    private int mPage = 1;
    /**
     * Items asked for per request, sent as page_size.
     */
    private int mPageSize = 10;
    // 已选图片
    private List<LocalMedia> mSelectMedia = new ArrayList<>();
    /**
     * Passed to the picker as its show-camera option.
     */
    private boolean isShow = true;
    private boolean isPreviewVideo = true;
    private boolean isCompress = true;
    private boolean isCheckNumMode = false;//是否开启数字选择模式 类似QQ相册
    /**
     * URLs of the uploaded reply image, joined with commas. It stays empty when no image is
     * attached and is cleared after a reply is sent.
     */
    private String mImage = "";
    /**
     * Post the reply bar currently targets. It is set when the user taps comment on a row and sent
     * as community_id.
     */
    private String mCommentId = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_post;
    }

    @Override
    protected void initData() {
        // Wires the list, the adapter's share and comment callbacks, the share popup and the
        // refresh listeners, then loads page 1.
        initTitle("我的帖子");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvPost.setLayoutManager(manager);
        mAdapter = new PostAdapter(this);
        rvPost.setAdapter(mAdapter);
        // 分享、评论点击事件
        mAdapter.setmOnclickPost(new PostAdapter.SetOnclickPost() {
            @Override
            public void shareData(int position, String id) {
                if (mSharePopupWindow != null) {
                    mSharePopupWindow.showAtLocation(rvPost, Gravity.BOTTOM, 0, 0);
                }
                // A post without an id is shared with a fixed link in its place. The id, or that
                // link, is the third argument of shareContent.
                if (id == null) {
                    id = "http://www.baidu.com/";
                }
                mSharePopupWindow.shareContent("幼教管理商学院", "帖子分享", "" + id);
            }

            @Override
            public void commentData(String id, int position) {
                // The post id is kept as a string so that sendResponse can later send it as
                // community_id.
                mCommentId = "" + id;
                // Opens the bottom reply bar and focuses the input with the keyboard up, so the
                // user can type straight away.
                llBottom.setVisibility(View.VISIBLE);
                SoftInputUtils.showKeyboard(edtContent);
            }
        });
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

        // The activity itself handles both gestures: onRefresh resets mPage to 1 and onLoadMore
        // increments it before fetching.
        refresh.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);
        getPostList();
    }

    /**
     * Posts the page request for mPage as JSON. The callbacks end whichever refresh or load-more
     * gesture is running, and they also dismiss the loading dialog shown here.
     */
    private void getPostList() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MINE_POST_LIST)
                .addParam("page_size", mPageSize + "")                  // 每页数量
                .addParam("page_start", mPage + "")         // 页码
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String requestSuccess, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // The empty view is hidden on any successful response, even one whose list
                        // is empty.
                        llytNoData.setVisibility(View.GONE);
                        // 解析请求json对象的json数据
                        PostListBean bean = JSONUtils.jsonString2Bean(requestSuccess, PostListBean.class);
                        if (mPage == 1) {
                            refresh.finishRefresh();
                            mAdapter.setmBean(bean.getCommunity_list());
                        } else {
                            refresh.finishLoadMore();
                            mAdapter.addmBean(bean.getCommunity_list());
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // A failed first page shows the empty view. A failed later page undoes the
                        // increment from onLoadMore, so the next load-more asks for the same page.
                        // For example, page 3 fails, mPage goes back to 2, and the next load-more
                        // requests 3 again.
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
                        StyledDialogUtils.getInstance()
                                .dismissLoading();
                        // A network failure rolls back a later page the same way as onError does,
                        // but it leaves the empty view unchanged on page 1.
                        if (mPage == 1) {
                            refresh.finishRefresh();
                        } else {
                            refresh.finishLoadMore();
                            mPage--;
                        }
                    }
                });
    }

    @OnClick({R.id.iv_add_photo, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add_photo:
                // Builds the picker options: at most one item, no crop, preview on, quality 100
                // and four columns. The current selection is handed in as the picker's starting
                // selection before the field is reset below.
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
                config.setSelectMedia(mSelectMedia);
                config.setCompressFlag(1);
                PictureConfig.init(config);
                // Opens the picker. The result arrives later through mResultCallback, which may
                // replace mSelectMedia.
                PictureConfig.getPictureConfig().openPhoto(PostActivity.this, mResultCallback);
                // The selected-image marker stays hidden, and the selection empty, until the
                // picker callback reports a non-empty result.
                ivSelected.setVisibility(View.GONE);
                mSelectMedia = new ArrayList<>();
                break;
            case R.id.tv_send:
                // A blank or whitespace-only input is rejected here, before the keyboard is hidden
                // or any request is made.
                if (TextUtils.isEmpty(edtContent.getText().toString().trim())) {
                    Toast.makeText(mContext, "请输入评论内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                SoftInputUtils.hideKeyboard(edtContent);
                // With an image selected, only the upload starts here, and its success callback
                // sends the reply. A failed upload therefore sends no reply at all.
                if (mSelectMedia.size() > 0) {
                    // 先上传图片
                    uploadImg();
                } else {
                    sendResponse();
                }
                break;
        }
    }


    /**
     * 发送评论
     */
    private void sendResponse() {
        // The text is checked again because this method is also reached from the upload callback,
        // after the input may have changed.
        String content = edtContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(mContext, "请输入评论内容", Toast.LENGTH_SHORT).show();
            return;
        }
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CIRCLE_RESPONSE_COMMENT)
                .addParam("community_id", mCommentId + "")                  // 帖子ID
                .addParam("comments_id", "")        // 评论的ID
                .addParam("content", content + "")                  // 评论的内容
                .addParam("images", mImage + "")                  // 评论的图片
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String requestSuccess, String msg) {
                        // On success the bar is closed and the text, image URLs, selection and
                        // marker are all reset, so the next reply starts clean. The post list is
                        // not reloaded.
                        StyledDialogUtils.getInstance().dismissLoading();
                        llBottom.setVisibility(View.GONE);
                        mImage = "";
                        mSelectMedia.clear();
                        edtContent.setText("");
                        ivSelected.setVisibility(View.GONE);
                        toast(msg);
                    }

                    // On error or failure nothing is reset. Pressing send again repeats the whole
                    // path, including a new upload when an image is still selected.
                    @Override
                    public void onError(int errorCode, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance()
                                .dismissLoading();
                    }
                });
    }


    /**
     * 上传图片
     */
    private void uploadImg() {
        // Sends one multipart part named images[] per selected item, using the compressed file and
        // its file name. Unlike the other requests, the parameters are not sent as JSON.
        StyledDialogUtils.getInstance().loading(this);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.UPLOAD_PHOTOS);
        for (int i = 0; i < mSelectMedia.size(); i++) {
            builder.addFile("images[]", "" + new File(mSelectMedia.get(i).getCompressPath()).getName(),
                    new File(mSelectMedia.get(i).getCompressPath()));
        }
        builder.post()
                .build()
                .enqueue(this, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String requestSuccess, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        toast(msg);
                        mImage = "";
                        // The thumb_url array is joined with commas, so ["a","b"] becomes "a,b". A
                        // missing or null key, or a parse error, leaves mImage empty.
                        try {
                            JSONObject jsonObject = new JSONObject(requestSuccess);
                            if (jsonObject.has("thumb_url") && !jsonObject.isNull("thumb_url")) {
                                JSONArray thumbUrl = jsonObject.getJSONArray("thumb_url");
                                for (int k = 0; k < thumbUrl.length(); k++) {
                                    if (k == 0) {
                                        mImage = thumbUrl.getString(k);
                                    } else {
                                        mImage = mImage + "," + thumbUrl.getString(k);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The reply is sent only when at least one URL came back. Otherwise a data
                        // error toast is shown and the selection is kept.
                        if (!"".equals(mImage)) {
                            sendResponse();
                        } else {
                            Toast.makeText(mContext, "数据异常", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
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
        // The page is incremented before the request. The error and failure callbacks of
        // getPostList undo this if the page does not load.
        mPage++;
        getPostList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to page 1 makes the response replace the adapter's list instead of extending
        // it.
        mPage = 1;
        getPostList();
    }


    /**
     * 选择图片
     */
    private PictureConfig.OnSelectResultCallback mResultCallback
            = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            // A non-empty result replaces the selection. An empty result only hides the marker; the
            // selection was emptied when the picker opened.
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
