/*
 * Shows a list of top-level replies. Each row has an avatar, name, time, text, an optional image,
 * a like icon and a nested list of at most three sub-replies. setmBean and addmBean feed one
 * shared list, and the caller must notify the adapter itself. onBindViewHolder fills each row and
 * builds a fresh ResponseCommentAdapter for its nested list, passing down the row position and the
 * shared third-level click callback. Tapping a row reports its position through
 * SetResponseCallback; tapping the like icon posts to the server and flips the row's like flag on
 * success.
 */
package com.ixvera.yonghezhihui.ui.circle.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.ixvera.yonghezhihui.api.NetUrlUtils;
import com.ixvera.yonghezhihui.config.Constants;
import com.ixvera.yonghezhihui.http.BaseCallBack;
import com.ixvera.yonghezhihui.http.BaseOkHttpClient;
import com.ixvera.yonghezhihui.ui.EnlargePhotoActivity;
import com.ixvera.yonghezhihui.ui.circle.WatchCommentActivity;
import com.ixvera.yonghezhihui.ui.circle.bean.CommunityCommentsBean;
import com.ixvera.yonghezhihui.utils.AppDate;
import com.ixvera.yonghezhihui.utils.StyledDialogUtils;
import com.ixvera.yonghezhihui.widget.CustomImageView;
import com.ixvera.yonghezhihui.widget.CustomRecyclerView;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ResponseAdapter extends RecyclerView.Adapter<ResponseAdapter.ViewHolder> {
    /**
     * An Activity is needed because it starts other screens and is handed to the loading dialog
     * and the request.
     */
    private Activity mContext;
    /**
     * Kept by reference: addmBean appends to the caller's list and praiseData changes its items in
     * place.
     */
    private List<CommunityCommentsBean> mBean;
    private SetResponseCallback mSetResponseCallback;
    private ResponseCommentAdapter.SetResponseThirdClick mResponseThirdClick;
    /**
     * Holds only the nested adapter of the row bound last; each bind replaces it.
     */
    private ResponseCommentAdapter mAdapter;

    public ResponseAdapter(Activity mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces the list without notifying; a null list gives zero items through getItemCount.
     */
    public void setmBean(List<CommunityCommentsBean> mBean) {
        this.mBean = mBean;
    }

    /**
     * Appends to the list given to setmBean; before setmBean (the first page was lost) it adds
     * nothing. Does not notify.
     */
    public void addmBean(List<CommunityCommentsBean> mBean) {
        if (this.mBean != null) {
            this.mBean.addAll(mBean);
        }
    }

    public void setmSetResponseCallback(SetResponseCallback mSetResponseCallback) {
        this.mSetResponseCallback = mSetResponseCallback;
    }

    public void setmResponseThirdClick(ResponseCommentAdapter.SetResponseThirdClick mResponseThirdClick) {
        this.mResponseThirdClick = mResponseThirdClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(mContext, R.layout.item_response, null));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.tvName.setText(mBean.get(position).getFrom_name() + "");
        ImageUtils.getPic(mBean.get(position).getFrom_avatar(), holder.ivHeader, mContext, R.mipmap.tou_06);
        holder.tvContent.setText(mBean.get(position).getContent() + "");
        // A null or empty images string hides the image; otherwise the whole string is loaded as
        // one image with a placeholder.
        if (mBean.get(position).getImages() == null || "".equals(mBean.get(position).getImages())) {
            holder.ivImg.setVisibility(View.GONE);
        } else {
            ImageUtils.getPic(mBean.get(position).getImages(), holder.ivImg, mContext, R.mipmap.tu_10);
            holder.ivImg.setVisibility(View.VISIBLE);
        }
        holder.tvTime.setText(AppDate.timedate(mBean.get(position).getCreatetime()) + "");

        // Like state is a string flag: "1" shows the selected icon, and any other value, null
        // included, shows the unselected one.
        if ("1".equals(mBean.get(position).getIs_collection())) {
            holder.ivMore.setImageResource(R.mipmap.dianzan_xuan);
        } else {
            holder.ivMore.setImageResource(R.mipmap.dianzan_wei);
        }

        holder.ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> list = new ArrayList<>();
                list.add(mBean.get(position).getImages());
                Intent intent = new Intent(mContext, EnlargePhotoActivity.class);
                intent.putExtra(Constants.EXTRA_ENLARGE_INDEX, 0);
                intent.putExtra(Constants.EXTRA_ENLARGE_PHOTO, (Serializable) list);
                mContext.startActivity(intent);
            }
        });

        // The nested list takes no focus and its layout manager refuses vertical scrolling, so its
        // rows are laid out inside the outer row and scrolling is left to the outer list.
        holder.rvComment.setFocusable(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        holder.rvComment.setLayoutManager(linearLayoutManager);
        // position tells the nested adapter which top-level row it belongs to, and it returns that
        // value as the index argument of onThirdClick.
        mAdapter = new ResponseCommentAdapter(mContext, position);
        holder.rvComment.setAdapter(mAdapter);
        if (mResponseThirdClick != null) {
            mAdapter.setmResponseThirdClick(mResponseThirdClick);
        }
        mAdapter.setmBean(mBean.get(position).getComments());
        mAdapter.notifyDataSetChanged();

        // "watch more" is shown when the reply list is full (three replies)
        if (mBean.get(position).getComments().size() == 0) {
            // No replies hides the whole reply block. Exactly three replies show "watch more",
            // since the nested list shows at most three. One or two replies show the block without
            // it.
            holder.llResponse.setVisibility(View.GONE);
        } else if (mBean.get(position).getComments().size() == 3) {
            holder.llResponse.setVisibility(View.VISIBLE);
            holder.tvWatchMore.setVisibility(View.VISIBLE);
        } else {
            holder.llResponse.setVisibility(View.VISIBLE);
            holder.tvWatchMore.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status "0" blocks replying to this row with a toast. Any other value, null
                // included, reports the position to the callback when one is set.
                if ("0".equals(mBean.get(position).getStatus())) {
                    Toast.makeText(mContext, "禁止评价", Toast.LENGTH_SHORT).show();
                } else {
                    if (mSetResponseCallback != null) {
                        mSetResponseCallback.setItemOnclick(position);
                    }
                }
            }
        });

        holder.tvWatchMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, WatchCommentActivity.class);
                // Appending "" sends the id as a string extra under "id", and a null id becomes
                // "null".
                intent.putExtra("id", mBean.get(position).getId() + "");
                mContext.startActivity(intent);
            }
        });

        holder.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                praiseData(mBean.get(position).getId() + "", position);
            }
        });
    }

    /**
     * Shows a loading dialog, then sends comments_id as a JSON POST to the praise endpoint. Every
     * outcome dismisses the dialog. Only onSuccess changes data: "0" becomes "1", and any other
     * value becomes "0". It then rebinds all rows, which also rebuilds every nested adapter.
     */
    private void praiseData(String id, final int position) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CIRCLE_RESPONSE_PRAISE)
                .addParam("comments_id", id + "")
                .json()
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        if ("0".equals(mBean.get(position).getIs_collection())) {
                            mBean.get(position).setIs_collection("1");
                        } else {
                            mBean.get(position).setIs_collection("0");
                        }
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure only dismisses the dialog, with no toast and no state
                        // change, so the icon keeps its old look.
                        StyledDialogUtils.getInstance().dismissLoading();
                    }
                });
    }

    @Override
    public int getItemCount() {
        // Before setmBean the list is null, and this gives an empty adapter instead of a crash.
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
        @BindView(R.id.rv_comment)
        CustomRecyclerView rvComment;
        @BindView(R.id.tv_watch_more)
        TextView tvWatchMore;
        @BindView(R.id.iv_img)
        CustomImageView ivImg;
        @BindView(R.id.ll_response)
        LinearLayout llResponse;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implemented by the host to react to a tap on a row whose status is not "0"; it receives that
     * row's adapter position.
     */
    public interface SetResponseCallback {
        void setItemOnclick(int position);
    }
}
