/*
 * Renders the user's own posts. Each row shows the avatar, name, time, content, a like count with
 * an icon, a photo grid built from a comma-separated string, and share and comment buttons.
 * setmBean sets the first page and addmBean appends later ones; callers notify afterwards. Share
 * and comment taps go out through an optional SetOnclickPost callback. A comment tap on a post
 * whose status is "0" shows a toast instead.
 */
package com.ixvera.yonghezhihui.ui.my.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.yonghezhihui.R;
import com.ixvera.yonghezhihui.adapter.PhotoShowAdapter;
import com.ixvera.yonghezhihui.ui.circle.bean.CommunityListBean;
import com.ixvera.yonghezhihui.utils.AppDate;
import com.ixvera.yonghezhihui.widget.CustomGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的帖子
 */
public class PostAdapter extends RecyclerView.Adapter<PostAdapter.ViewHolder> {

    private Activity mContext;
    private List<CommunityListBean> mBean;
    /**
     * This callback is optional; while it is null, share and comment taps do nothing apart from
     * the comment-ban toast.
     */
    private SetOnclickPost mOnclickPost;

    public PostAdapter(Activity mContext) {
        this.mContext = mContext;
    }

    public void setmOnclickPost(SetOnclickPost onclickPost) {
        mOnclickPost = onclickPost;
    }

    public void setmBean(List<CommunityListBean> bean) {
        mBean = bean;
    }

    public void addmBean(List<CommunityListBean> bean) {
        // Before setmBean (the first page was lost) a later page adds nothing.
        if (mBean != null) {
            // addAll appends in place, so the list object the owner passed to setmBean grows as
            // well.
            mBean.addAll(bean);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_post, null);
        // 没有父布局时行宽默认是 wrap_content，这里铺满列表宽度
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // position stays below getItemCount, which is the size of this same list.
        final CommunityListBean bean = mBean.get(position);
        ImageUtils.getPic(bean.getAvatar(), holder.ivHeader, mContext, R.mipmap.tou_06);
        holder.tvName.setText("" + bean.getUsername());
        holder.tvTime.setText("" + AppDate.timedate(bean.getCreatetime()));
        holder.tvContent.setText("" + bean.getContent());
        holder.tvPraise.setText("" + bean.getLike_count());
        // The icon is chosen by is_collection: "1" picks response_zaned and any other value picks
        // response_zan.
        Drawable drawable = mContext.getResources().getDrawable("1".equals(bean.getIs_collection()) ? R.mipmap.response_zaned : R.mipmap.response_zan);
        // setCompoundDrawables uses the drawable's bounds as given, so they are set to its minimum
        // size first; otherwise the icon would have no size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.tvPraise.setCompoundDrawables(drawable, null, null, null);

        // 图片以逗号分隔
        holder.gvPhoto.setFocusable(false);
        // A fresh PhotoShowAdapter is made on every bind, so a recycled row never keeps the
        // previous post's photos.
        PhotoShowAdapter photoAdapter = new PhotoShowAdapter(mContext);
        holder.gvPhoto.setAdapter(photoAdapter);
        if (bean.getImages() != null && !"".equals(bean.getImages())) {
            holder.gvPhoto.setVisibility(View.VISIBLE);
            List<String> photo = new ArrayList<>();
            // "a.jpg,b.jpg" gives two photos. String.split drops trailing empty parts, so "a.jpg,"
            // gives one.
            String[] images = bean.getImages().split(",");
            for (int i = 0; i < images.length; i++) {
                photo.add(images[i]);
            }
            photoAdapter.setmPhotos(photo);
            photoAdapter.notifyDataSetChanged();
        } else {
            // Posts with no images hide the grid entirely.
            holder.gvPhoto.setVisibility(View.GONE);
        }

        holder.llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnclickPost != null) {
                    // The share URL is passed as the second argument.
                    mOnclickPost.shareData(position, bean.getShare_url());
                }
            }
        });
        holder.llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // status "0" 禁止评论
                if ("0".equals(bean.getStatus())) {
                    Toast.makeText(mContext, "禁止评论", Toast.LENGTH_SHORT).show();
                } else if (mOnclickPost != null) {
                    // The post id is turned into a String for the callback.
                    mOnclickPost.commentData("" + bean.getId(), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list before setmBean yields zero rows.
        return mBean == null ? 0 : mBean.size();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView ivHeader;
        private TextView tvName;
        private TextView tvTime;
        private TextView tvContent;
        private CustomGridView gvPhoto;
        private TextView tvPraise;
        private LinearLayout llComment;
        private LinearLayout llShare;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivHeader = itemView.findViewById(R.id.iv_header);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvContent = itemView.findViewById(R.id.tv_content);
            gvPhoto = itemView.findViewById(R.id.gv_photo);
            tvPraise = itemView.findViewById(R.id.tv_praise);
            llComment = itemView.findViewById(R.id.ll_comment);
            llShare = itemView.findViewById(R.id.ll_share);
        }
    }

    /**
     * 分享传帖子的分享链接，评论传帖子id
     */
    public interface SetOnclickPost {
        /**
         * Receives the row position and the post's share URL.
         */
        void shareData(int position, String id);

        /**
         * Receives the post id as a String and the row position.
         */
        void commentData(String id, int position);
    }
}
