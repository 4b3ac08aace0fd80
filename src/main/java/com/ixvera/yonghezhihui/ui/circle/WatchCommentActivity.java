/*
 * Shows one community comment (author, text, time, optional image and praise state) above a paged
 * list of its replies, and lets the user reply to it or to a chosen reply, attach one photo, or
 * toggle praise. initData wires the list and refresh layout, then getCommentsList loads page 1,
 * which replaces mBean and hands its reply list to the adapter; later pages append to that same
 * list. Sending uploads a selected photo first, joins the returned URLs into mImage, then
 * sendResponse posts the reply and reloads page 1. mResponseId (empty means the main comment) and
 * mPage are shared between the click handlers, the refresh callbacks and the network callbacks.
 */
package com.ixvera.yonghezhihui.ui.circle;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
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
import com.ixvera.yonghezhihui.api.NetUrlUtils;
import com.ixvera.yonghezhihui.config.Constants;
import com.ixvera.yonghezhihui.http.BaseCallBack;
import com.ixvera.yonghezhihui.http.BaseOkHttpClient;
import com.ixvera.yonghezhihui.ui.EnlargePhotoActivity;
import com.ixvera.yonghezhihui.ui.circle.adapter.WatchCommentAdapter;
import com.ixvera.yonghezhihui.ui.circle.bean.CommunityCommentsBean;
import com.ixvera.yonghezhihui.utils.AppDate;
import com.ixvera.yonghezhihui.utils.RxBus;
import com.ixvera.yonghezhihui.utils.SoftInputUtils;
import com.ixvera.yonghezhihui.utils.StyledDialogUtils;
import com.ixvera.yonghezhihui.widget.CustomImageView;
import com.ixvera.yonghezhihui.widget.CustomRecyclerView;
import com.luck.picture.lib.model.FunctionConfig;
import com.luck.picture.lib.model.PictureConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnRefreshLoadMoreListener so that pull-to-refresh and load-more on the refresh layout
 * drive paging through onRefresh and onLoadMore.
 */
public class WatchCommentActivity extends BaseActivity implements OnRefreshLoadMoreListener {
	@BindView(R.id.refresh)
	SmartRefreshLayout refresh;
	@BindView(R.id.iv_header)
	CircleImageView ivHeader;
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.tv_content)
	TextView tvContent;
	@BindView(R.id.iv_selected)
	ImageView ivSelected;
	@BindView(R.id.tv_time)
	TextView tvTime;
	@BindView(R.id.iv_img)
	CustomImageView ivImg;
	@BindView(R.id.iv_praise)
	ImageView ivPraise;
	@BindView(R.id.rv_watch_comment)
	CustomRecyclerView rvWatchComment;
	@BindView(R.id.edt_content)
	EditText edtContent;
	@BindView(R.id.tv_send)
	TextView tvSend;
	@BindView(R.id.tv_go_origin)
	TextView tvGoOrigin;
	@BindView(R.id.ll_bottom)
	LinearLayout llBottom;
	@BindView(R.id.tv_response_name)
	TextView tvResponseName;
	@BindView(R.id.ll_response_person)
	LinearLayout llResponsePerson;
	@BindView(R.id.iv_add_photo)
	ImageView ivAddPhoto;

	private WatchCommentAdapter mAdapter;
	/**
	 * Stays null until a page-1 response carries comments_info; the image, praise and send
	 * handlers check for null and show a toast instead of acting.
	 */
	private CommunityCommentsBean mBean;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_watch_comment;
	}

	@Override
	protected void initData() {
		initTitle("查看评论");
		// mId is sent as comments_id when loading the list, and it is the reply target whenever no
		// reply has been tapped.
		mId = getIntent().getStringExtra("id");
		LinearLayoutManager manager = new LinearLayoutManager(mContext);
		rvWatchComment.setLayoutManager(manager);
		rvWatchComment.setFocusable(false);
		refresh.setOnRefreshListener(this);
		refresh.setOnLoadMoreListener(this);
		rvWatchComment.setHasFixedSize(true);
		// Nested scrolling is turned off on the list, so scroll gestures are left to the
		// surrounding layout.
		rvWatchComment.setNestedScrollingEnabled(false);
		mAdapter = new WatchCommentAdapter(mContext);
		rvWatchComment.setAdapter(mAdapter);
		// Tapping a reply makes it the reply target. For replies whose is_top is "0", this works
		// only when the current user is that reply's sender or recipient; any other reply can
		// always be targeted.
		mAdapter.setmWatchComment(new WatchCommentAdapter.OnItemClickWatchComment() {
			@Override
			public void onWatchComment(int position) {
				if ("0".equals(mBean.getComments().get(position).getIs_top())) {
					// For example, if from_user_id is 7, to_user_id is 9 and the stored uid is
					// "9", the tap is allowed; if the uid is "3", the "不可评论" toast is shown
					// instead.
					if (MyApplication.mPreferenceProvider.getUId().equals("" + mBean.getComments().get(position).getFrom_user_id()) || MyApplication.mPreferenceProvider.getUId().equals("" + mBean.getComments().get(position).getTo_user_id())) {
						tvResponseName.setText("" + mBean.getComments().get(position).getFrom_name());
						mResponseId = "" + mBean.getComments().get(position).getId();
						llResponsePerson.setVisibility(View.VISIBLE);
						SoftInputUtils.showKeyboard(edtContent);
					} else {
						Toast.makeText(mContext, "不可评论", Toast.LENGTH_SHORT).show();
					}
				} else {
					tvResponseName.setText("" + mBean.getComments().get(position).getFrom_name());
					mResponseId = "" + mBean.getComments().get(position).getId();
					llResponsePerson.setVisibility(View.VISIBLE);
					SoftInputUtils.showKeyboard(edtContent);
				}

			}
		});
		getCommentsList();
	}

	private void getCommentsList() {
		// The loading dialog opened here is dismissed in every one of the three callbacks below.
		StyledDialogUtils.getInstance().loading(mContext);
		BaseOkHttpClient.newBuilder().url(NetUrlUtils.CIRCLE_WATCH_COMMENT)
				.addParam("comments_id", "" + mId)
				.addParam("page_start", "" + mPage)
				.addParam("page_size", "" + mPageSize)
				.json().post().build().enqueue(mContext, new BaseCallBack<String>() {
			@Override
			public void onSuccess(String o, String msg) {
				StyledDialogUtils.getInstance().dismissLoading();
				// The bean is parsed from the "comments_info" node and can be null, which both
				// branches guard against.
				CommunityCommentsBean comments_info = JSONUtils.jsonString2Bean(JSONUtils.getNoteJson(o, "comments_info"), CommunityCommentsBean.class);
				if (mPage == 1) {
					refresh.finishRefresh();
					mBean = comments_info;
					if (mBean != null) {
						tvName.setText("" + mBean.getFrom_name());
						tvContent.setText("" + mBean.getContent());
						tvTime.setText("" + AppDate.timedate(comments_info.getCreatetime()));
						ImageUtils.getPic(mBean.getFrom_avatar(), ivHeader, mContext, R.mipmap.tou_06);
						// When the image field is null or empty, the image view is hidden, so the
						// iv_img click cannot be reached for a comment without a picture.
						if (mBean.getImages() != null && !"".equals(mBean.getImages())) {
							ImageUtils.getPic(mBean.getImages(), ivImg, mContext, R.mipmap.tu_10);
							ivImg.setVisibility(View.VISIBLE);
						} else {
							ivImg.setVisibility(View.GONE);
						}

						if ("1".equals(mBean.getIs_collection())) {
							ivPraise.setImageResource(R.mipmap.dianzan_xuan);
						} else {
							ivPraise.setImageResource(R.mipmap.dianzan_wei);
						}

						// The adapter receives the list object itself, so the addAll on later
						// pages changes what it shows without a new setmBean call.
						mAdapter.setmBean(mBean.getComments());
						mAdapter.notifyDataSetChanged();
					}
				} else {
					// The adapter is not given the list again here; appended items appear through
					// the list handed over on page 1. Without a loaded first page, or without
					// comments_info in this page, nothing is appended.
					if (mBean != null && comments_info != null) {
						mBean.getComments().addAll(comments_info.getComments());
					}
					mAdapter.notifyDataSetChanged();
					refresh.finishLoadMore();
				}
			}

			@Override
			public void onError(int code, String msg) {
				StyledDialogUtils.getInstance().dismissLoading();
				// Ends whichever indicator matches the request type, refresh for page 1 and
				// load-more otherwise. A failed later page is asked for again on the next load.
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
				if (mPage == 1) {
					refresh.finishRefresh();
				} else {
					refresh.finishLoadMore();
					mPage--;
				}
			}
		});

	}

	@OnClick({R.id.iv_img, R.id.iv_praise, R.id.tv_send, R.id.tv_go_origin, R.id.iv_add_photo})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_img:
				if (mBean == null) {
					Toast.makeText(mContext, "数据获取失败", Toast.LENGTH_SHORT).show();
					return;
				}
				List<String> list = new ArrayList<>();
				// The single image URL is wrapped in a one-item list and opened at index 0.
				list.add(mBean.getImages());
				Intent intent = new Intent(mContext, EnlargePhotoActivity.class);
				intent.putExtra(Constants.EXTRA_ENLARGE_INDEX, 0);
				intent.putExtra(Constants.EXTRA_ENLARGE_PHOTO, (Serializable) list);
				mContext.startActivity(intent);
				break;
			case R.id.iv_praise:
				if (mBean == null) {
					Toast.makeText(mContext, "数据获取失败", Toast.LENGTH_SHORT).show();
					return;
				}
				praiseData();
				break;
			case R.id.tv_send:
				if (mBean == null) {
					Toast.makeText(mContext, "数据获取失败", Toast.LENGTH_SHORT).show();
					return;
				}
				//判断可不可评论
				if ("".equals(mResponseId) && "0".equals(mBean.getStatus())) {
					Toast.makeText(mContext, "禁止评价", Toast.LENGTH_SHORT).show();
					return;
				}
				// The content is checked here, before any upload, so an empty message never
				// triggers a photo upload; sendResponse checks again because it is also reached
				// from uploadImg.
				String content = edtContent.getText().toString().trim();
				if (TextUtils.isEmpty(content)) {
					Toast.makeText(mContext, "请输入评论内容", Toast.LENGTH_SHORT).show();
					return;
				}
				llResponsePerson.setVisibility(View.GONE);
				SoftInputUtils.hideKeyboard(edtContent);
				// With a photo selected, the reply is sent from the upload's success callback,
				// after mImage holds the uploaded URLs.
				if (mSelectMedia.size() > 0) {
					uploadImg();
				} else {
					sendResponse();
				}
				break;
			case R.id.tv_go_origin:
				// Returns RESULT_OK to the calling screen and closes this one.
				setResult(RESULT_OK);
				finish();
				break;
			case R.id.iv_add_photo:
				// 进入相册
				FunctionConfig config = new FunctionConfig();
				config.setType(1);
				//是否压缩
				config.setCompress(isCompress);
				//是否开启像素压缩
				config.setEnablePixelCompress(true);
				//是否开启质量压缩
				config.setEnableQualityCompress(true);
				//图片选择数量
				config.setMaxSelectNum(1);
				//设置图片选择模式
				config.setSelectMode(2);
				//是否显示照相功能
				config.setShowCamera(isShow);
				//是否启动预览
				config.setEnablePreview(true);
				config.setEnableCrop(false);
				//是否预览视频
				config.setPreviewVideo(isPreviewVideo);
				//设置是否编号
				config.setCheckNumMode(isCheckNumMode);
				//压缩图片质量
				config.setCompressQuality(100);
				//设置显示列数
				config.setImageSpanCount(4);
				//传入已选择的图片
				config.setSelectMedia(mSelectMedia);
				//设置压缩大小
				config.setCompressFlag(1);
				PictureConfig.init(config);
				PictureConfig.getPictureConfig().openPhoto(this, mResultCallback);
				// Hidden at once with the selection emptied; the picker callback shows it again
				// only when a non-empty selection comes back.
				ivSelected.setVisibility(View.GONE);
				mSelectMedia = new ArrayList<>();
				break;
		}
	}

	/**
	 * The reply goes to mResponseId when a reply was tapped and to mId otherwise; images carries
	 * mImage, which is "" when no photo was attached. On error, the text, target and selection are
	 * kept so the user can retry.
	 */
	private void sendResponse() {
		String content = edtContent.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			Toast.makeText(mContext, "请输入评论内容", Toast.LENGTH_SHORT).show();
			return;
		}
		StyledDialogUtils.getInstance().loading(mContext);
		BaseOkHttpClient.newBuilder().url(NetUrlUtils.CIRCLE_RESPONSE_COMMENT)
				.addParam("community_id", "" + mBean.getCommunity_id())
				.addParam("comments_id", "" + ("".equals(mResponseId) ? mId : mResponseId))//未选回复对象时回复本条评论
				.addParam("content", "" + content)
				.addParam("images", "" + mImage)
				.json().post().build().enqueue(mContext, new BaseCallBack<String>() {
			@Override
			public void onSuccess(String o, String msg) {
				StyledDialogUtils.getInstance().dismissLoading();
				// Event 1002 is posted on RxBus after a successful reply, the same value
				// praiseData posts after a praise toggle.
				RxBus.getInstance().post(1002);
				mImage = "";
				mResponseId = "";
				mSelectMedia.clear();
				edtContent.setText("");
				ivSelected.setVisibility(View.GONE);
				toast(msg);
				// The list is reloaded from page 1 so the new reply appears and paging restarts.
				mPage = 1;
				getCommentsList();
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
	 * Each selected item's compressed file is added under "images[]". On success, the thumb_url
	 * array is joined with commas, for example ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg", and
	 * sendResponse runs only if that result is non-empty.
	 */
	private void uploadImg() {
		StyledDialogUtils.getInstance().loading(this);
		BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
		builder.url(NetUrlUtils.UPLOAD_PHOTOS);
		for (int i = 0; i < mSelectMedia.size(); i++) {
			builder.addFile("images[]", "" + new File(mSelectMedia.get(i).getCompressPath()).getName(), new File(mSelectMedia.get(i).getCompressPath()));
		}
		builder.post().build().enqueue(this, new BaseCallBack<String>() {
			@Override
			public void onSuccess(String o, String msg) {
				StyledDialogUtils.getInstance().dismissLoading();
				toast(msg);
				// mImage is cleared first so that a missing thumb_url or a parse failure cannot
				// resend a URL from an earlier upload.
				mImage = "";
				try {
					JSONObject obj = new JSONObject(o);
					if (obj.has("thumb_url") && !obj.isNull("thumb_url")) {
						JSONArray img = obj.getJSONArray("thumb_url");
						for (int i = 0; i < img.length(); i++) {
							if (i == 0) {
								mImage = img.getString(i);
							} else {
								mImage = mImage + "," + img.getString(i);
							}
						}
					}
				} catch (JSONException e) {
					// After a parse error, mImage stays "" and the "数据异常" toast is shown instead
					// of sending.
					e.printStackTrace();
				}
				if (!"".equals(mImage)) {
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

	/**
	 * Toggles praise for the main comment by its id. On success, is_collection and the icon are
	 * flipped locally between "1" and "0" without reloading, so the screen shows the new state
	 * only if the request succeeded.
	 */
	private void praiseData() {
		StyledDialogUtils.getInstance().loading(mContext);
		BaseOkHttpClient.newBuilder().url(NetUrlUtils.CIRCLE_RESPONSE_PRAISE)
				.addParam("comments_id", "" + mBean.getId())
				.json().post().build().enqueue(mContext, new BaseCallBack<String>() {
			@Override
			public void onSuccess(String o, String msg) {
				StyledDialogUtils.getInstance().dismissLoading();
				Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
				RxBus.getInstance().post(1002);
				//收藏(1：是 0：否)
				if ("1".equals(mBean.getIs_collection())) {
					ivPraise.setImageResource(R.mipmap.dianzan_wei);
					mBean.setIs_collection("0");
				} else {
					ivPraise.setImageResource(R.mipmap.dianzan_xuan);
					mBean.setIs_collection("1");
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

	@Override
	public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
		// mPage is raised before the request; the failure callbacks lower it again so the same
		// page is requested next time.
		mPage++;
		getCommentsList();
	}

	@Override
	public void onRefresh(@NonNull RefreshLayout refreshLayout) {
		// Resetting mPage to 1 makes the success callback replace mBean and rebind the adapter
		// instead of appending.
		mPage = 1;
		getCommentsList();
	}

	/**
	 * This holds the picker's current selection; its size decides whether sending goes through
	 * uploadImg or straight to sendResponse.
	 */
	private List<LocalMedia> mSelectMedia = new ArrayList<>();
	private boolean isShow = true;
	private boolean isPreviewVideo = true;
	private boolean isCompress = true;
	private boolean isCheckNumMode = false;
	/**
	 * An empty string means no reply is targeted; this also enables the status check on send and
	 * the fallback to mId.
	 */
	private String mResponseId = "";
	/**
	 * This holds the comma-joined URLs from the last upload, and it is reset after a successful
	 * send.
	 */
	private String mImage = "";
	private String mId = "";
	/**
	 * The page number is 1-based and is sent as page_start; 1 selects the replace path in
	 * getCommentsList.
	 */
	private int mPage = 1;
	private int mPageSize = 10;

	/**
	 * A non-empty result replaces the selection and shows the selected marker.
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
				// An empty result hides the marker, and the selection stays empty.
				ivSelected.setVisibility(View.GONE);
			}
		}
	};
}
