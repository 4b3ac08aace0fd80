/*
 * Lists the replies under one post, taken from the comments of a single CommentListBean. Each row
 * is one line of text built from the sender, an optional reply target and the content. When a
 * comment has an image, a tappable "view image" tag is appended that opens the enlarged-photo
 * screen. Tapping the row passes the comment id, row position, post id and sender name to the
 * registered callback, if one is set.
 */
package com.ixvera.yonghezhihui.ui.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvera.yonghezhihui.R;
import com.ixvera.yonghezhihui.config.Constants;
import com.ixvera.yonghezhihui.ui.EnlargePhotoActivity;
import com.ixvera.yonghezhihui.ui.circle.bean.CommentsBean;
import com.ixvera.yonghezhihui.ui.my.bean.ReceiverCommentBean;
import com.ixvera.yonghezhihui.utils.TextPhotoUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 收到的评论：一个帖子下收到的回复，点击回复对方
 */
public class CommentResponseAdapter extends RecyclerView.Adapter<CommentResponseAdapter.ViewHolder> {

    private Context mContext;
    /**
     * 一行帖子数据，列出它的 comments
     */
    private ReceiverCommentBean.CommentListBean mBean;
    /**
     * This callback is optional; while it is null, row taps do nothing.
     */
    private CommentResponseCallback mResponseCallback;

    public CommentResponseAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Swapping the whole post bean is how the rows change; the caller notifies afterwards.
     */
    public void setmBean(ReceiverCommentBean.CommentListBean bean) {
        mBean = bean;
    }

    public void setmResponseCallback(CommentResponseCallback responseCallback) {
        mResponseCallback = responseCallback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_comment_response, null);
        // 没有父布局时行宽默认是 wrap_content，这里铺满列表宽度
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Rows index into the post's own comments list, which is the same list getItemCount
        // measures.
        final CommentsBean bean = mBean.getComments().get(position);
        String text;
        // is_top "1" gives "sender：content". Any other value gives "sender 回复 target：content", so
        // A replying to B with "hi" shows "A 回复 B：hi".
        if ("1".equals(bean.getIs_top())) {
            text = bean.getFrom_name() + "：" + bean.getContent();
        } else {
            text = bean.getFrom_name() + " 回复 " + bean.getUsername() + "：" + bean.getContent();
        }
        // A null images value and an empty string both mean the comment has no image.
        if (bean.getImages() == null || "".equals(bean.getImages())) {
            holder.tvComment.setText(text);
        } else {
            // The span runs from the end of the plain text to the end of the full string, so only
            // the tag is tappable. A 10-character text gives the range 10 to 16 for the
            // six-character tag.
            TextPhotoUtils.textColor(mContext, holder.tvComment, text + "【查看图片】", text.length(), (text + "【查看图片】").length(), new TextPhotoUtils.onTextClick() {
                @Override
                public void onClick() {
                    List<String> list = new ArrayList<>();
                    // images is treated as one path and becomes the only entry, and the viewer
                    // opens at index 0.
                    list.add(bean.getImages());
                    Intent intent = new Intent(mContext, EnlargePhotoActivity.class);
                    intent.putExtra(Constants.EXTRA_ENLARGE_INDEX, 0);
                    // The cast picks the Serializable overload of putExtra; ArrayList implements
                    // Serializable.
                    intent.putExtra(Constants.EXTRA_ENLARGE_PHOTO, (Serializable) list);
                    mContext.startActivity(intent);
                }
            });
        }
        // 回复这条评论：评论id、位置、帖子id、评论人
        holder.tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mResponseCallback != null) {
                    // position is the value captured at bind time. Concatenating with "" turns the
                    // ids and the name into Strings.
                    mResponseCallback.Response("" + bean.getId(), position, "" + mBean.getCommunity_id(), "" + bean.getFrom_name());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero rows when either the post bean or its comments list is null.
        return mBean == null || mBean.getComments() == null ? 0 : mBean.getComments().size();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvComment;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvComment = itemView.findViewById(R.id.tv_comment);
        }
    }

    /**
     * Implemented by the screen that hosts the list. It receives the comment id, row position,
     * post id and sender name so it can start a reply.
     */
    public interface CommentResponseCallback {
        void Response(String commentId, int position, String communityId, String name);
    }
}
