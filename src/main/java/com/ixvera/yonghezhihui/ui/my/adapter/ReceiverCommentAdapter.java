/*
 * Lists received comments. Each row shows the text of the commented community post, the post's
 * photos and a nested list of replies. The caller supplies entries with setmBean, appends pages
 * with addmBean and then refreshes the adapter itself. For every row, a CommentResponseAdapter is
 * built from that entry and given the reply callback set through setmResponseCallback.
 */
package com.ixvera.yonghezhihui.ui.my.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.yonghezhihui.R;
import com.ixvera.yonghezhihui.adapter.PhotoShowAdapter;
import com.ixvera.yonghezhihui.ui.my.bean.ReceiverCommentBean;
import com.ixvera.yonghezhihui.widget.CustomGridView;
import com.ixvera.yonghezhihui.widget.CustomRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 收到的评论
 */
public class ReceiverCommentAdapter extends RecyclerView.Adapter<ReceiverCommentAdapter.ViewHolder> {

    /**
     * The caller's own list, kept by reference. getItemCount and every bind read it directly.
     */
    private List<ReceiverCommentBean.CommentListBean> mBean;

    private Context mContext;
    private CommentResponseAdapter mAdapter;
    /**
     * Handed to each nested reply adapter at bind time. Rows bound before this is set were given
     * whatever value it held then.
     */
    private CommentResponseAdapter.CommentResponseCallback mResponseCallback;

    /**
     * Like mAdapter, this refers only to the adapter of the most recently bound row.
     */
    private PhotoShowAdapter mPhotoAdapter;

    public ReceiverCommentAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setmResponseCallback(CommentResponseAdapter.CommentResponseCallback responseCallback) {
        mResponseCallback = responseCallback;
    }

    public void setmBean(List<ReceiverCommentBean.CommentListBean> bean) {
        mBean = bean;
    }

    /**
     * Appends to the mutable list given to setmBean; before setmBean (the first page was lost) it
     * adds nothing. This method does not notify the view.
     */
    public void addmBean(List<ReceiverCommentBean.CommentListBean> bean) {
        if (mBean != null) {
            mBean.addAll(bean);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(mContext, R.layout.item_receiver_comment, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Vertical scrolling is switched off, so the nested reply list never scrolls on its own
        // inside the outer row.
        LinearLayoutManager manager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        holder.rvResponse.setLayoutManager(manager);
        holder.rvResponse.setFocusable(false);
        // A fresh reply adapter on every bind keeps a recycled row from showing the replies of its
        // previous entry. The callback and the entry are set before the adapter is attached.
        mAdapter = new CommentResponseAdapter(mContext);
        mAdapter.setmResponseCallback(mResponseCallback);
        mAdapter.setmBean(mBean.get(position));
        holder.rvResponse.setAdapter(mAdapter);

        // Joining to an empty string makes a null post text show as "null".
        holder.tvTitle.setText("" + mBean.get(position).getCommunity_content());


        holder.gvPhoto.setFocusable(false);
        mPhotoAdapter = new PhotoShowAdapter(mContext);
        holder.gvPhoto.setAdapter(mPhotoAdapter);
        // The grid's visibility is never changed here. With no images it keeps the empty adapter
        // made just above, so a recycled row's old photos do not carry over.
        if (mBean.get(position).getCommunity_images() != null && !"" .equals(mBean.get(position)
                .getCommunity_images())) {
            try {
                List<String> photo = new ArrayList<>();
                // Splits on commas; for example, "p1,p2,p3" gives three photos in that order.
                String[] images = mBean.get(position).getCommunity_images().split(",");
                for (int i = 0; i < images.length; i++) {
                    photo.add(images[i]);
                }
                mPhotoAdapter.setmPhotos(photo);
                mPhotoAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public int getItemCount() {
        // Zero while no list has been set.
        return mBean == null ? 0 : mBean.size();
    }

    /**
     * The three fields are looked up by their annotated ids when the constructor runs
     * ButterKnife.bind.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.rv_response)
        CustomRecyclerView rvResponse;
        @BindView(R.id.gv_photo)
        CustomGridView gvPhoto;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
