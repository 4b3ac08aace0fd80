/*
 * Shows community posts in a RecyclerView, one item_circle_detail row per CommunityListBean, with
 * photos, a like toggle, share and comment hooks, and a more-menu offering report and delete.
 * onBindViewHolder fills each row and wires its clicks. Every click is gated by
 * LoginCheckUtils.check(); when allowed, it calls the SetOnclickShare listener, opens
 * ResponseDetailActivity, or posts to the server through setPraiseData, deleteData or reportData.
 * Those requests change mBean only on success and then call notifyDataSetChanged. index carries
 * the row chosen in the more-menu to the report and delete callbacks, so it must be set before
 * that menu opens.
 */
package com.ixvera.yonghezhihui.ui.circle.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.yonghezhihui.R;
import com.ixvera.yonghezhihui.adapter.PhotoShowAdapter;
import com.ixvera.yonghezhihui.api.NetUrlUtils;
import com.ixvera.yonghezhihui.http.BaseCallBack;
import com.ixvera.yonghezhihui.http.BaseOkHttpClient;
import com.ixvera.yonghezhihui.pop.MorePopupWindow;
import com.ixvera.yonghezhihui.pop.ReportPopupWindow;
import com.ixvera.yonghezhihui.pop.TipsPopupWindow;
import com.ixvera.yonghezhihui.ui.circle.ResponseDetailActivity;
import com.ixvera.yonghezhihui.ui.circle.bean.CommunityListBean;
import com.ixvera.yonghezhihui.ui.login.LoginActivity;
import com.ixvera.yonghezhihui.utils.AppDate;
import com.ixvera.yonghezhihui.utils.LoginCheckUtils;
import com.ixvera.yonghezhihui.utils.StyledDialogUtils;
import com.ixvera.yonghezhihui.widget.CustomGridView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CircleDetailAdapter extends RecyclerView.Adapter<CircleDetailAdapter.ViewHolder> {
    /**
     * An Activity rather than a plain Context, because the popups need its window's decor view and
     * the detail screen is opened with startActivityForResult.
     */
    private Activity mContext;
    /**
     * Backing list, held by reference after setmBean. The adapter changes it in place on like
     * toggles and deletes, and getItemCount treats null as empty.
     */
    private List<CommunityListBean> mBean;
    /**
     * Reassigned on every bind, so it only ever refers to the photo adapter of the row bound most
     * recently.
     */
    private PhotoShowAdapter mAdapter;
    private MorePopupWindow mMorePopupWindow;
    private ReportPopupWindow mReportPopupWindow;
    private TipsPopupWindow mTipsPopupWindow;
    private SetOnclickShare mOnclickShare;
    /**
     * Position of the row whose more icon was tapped last. It is read later by the report and
     * delete submit callbacks, not during binding.
     */
    private int index = 0;

    public CircleDetailAdapter(Activity context) {
        this.mContext = context;
    }

    /**
     * Keeps the caller's list itself, without copying it or notifying, so call
     * notifyDataSetChanged afterwards.
     */
    public void setmBean(List<CommunityListBean> bean) {
        this.mBean = bean;
    }

    /**
     * Appends to the list given to setmBean; before setmBean (the first page was lost) it adds
     * nothing. It does not notify; the caller must refresh the adapter.
     */
    public void addmBean(List<CommunityListBean> bean) {
        if (mBean != null) {
            mBean.addAll(bean);
        }
    }

    public void setmOnclickShare(SetOnclickShare onclickShare) {
        this.mOnclickShare = onclickShare;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each holder binds its views once in its constructor; onBindViewHolder only fills them.
        return new ViewHolder(View.inflate(mContext, R.layout.item_circle_detail, null));
    }

    /**
     * Rebuilds the whole row state on each call, since holders are recycled: a fresh photo
     * adapter, the like icon, the texts, a new more-menu and fresh click listeners that capture
     * this bind's position i.
     */
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int i) {
        holder.gvPhoto.setFocusable(false);
        mAdapter = new PhotoShowAdapter(mContext);
        holder.gvPhoto.setAdapter(mAdapter);
        // The field is a comma list of image URLs, so "a.jpg,b.jpg" becomes two photos, and split
        // drops trailing empties, so "a.jpg," gives one. Null or "" leaves the new adapter empty,
        // which clears photos left from a recycled row.
        if (mBean.get(i).getImages() != null && !"".equals(mBean.get(i).getImages())) {
            try {

                List<String> listPicString = new ArrayList<>();
                String[] images = mBean.get(i).getImages().split(",");
                for (int j = 0; j < images.length; j++) {
                    listPicString.add(images[j]);
                }
                mAdapter.setmPhotos(listPicString);
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // is_collection "1" picks the filled like icon; any other value, including null, picks the
        // plain one.
        if ("1".equals(mBean.get(i).getIs_collection())) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.response_zaned);
            // setCompoundDrawables draws with the drawable's own bounds, so they must be set first
            // or the icon has zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tvPraise.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.response_zan);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tvPraise.setCompoundDrawables(drawable, null, null, null);
        }
        ImageUtils.getPic(mBean.get(i).getAvatar(), holder.ivHeader, mContext, R.mipmap.tou_06);
        // Concatenating with "" turns a null field into the text "null".
        holder.tvName.setText(mBean.get(i).getUsername() + "");
        holder.tvContent.setText(mBean.get(i).getContent() + "");
        holder.tvPraise.setText(mBean.get(i).getLike_count() + "");
        // If formatting fails, the exception is only logged and tvTime keeps whatever text the
        // recycled view already had.
        try {
            holder.tvTime.setText(AppDate.timedate(mBean.get(i).getCreatetime()) + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new menu window is built per bind, and the last one serves every row. Its report and
        // delete popups show centred on the screen's window, as the bound row may be off screen.
        mMorePopupWindow = new MorePopupWindow(mContext, new MorePopupWindow.OnMoreCallback() {
            @Override
            public void report() {
                // Closes the menu before the report popup opens, so only one of the two windows
                // shows.
                if (mMorePopupWindow != null) {
                    mMorePopupWindow.dismiss();
                }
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
                        // Reads index at submit time, which gives the row whose more icon was
                        // tapped last, not the row this window was built for.
                        reportData(mBean.get(index).getId() + "", content, index);
                    }
                });
                mReportPopupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }

            @Override
            public void delete() {
                if (mMorePopupWindow != null) {
                    mMorePopupWindow.dismiss();
                }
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
                        // Like report, this targets the post at index, the last row whose more
                        // icon was tapped.
                        deleteData(mBean.get(index).getId() + "", index);
                    }

                });
                mTipsPopupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                // The labels and message are set after the popup is shown, and the first title
                // argument is left empty.
                mTipsPopupWindow.setButtonName("取消", "确定");
                mTipsPopupWindow.setTitle("", "删除后不可撤回\n是否确定删除此文章");
            }
        });
        holder.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When check() returns true, the action is replaced by a tips popup anchored to
                // ivMore whose confirm opens LoginActivity; each click handler below uses the same
                // gate.
                if (LoginCheckUtils.check() == true) {
                    LoginCheckUtils.showLogin(mContext, holder.ivMore, new TipsPopupWindow.OnTipsCallback() {
                        @Override
                        public void submit() {
                            Intent login = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(login);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                } else {
                    // Records this row for the report and delete callbacks before the shared menu
                    // is shown.
                    index = i;
                    if (mMorePopupWindow != null) {
                        // Passes this row's user_id to the menu before showing it as a drop-down
                        // below ivMore.
                        mMorePopupWindow.hideDelete(mBean.get(index).getUser_id() + "");
                        mMorePopupWindow.showAsDropDown(holder.ivMore, 0, 0);
                    }
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginCheckUtils.check() == true) {
                    LoginCheckUtils.showLogin(mContext, holder.ivMore, new TipsPopupWindow.OnTipsCallback() {
                        @Override
                        public void submit() {
                            Intent login = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(login);
                        }

                        @Override
                        public void cancel() {

                        }
                    });

                } else {
                    Intent detail = new Intent(mContext, ResponseDetailActivity.class);
                    detail.putExtra("id", mBean.get(i).getId() + "");
                    // With request code 101, the result comes back to mContext's onActivityResult,
                    // not to this adapter.
                    mContext.startActivityForResult(detail, 101);
                }
            }
        });
        holder.llPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginCheckUtils.check() == true) {
                    LoginCheckUtils.showLogin(mContext, holder.ivMore, new TipsPopupWindow.OnTipsCallback() {
                        @Override
                        public void submit() {
                            Intent login = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(login);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                } else {
                    // The row's like state changes only after the server confirms the request.
                    setPraiseData(mBean.get(i).getId() + "", i);
                }
            }
        });
        holder.llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginCheckUtils.check() == true) {
                    LoginCheckUtils.showLogin(mContext, holder.ivMore, new TipsPopupWindow.OnTipsCallback() {
                        @Override
                        public void submit() {
                            Intent login = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(login);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                } else {
                    if (mOnclickShare != null) {
                        // share_url goes to the host listener; with no listener set, the tap does
                        // nothing.
                        mOnclickShare.shareData(i, mBean.get(i).getShare_url() + "");
                    }
                }
            }
        });
        holder.llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginCheckUtils.check() == true) {
                    LoginCheckUtils.showLogin(mContext, holder.ivMore, new TipsPopupWindow.OnTipsCallback() {
                        @Override
                        public void submit() {
                            Intent login = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(login);
                        }

                        @Override
                        public void cancel() {

                        }
                    });

                } else {
                    // status "0" blocks commenting with a toast. Any other value, including null,
                    // forwards the post id and position to commentData.
                    if ("0".equals(mBean.get(i).getStatus())) {
                        Toast.makeText(mContext, "禁止评论", Toast.LENGTH_SHORT).show();
                    } else {
                        if (mOnclickShare != null) {
                            mOnclickShare.commentData(mBean.get(i).getId() + "", i);
                        }
                    }
                }
            }
        });
    }

    /**
     * Posts a like toggle for one post. The loading dialog opened here is dismissed in each of the
     * three callbacks. On success it flips is_collection and adjusts like_count locally, so "1"
     * with 5 likes becomes "0" with 4, then rebinds every row. onError shows the server message,
     * while onFailure only closes the dialog.
     */
    private void setPraiseData(String community_id, final int position) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CIRCLE_PRAISE)
                .addParam("community_id", community_id + "")
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {

                    @Override
                    public void onSuccess(String data, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                        if ("1".equals(mBean.get(position).getIs_collection())) {
                            mBean.get(position).setIs_collection("0");
                            mBean.get(position).setLike_count(mBean.get(position).getLike_count() - 1);
                        } else {
                            mBean.get(position).setIs_collection("1");
                            mBean.get(position).setLike_count(mBean.get(position).getLike_count() + 1);
                        }
                        notifyDataSetChanged();

                    }

                    @Override
                    public void onError(int code, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                    }
                });
    }

    /**
     * Deletes a post on the server. On success it removes the element at position from mBean and
     * rebinds every row, so each later post moves up one position. On error the server message is
     * shown and the list stays as it was.
     */
    private void deleteData(String community_id, final int position) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CIRCLE_DELETE_COMMENT)
                .addParam("community_id", community_id + "")
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {

                    @Override
                    public void onSuccess(String data, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                        mBean.remove(position);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                    }
                });

    }

    /**
     * Sends the report text together with the post id. The list is left unchanged whatever the
     * outcome, and position is not read.
     */
    private void reportData(String community_id, String content, final int position) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CIRCLE_REPORT_COMMENT)
                .addParam("community_id", community_id + "")
                .addParam("report_content", content + "")
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {

                    @Override
                    public void onSuccess(String data, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(int code, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                    }
                });

    }

    @Override
    public int getItemCount() {
        // A null list, as before setmBean, counts as zero rows.
        return mBean == null ? 0 : mBean.size();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_header)
        CircleImageView ivHeader;
        @BindView(R.id.iv_more)
        ImageView ivMore;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.gv_photo)
        CustomGridView gvPhoto;
        @BindView(R.id.tv_praise)
        TextView tvPraise;
        @BindView(R.id.ll_praise)
        LinearLayout llPraise;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;
        @BindView(R.id.tv_share)
        TextView tvShare;
        @BindView(R.id.ll_share)
        LinearLayout llShare;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks the host supplies for the share and comment actions the adapter does not perform
     * itself. Both are called only when LoginCheckUtils.check() is false.
     */
    public interface SetOnclickShare {
        void shareData(int position, String url);

        void commentData(String id, int position);
    }
}
