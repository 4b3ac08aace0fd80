/*
 * Shows the likes the user has received, split into a list of new likes and a list of older ones,
 * and lets the user send a thank-you back. initData sets up both lists and pull-to-refresh, then
 * requests the first page of likes and the preset thank-you phrases without waiting for either.
 * Tapping an entry's thank action stores that entry's user, type and collection id in shared
 * fields. The popup that follows either submits a preset phrase at once or opens the bottom bar,
 * where onViewClicked sends typed text. submitThank reads those shared fields, so it only targets
 * an entry after an entry callback has set them, and onRefresh and onLoadMore set mPage before
 * each list request.
 */
package com.ixvera.yonghezhihui.ui.my;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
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
import com.ixvera.yonghezhihui.pop.FastResponsePopupWindow;
import com.ixvera.yonghezhihui.ui.my.adapter.PraiseAdapter;
import com.ixvera.yonghezhihui.ui.my.bean.PraiseListBean;
import com.ixvera.yonghezhihui.ui.my.bean.SystemPraiseBean;
import com.ixvera.yonghezhihui.utils.SoftInputUtils;
import com.ixvera.yonghezhihui.utils.StyledDialogUtils;
import com.ixvera.yonghezhihui.widget.CustomRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;

public class PraiseActivity extends BaseActivity implements OnRefreshLoadMoreListener {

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
     * One-based page number sent as page_start; refresh resets it to 1, load-more raises it, and a
     * failed later page lowers it again.
     */
    private int mPage = 1;
    /**
     * Rows asked for per request, sent as page_size.
     */
    private int mPageSize = 10;

    private PraiseAdapter mNewAdapter;
    private PraiseAdapter mOldAdapter;

    /**
     * Every row loaded so far: set by the first page and grown by later pages. While it is null, a
     * later page changes nothing.
     */
    private PraiseListBean mBean;
    private FastResponsePopupWindow mFastResponsePopupWindow;

    /**
     * Type, collection id and user id of the entry tapped last, kept for submitThank; they stay
     * empty until the first tap.
     */
    private String mType = "";
    private String mCollectionId = "";
    private String mUserId = "";

    /**
     * Preset thank-you phrases; null until getSystemThank succeeds, and both entry callbacks
     * refuse to open the popup while it is null.
     */
    private SystemPraiseBean mPraiseBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_praise;
    }

    @Override
    protected void initData() {
        initTitle("我收到的赞");
        // The list does not scroll vertically on its own.
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvNewComment.setLayoutManager(manager);
        refresh.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);


        // A second manager is needed because a RecyclerView layout manager can be attached to only
        // one list at a time.
        LinearLayoutManager manager2 = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvOldComment.setLayoutManager(manager2);
        rvOldComment.setFocusable(false);
        rvNewComment.setFocusable(false);
        mNewAdapter = new PraiseAdapter(this);
        // Callback for the thank action on a new entry; its position argument is unused, since the
        // shared fields carry all that submitThank needs.
        mNewAdapter.setmOnPraiseCallback(new PraiseAdapter.SetOnPraiseCallback() {
            @Override
            public void PraiseCallback(String user_id,int position, String type, String collection_id) {
                if (mPraiseBean == null) {
                    Toast.makeText(mContext, "数据异常", Toast.LENGTH_SHORT).show();
                    return;
                }
                mUserId = user_id;
                mType = type;
                mCollectionId = collection_id;

                // A fresh popup is built on each tap, replacing the one held in the field. Its
                // first listener closes it and opens the bottom bar with the keyboard for free
                // text. The second listener submits the tapped preset phrase, found by its index
                // in the same config list passed to setThank.
                mFastResponsePopupWindow = new FastResponsePopupWindow(PraiseActivity.this,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mFastResponsePopupWindow != null) {
                                    mFastResponsePopupWindow.dismiss();
                                }
                                llBottom.setVisibility(View.VISIBLE);
                                SoftInputUtils.showKeyboard(edtContent);
                            }
                        },
                        new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                if (mFastResponsePopupWindow != null) {
                                    mFastResponsePopupWindow.dismiss();
                                }
                                submitThank("" + mPraiseBean.getConfig_info().get(position));
                            }
                        });
                mFastResponsePopupWindow.setThank(mPraiseBean.getConfig_info());
                // Centred in the window; tvNewTitle only supplies the window the popup is shown
                // in.
                mFastResponsePopupWindow.showAtLocation(tvNewTitle, Gravity.CENTER, 0, 0);
            }
        });

        mOldAdapter = new PraiseAdapter(this);
        // Behaves exactly like the new-entry callback, so an older entry is thanked the same way,
        // and its popup is shown over the same anchor.
        mOldAdapter.setmOnPraiseCallback(new PraiseAdapter.SetOnPraiseCallback() {
            @Override
            public void PraiseCallback(String user_id,int position, String type, String collection_id) {
                if (mPraiseBean == null) {
                    Toast.makeText(mContext, "数据异常", Toast.LENGTH_SHORT).show();
                    return;
                }
                mUserId = user_id;
                mType = type;
                mCollectionId = collection_id;

                mFastResponsePopupWindow = new FastResponsePopupWindow(PraiseActivity.this,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mFastResponsePopupWindow != null) {
                                    mFastResponsePopupWindow.dismiss();
                                }
                                llBottom.setVisibility(View.VISIBLE);
                                SoftInputUtils.showKeyboard(edtContent);
                            }
                        },
                        new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                if (mFastResponsePopupWindow != null) {
                                    mFastResponsePopupWindow.dismiss();
                                }
                                submitThank("" + mPraiseBean.getConfig_info().get(position));
                            }
                        });
                mFastResponsePopupWindow.setThank(mPraiseBean.getConfig_info());
                mFastResponsePopupWindow.showAtLocation(tvNewTitle, Gravity.CENTER, 0, 0);
            }
        });
        rvOldComment.setAdapter(mOldAdapter);
        rvNewComment.setAdapter(mNewAdapter);
        // Both requests start here; the popup works only after the second one has succeeded.
        getPraiseList();
        getSystemThank();
    }

    private void getPraiseList() {
        // Shows the loading dialog, which every outcome below dismisses.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MESSAGE_RECEIVER_PRAISE)
                .addParam("page_size", "" + mPageSize)
                .addParam("page_start", "" + mPage)
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // Any success hides the empty view, even a first page with no rows, which
                        // leaves both adapters empty.
                        llytNoData.setVisibility(View.GONE);
                        PraiseListBean bean = JSONUtils.jsonString2Bean(data, PraiseListBean.class);
                        List<PraiseListBean.AwesomeBean> mListBeanNew = new ArrayList<>();
                        List<PraiseListBean.AwesomeBean> mListBeanOld = new ArrayList<>();
                        // Page 1 replaces both lists and mBean, while a later page is appended.
                        // Rows whose is_new equals "1" go to the new list, and every other value,
                        // including null, goes to the old list. For example, a page flagged 1, 0,
                        // 1 gives two new rows and one old row.
                        if (mPage == 1) {
                            mBean = bean;
                            refresh.finishRefresh();
                            for (int i = 0; i < bean.getAwesome().size(); i++) {
                                if (Objects.equals("1", bean.getAwesome().get(i).getIs_new())) {
                                    mListBeanNew.add(bean.getAwesome().get(i));
                                } else {
                                    mListBeanOld.add(bean.getAwesome().get(i));
                                }
                            }
                            mNewAdapter.setmBean(mListBeanNew);
                            mOldAdapter.setmBean(mListBeanOld);
                        } else {
                            refresh.finishLoadMore();
                            // Without a loaded first page (it was lost) this page adds nothing.
                            if (mBean == null) {
                                return;
                            }
                            mBean.getAwesome().addAll(bean.getAwesome());
                            for (int i = 0; i < bean.getAwesome().size(); i++) {
                                if (Objects.equals("1", bean.getAwesome().get(i).getIs_new())) {
                                    mListBeanNew.add(bean.getAwesome().get(i));
                                } else {
                                    mListBeanOld.add(bean.getAwesome().get(i));
                                }
                            }
                            mNewAdapter.addmBean(mListBeanNew);
                            mOldAdapter.addmBean(mListBeanOld);
                        }
                        // Both adapters are redrawn after every success, even if a page added rows
                        // to only one of them.
                        mNewAdapter.notifyDataSetChanged();
                        mOldAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // The empty view appears only when the first page fails. A failed later
                        // page ends the load-more animation, keeps the rows already shown and is
                        // asked for again on the next load.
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


    /**
     * Fetches the preset thank-you phrases into mPraiseBean. On error or failure it only dismisses
     * the dialog and leaves mPraiseBean unchanged, so the popup keeps refusing to open if the
     * phrases were never loaded.
     */
    private void getSystemThank() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MESSAGE_SYSTEM_THANK)
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        mPraiseBean = JSONUtils.jsonString2Bean(data, SystemPraiseBean.class);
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


    /**
     * Posts a thank-you with the given text, aimed at the target stored by the last entry tap. The
     * server's message is toasted on success and on a server error, and a fixed message is shown
     * on a network failure.
     */
    private void submitThank(String content) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MESSAGE_SUBMIT_THANK)
                .addParam("content", "" + content)
                .addParam("type", "" + mType)
                .addParam("collection_id", "" + mCollectionId)
                .addParam("user_id", "" + mUserId)
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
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
                        Toast.makeText(PraiseActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    @OnClick({R.id.iv_add_photo, R.id.tv_send})
    public void onViewClicked(View view) {
        // The photo button has no action.
        switch (view.getId()) {
            case R.id.iv_add_photo:
                break;
            case R.id.tv_send:
                // The text is trimmed, so text of only spaces counts as empty and keeps the bar
                // open.
                String content = edtContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(mContext, "请输入感谢话", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The bar closes and the keyboard hides as soon as the request is queued, before
                // any reply arrives.
                submitThank(content);
                llBottom.setVisibility(View.GONE);
                SoftInputUtils.hideKeyboard(edtContent);
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPage++;
        getPraiseList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPage = 1;
        getPraiseList();
    }
}
