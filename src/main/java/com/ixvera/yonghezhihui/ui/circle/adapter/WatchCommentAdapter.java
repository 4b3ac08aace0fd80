/*
 * Lists the replies under one comment, one text row each. The caller hands over the list with
 * setmBean and keeps ownership of it, and it registers a click callback with setmWatchComment.
 * Each row's text is built from the reply's sender, optional target user and content. A reply with
 * an image gets a tappable suffix that opens the photo viewer on that single image. Tapping the
 * row passes its position to the callback unless the reply's status is "0".
 */
package com.ixvera.yonghezhihui.ui.circle.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvera.yonghezhihui.R;
import com.ixvera.yonghezhihui.config.Constants;
import com.ixvera.yonghezhihui.ui.EnlargePhotoActivity;
import com.ixvera.yonghezhihui.ui.circle.bean.CommentsBean;
import com.ixvera.yonghezhihui.utils.TextPhotoUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 查看评论：一条评论下的全部回复
 */
public class WatchCommentAdapter extends RecyclerView.Adapter<WatchCommentAdapter.ViewHolder> {
    private Activity mContext;
    /**
     * 保留调用方的列表，加载更多时调用方直接往里追加
     */
    private List<CommentsBean> mBean;
    private OnItemClickWatchComment mWatchComment;

    /**
     * Only the activity is needed here. Until setmBean runs the list is null and the adapter shows
     * no rows.
     */
    public WatchCommentAdapter(Activity mContext) {
        this.mContext = mContext;
    }

    /**
     * The list is kept by reference, so changes made by the caller appear only after it calls a
     * notify method.
     */
    public void setmBean(List<CommentsBean> mBean) {
        this.mBean = mBean;
    }

    public void setmWatchComment(OnItemClickWatchComment watchComment) {
        this.mWatchComment = watchComment;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, which is why the layout params are replaced on the next line.
        View view = View.inflate(mContext, R.layout.item_watch_comment, null);
        // 没有父布局时行宽默认是 wrap_content，这里铺满列表宽度
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final CommentsBean bean = mBean.get(position);
        // is_top "1" 是直接回复评论，否则是回复某人
        String text;
        // For sender "A", target "B" and content "hi", is_top "1" gives "A：hi" and any other value
        // gives "A 回复 B：hi".
        if ("1".equals(bean.getIs_top())) {
            text = bean.getFrom_name() + "：" + bean.getContent();
        } else {
            text = bean.getFrom_name() + " 回复 " + bean.getUsername() + "：" + bean.getContent();
        }
        // A null or empty images value both mean plain text with no link.
        if (bean.getImages() == null || "".equals(bean.getImages())) {
            holder.tvComment.setText(text);
        } else {
            // The clickable span runs from the end of the reply text to the end of the full
            // string, so for an 8-character text it covers characters 8 to 14.
            TextPhotoUtils.textColor(mContext, holder.tvComment, text + "【查看图片】", text.length(), (text + "【查看图片】").length(), new TextPhotoUtils.onTextClick() {
                @Override
                public void onClick() {
                    List<String> list = new ArrayList<>();
                    // images is treated as one address, so the viewer opens a single page at index
                    // 0.
                    list.add(bean.getImages());
                    Intent intent = new Intent(mContext, EnlargePhotoActivity.class);
                    intent.putExtra(Constants.EXTRA_ENLARGE_INDEX, 0);
                    intent.putExtra(Constants.EXTRA_ENLARGE_PHOTO, (Serializable) list);
                    mContext.startActivity(intent);
                }
            });
        }
        // The listener is replaced on every bind, so a recycled row acts on its current reply.
        holder.tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status "0" blocks replying and shows a toast. Any other value, including null,
                // reaches the callback when one is set.
                if ("0".equals(bean.getStatus())) {
                    Toast.makeText(mContext, "禁止评价", Toast.LENGTH_SHORT).show();
                } else if (mWatchComment != null) {
                    mWatchComment.onWatchComment(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return mBean == null ? 0 : mBean.size();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvComment;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvComment = itemView.findViewById(R.id.tv_comment);
        }
    }

    public interface OnItemClickWatchComment {
        void onWatchComment(int position);
    }
}
