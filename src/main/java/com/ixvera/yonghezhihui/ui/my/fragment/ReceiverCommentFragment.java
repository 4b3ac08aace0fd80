/*
 * Shows the comments the user has received, split by their is_new flag into a "new" list and an
 * "old" list, and lets the user reply to one of them with text and an optional picture. loadData,
 * onRefresh and onLoadMore all go through getComment, with mPage as the shared page cursor: page 1
 * replaces both adapters' data, and later pages append to it. A reply tap in either list records
 * the target ids and opens the bottom input bar. Send either calls sendResponse directly, or first
 * calls uploadImg, which fills mImage and then calls sendResponse. A successful reply clears the
 * input state and reloads page 1.
 */
package com.ixvera.yonghezhihui.ui.my.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.yonghezhihui.LazyBaseFragments;
import com.ixvera.yonghezhihui.R;
import com.ixvera.yonghezhihui.api.NetUrlUtils;
import com.ixvera.yonghezhihui.http.BaseCallBack;
import com.ixvera.yonghezhihui.http.BaseOkHttpClient;
import com.ixvera.yonghezhihui.ui.my.adapter.CommentResponseAdapter;
import com.ixvera.yonghezhihui.ui.my.adapter.ReceiverCommentAdapter;
import com.ixvera.yonghezhihui.ui.my.bean.ReceiverCommentBean;
import com.ixvera.yonghezhihui.utils.SoftInputUtils;
import com.ixvera.yonghezhihui.utils.StyledDialogUtils;
import com.ixvera.yonghezhihui.widget.CustomRecyclerView;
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
 * 收到的评论
 */

public class ReceiverCommentFragment extends LazyBaseFragments implements OnRefreshLoadMoreListener {
    @BindView(R.id.tv_new_title)
    TextView tvNewTitle;
    @BindView(R.id.rv_new_comment)
    CustomRecyclerView rvNewComment;
    @BindView(R.id.tv_old_title)
    TextView tvOldTitle;
    @BindView(R.id.rv_old_comment)
    CustomRecyclerView rvOldComment;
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
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Both lists use the same adapter class: mNewAdapter gets items whose is_new is "1", and
     * mOldAdapter gets all the others. Their reply callbacks are identical.
     */
    private ReceiverCommentAdapter mNewAdapter, mOldAdapter;
    /**
     * Current picture selection, also passed to the picker as its preselection. When it is
     * non-empty, send goes through uploadImg before the reply is posted.
     */
    private List<LocalMedia> mSelectMedia = new ArrayList<>();
    /**
     * isShow, isPreviewVideo, isCompress and isCheckNumMode keep their initial values and are only
     * read when the picker is configured.
     */
    private boolean isShow = true;
    private boolean isPreviewVideo = true;
    private boolean isCompress = true;
    private boolean isCheckNumMode = false;
    /**
     * Holds the comma-joined thumb_url values from the last upload, e.g. two URLs a and b give
     * "a,b". It is sent as the images parameter and reset to "" after a successful reply.
     */
    private String mImage = "";            //上传的图片地址
    /**
     * Filled from the reply callback's communityId and sent as community_id. It stays "" until a
     * reply is tapped.
     */
    private String mCommentId = "";
    /**
     * Filled from the reply callback's commentId and sent as comments_id. It stays "" until a
     * reply is tapped.
     */
    private String mSecondId = "";
    /**
     * Set from the "type" string argument in initView and sent as the type parameter of every list
     * request.
     */
    private String mType = "";
    /**
     * 1-based page cursor shared by getComment's callbacks, onRefresh and onLoadMore. Page 1 means
     * replace and any higher page means append.
     */
    private int mPage = 1;
    private int mPageSize = 10;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.frag_receiver_comment, null);
        return mRootView;
    }

    @Override
    public void initView() {
        // Vertical scrolling is turned off in both layout managers, so the two lists do not scroll
        // on their own inside the refresh layout. setFocusable(false) keeps them from taking
        // focus.
        LinearLayoutManager newLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvNewComment.setLayoutManager(newLayoutManager);
        rvNewComment.setFocusable(false);
        LinearLayoutManager oldLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvOldComment.setLayoutManager(oldLayoutManager);
        rvOldComment.setFocusable(false);
        mNewAdapter = new ReceiverCommentAdapter(getActivity());
        // A reply tap stores commentId in mSecondId and communityId in mCommentId, shows the name,
        // opens the bottom bar and raises the keyboard. The old list's callback below does the
        // same.
        mNewAdapter.setmResponseCallback(new CommentResponseAdapter.CommentResponseCallback() {
            @Override
            public void Response(String commentId, int position, String communityId, String name) {
                // Concatenating with "" turns a null name into the text "null" rather than
                // throwing.
                tvResponseName.setText("" + name);
                mSecondId = commentId;
                mCommentId = communityId + "";
                llBottom.setVisibility(View.VISIBLE);
                SoftInputUtils.showKeyboard(edtContent);
            }
        });
        mOldAdapter = new ReceiverCommentAdapter(getActivity());
        mOldAdapter.setmResponseCallback(new CommentResponseAdapter.CommentResponseCallback() {
            @Override
            public void Response(String commentId, int position, String communityId, String name) {
                tvResponseName.setText("" + name);
                mSecondId = commentId;
                mCommentId = communityId + "";
                llBottom.setVisibility(View.VISIBLE);
                SoftInputUtils.showKeyboard(edtContent);
            }
        });
        rvOldComment.setAdapter(mOldAdapter);
        rvNewComment.setAdapter(mNewAdapter);
        refresh.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);
        // The fragment must be created with arguments, because a null bundle throws here. A
        // missing "type" key leaves mType null, which is then sent as the text "null".
        mType = getArguments().getString("type");
    }

    @Override
    public void initData() {

    }

    @Override
    protected void loadData() {
        // The first fetch uses mPage as it stands, which starts at 1.
        getComment();
    }

    /**
     * Posts page_size, page_start and type as JSON and sorts the returned comment_list into the
     * two adapters. A loading dialog is shown on every call, and each of the three callbacks
     * dismisses it.
     */
    private void getComment() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MESSAGE_COMMENT_LIST)
                .addParam("page_size", mPageSize + "")
                .addParam("page_start", mPage + "")
                .addParam("type", mType + "")
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String json, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // Any success hides the no-data view, even when comment_list comes back
                        // empty.
                        llytNoData.setVisibility(View.GONE);
                        // The bean and its comment_list are used without null checks.
                        ReceiverCommentBean bean = JSONUtils.jsonString2Bean(json, ReceiverCommentBean.class);
                        // New lists are built for each response, so each adapter receives only
                        // this page's items of its kind.
                        List<ReceiverCommentBean.CommentListBean> mNewBean = new ArrayList<>();
                        List<ReceiverCommentBean.CommentListBean> mOldBean = new ArrayList<>();
                        // Example: a page-1 response whose is_new values are "1", "0", "1" gives
                        // two rows to the new list and one to the old, replacing what was there.
                        // On page 2 the same split is appended instead.
                        if (mPage == 1) {
                            refresh.finishRefresh();
                            for (int i = 0; i < bean.getComment_list().size(); i++) {
                                // Only the exact string "1" counts as new; null or any other value
                                // goes to the old list.
                                if ("1".equals(bean.getComment_list().get(i).getIs_new())) {
                                    mNewBean.add(bean.getComment_list().get(i));
                                } else {
                                    mOldBean.add(bean.getComment_list().get(i));
                                }
                            }
                            mNewAdapter.setmBean(mNewBean);
                            mOldAdapter.setmBean(mOldBean);
                        } else {
                            refresh.finishLoadMore();
                            for (int i = 0; i < bean.getComment_list().size(); i++) {
                                if ("1".equals(bean.getComment_list().get(i).getIs_new())) {
                                    mNewBean.add(bean.getComment_list().get(i));
                                } else {
                                    mOldBean.add(bean.getComment_list().get(i));
                                }
                            }
                            mNewAdapter.addmBean(mNewBean);
                            mOldAdapter.addmBean(mOldBean);
                        }
                        // Both adapters are fully redrawn after every successful response.
                        mNewAdapter.notifyDataSetChanged();
                        mOldAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // A page-1 error shows the no-data view. On a later page mPage is stepped
                        // back, e.g. from 3 to 2, so the next load more asks for page 3 again.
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
                // Configures the picker for at most one item, quality 100, four columns and no
                // cropping, with the camera shown per isShow. The numeric type, mode and flag
                // values are passed as they stand.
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
                // The result arrives later in mResultCallback. The lines below run as soon as
                // openPhoto returns.
                PictureConfig.getPictureConfig().openPhoto(mContext, mResultCallback);
                // The selected marker is hidden and the selection emptied while picking; a
                // non-empty result alone shows it again.
                ivSelected.setVisibility(View.GONE);
                mSelectMedia = new ArrayList<>();
                break;
            case R.id.tv_send:
                // Whitespace-only text is rejected here before any request is made.
                if (TextUtils.isEmpty(edtContent.getText().toString().trim())) {
                    Toast.makeText(mContext, "请输入评论内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                SoftInputUtils.hideKeyboard(edtContent);
                // With a picture, the reply is posted only after the upload succeeds, because
                // uploadImg calls sendResponse. Without one, mImage is sent as it currently
                // stands.
                if (mSelectMedia.size() > 0) {
                    uploadImg();
                } else {
                    sendResponse();
                }
                SoftInputUtils.hideKeyboard(edtContent);
                // The bar is hidden at once, before either request has finished.
                llBottom.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 发送评论
     */
    private void sendResponse() {
        // The trimmed text is checked again because this method is also reached from uploadImg's
        // callback, after the upload has finished.
        String content = edtContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(mContext, "请输入评论内容", Toast.LENGTH_SHORT).show();
            return;
        }
        StyledDialogUtils.getInstance().loading(mContext);
        // If no reply target was chosen, community_id and comments_id are both sent as empty
        // strings.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CIRCLE_RESPONSE_COMMENT)
                .addParam("community_id", mCommentId + "")
                .addParam("comments_id", mSecondId + "")
                .addParam("content", content + "")
                .addParam("images", mImage + "")
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String json, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // Clears mImage, the selection, the text and the marker, so the next reply
                        // starts empty.
                        llBottom.setVisibility(View.GONE);
                        mImage = "";
                        mSelectMedia.clear();
                        edtContent.setText("");
                        ivSelected.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        // The cursor is reset to 1 before reloading, so the lists are replaced
                        // rather than appended to and the new reply appears.
                        mPage = 1;
                        getComment();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // On error the text, the selection and mImage are left as they were. The
                        // bottom bar was already hidden by onViewClicked.
                        StyledDialogUtils.getInstance().dismissLoading();
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                    }

                });
    }

    /**
     * A non-empty pick replaces mSelectMedia and shows the marker. An empty pick only hides the
     * marker; mSelectMedia was emptied when the picker opened.
     */
    private PictureConfig.OnSelectResultCallback mResultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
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

    /**
     * 发送已选择的图片
     */
    private void uploadImg() {
        // Adds each selected item's compressed file under images[], named by its file name. Unlike
        // the other requests, this builder never calls json().
        StyledDialogUtils.getInstance().loading(getActivity());
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.UPLOAD_PHOTOS);
        for (int i = 0; i < mSelectMedia.size(); i++) {
            builder.addFile("images[]", "" + new File(mSelectMedia.get(i).getCompressPath()).getName(), new File(mSelectMedia.get(i).getCompressPath()));
        }
        builder.post()
                .build()
                .enqueue(getActivity(), new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String json, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // mImage is cleared before parsing, so a reply never carries URLs from an
                        // earlier upload.
                        mImage = "";
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // A missing or null thumb_url leaves mImage as "" and leads to the
                            // 数据异常 toast instead of a reply.
                            if (jsonObject.has("thumb_url") && !jsonObject.isNull("thumb_url")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("thumb_url");
                                // Joins the URLs with commas: ["a","b","c"] becomes "a,b,c".
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    if (i == 0) {
                                        mImage = jsonArray.getString(i);
                                    } else {
                                        mImage += "," + jsonArray.getString(i);
                                    }
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Only a non-empty result goes on to sendResponse, which shows its own
                        // loading dialog.
                        if (!"".equals(mImage)) {
                            sendResponse();
                        } else {
                            Toast.makeText(mContext, "数据异常", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // An upload error only shows the message; the selection and text stay as
                        // they were.
                        StyledDialogUtils.getInstance().dismissLoading();
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                    }

                });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request runs; a failed load sets it back, and refresh
        // sets it to 1.
        mPage++;
        getComment();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes getComment replace both lists instead of appending to them.
        mPage = 1;
        getComment();
    }
}
