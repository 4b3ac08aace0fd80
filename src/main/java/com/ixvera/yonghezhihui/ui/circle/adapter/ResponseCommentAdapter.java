/*
 * Shows at most three sub-replies of one top-level reply, each as a single line of styled text.
 * When is_top is "1" a line starts with from_name; otherwise it starts with the 回复 prefix and the
 * username field. A sub-reply with images also gets a 【查看图片】 tail through TextPhotoUtils, whose
 * callback opens the image viewer. The index given at construction is the parent row's position. A
 * tap on a line passes that index, with the line's position, to SetResponseThirdClick.
 */
package com.ixvera.yonghezhihui.ui.circle.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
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

public class ResponseCommentAdapter extends RecyclerView.Adapter<ResponseCommentAdapter.ViewHolder> {
    private Context mContext;
    private List<CommentsBean> mBean;
    /**
     * Position of the parent row in ResponseAdapter, passed back unchanged as the first argument
     * of onThirdClick.
     */
    private int index = 0;
    private SetResponseThirdClick mResponseThirdClick;

    public ResponseCommentAdapter(Context mContext, int index) {
        this.mContext = mContext;
        this.index = index;
    }

    public void setmBean(List<CommentsBean> mBean) {
        this.mBean = mBean;
    }

    public void setmResponseThirdClick(SetResponseThirdClick mResponseThirdClick) {
        this.mResponseThirdClick = mResponseThirdClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(mContext, R.layout.item_response_comment, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if (mBean.get(position).getImages() == null || "".equals(mBean.get(position).getImages())) {
            // is_top "1" shows from_name, a full-width colon and the content, with no colouring.
            if ("1".equals(mBean.get(position).getIs_top())) {
                holder.tvComment.setText(mBean.get(position).getFrom_name() + "：" + mBean.get(position).getContent());
            } else {
                SpannableString spanString = new SpannableString("回复" + mBean.get(position).getUsername() + "：" + mBean.get(position).getContent());
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#000000"));
                // The span runs from just after the two-character prefix to the first full-width
                // colon, covering the username. For username "ab" and content "hi", the text is
                // "回复ab：hi" and the span covers offsets 2 to 4. A full-width colon inside the
                // username ends the span early.
                spanString.setSpan(span, 2, ("回复" + mBean.get(position).getUsername() + "：" + mBean.get(position).getContent()).indexOf("："), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tvComment.setText(spanString);
                // Link movement makes the TextView handle taps on clickable spans in its text.
                holder.tvComment.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } else {
            if ("1".equals(mBean.get(position).getIs_top())) {
                // The two offsets bracket the 【查看图片】 tail: start is the length of the text before
                // it, and end is the full length. For name "ab" and content "hi", the text
                // "ab：hi【查看图片】" gives 5 and 11.
                TextPhotoUtils.textColor(mContext, holder.tvComment, mBean.get(position).getFrom_name() + "：" + mBean.get(position).getContent() + "【查看图片】", (mBean.get(position).getFrom_name() + "：" + mBean.get(position).getContent()).length(), (mBean.get(position).getFrom_name() + "：" + mBean.get(position).getContent() + "【查看图片】").length(), new TextPhotoUtils.onTextClick() {
                    @Override
                    public void onClick() {
                        // The images string goes to the viewer as a single entry, shown from index
                        // 0.
                        List<String> list = new ArrayList<>();
                        list.add(mBean.get(position).getImages());
                        Intent intent = new Intent(mContext, EnlargePhotoActivity.class);
                        intent.putExtra(Constants.EXTRA_ENLARGE_INDEX, 0);
                        intent.putExtra(Constants.EXTRA_ENLARGE_PHOTO, (Serializable) list);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                // Same offsets, now counted over the 回复 prefix and the username: for username "ab"
                // and content "hi", 7 and 13.
                TextPhotoUtils.textColor(mContext, holder.tvComment, "回复" + mBean.get(position).getUsername() + "：" + mBean.get(position).getContent() + "【查看图片】", ("回复" + mBean.get(position).getUsername() + "：" + mBean.get(position).getContent()).length(), ("回复" + mBean.get(position).getUsername() + "：" + mBean.get(position).getContent() + "【查看图片】").length(), new TextPhotoUtils.onTextClick() {
                    @Override
                    public void onClick() {
                        List<String> list = new ArrayList<>();
                        list.add(mBean.get(position).getImages());
                        Intent intent = new Intent(mContext, EnlargePhotoActivity.class);
                        intent.putExtra(Constants.EXTRA_ENLARGE_INDEX, 0);
                        intent.putExtra(Constants.EXTRA_ENLARGE_PHOTO, (Serializable) list);
                        mContext.startActivity(intent);
                    }
                });
            }
        }
        // Status "0" shows a blocking toast; otherwise the parent index and this position go to
        // the callback when one is set.
        holder.tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("0".equals(mBean.get(position).getStatus())) {
                    Toast.makeText(mContext, "禁止评价", Toast.LENGTH_SHORT).show();
                } else {
                    if (mResponseThirdClick != null) {
                        mResponseThirdClick.onThirdClick(index, position);
                    }
                }
            }
        });
    }

    // at most three replies are shown
    @Override
    public int getItemCount() {
        // Counts above three are cut to three, so a list of five binds positions 0 to 2 only; a
        // null list gives 0.
        return mBean == null ? 0 : mBean.size() <= 3 ? mBean.size() : 3;
    }

    /**
     * Finds its one TextView directly, so item_response_comment must contain tv_comment.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvComment;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvComment = itemView.findViewById(R.id.tv_comment);
        }
    }


    /**
     * Receives the parent row's position in ResponseAdapter and the tapped sub-reply's position in
     * this list.
     */
    public interface SetResponseThirdClick {
        void onThirdClick(int index, int position);
    }
}
