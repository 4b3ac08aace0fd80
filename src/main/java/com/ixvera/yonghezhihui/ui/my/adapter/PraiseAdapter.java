/*
 * Shows a list of like notifications in a RecyclerView. The caller hands in a list of
 * PraiseListBean.AwesomeBean entries with setmBean and can append more with addmBean. Each row
 * shows the liker's name, avatar, content, formatted time and, if present, a photo grid. Tapping
 * the row's reply text sends the entry's user id, position, type and collection id to the callback
 * registered with setmOnPraiseCallback. Neither data setter refreshes the view, so the caller must
 * notify the adapter after changing the data.
 */
package com.ixvera.yonghezhihui.ui.my.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.yonghezhihui.R;
import com.ixvera.yonghezhihui.adapter.PhotoShowAdapter;
import com.ixvera.yonghezhihui.ui.my.bean.PraiseListBean;
import com.ixvera.yonghezhihui.utils.AppDate;
import com.ixvera.yonghezhihui.widget.CustomGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 点赞
 */
public class PraiseAdapter extends RecyclerView.Adapter<PraiseAdapter.ViewHolder> {

    /**
     * Holds the caller's list itself, not a copy. addmBean changes it in place, and bind, click
     * and count all read it directly.
     */
    private List<PraiseListBean.AwesomeBean> mBean;

    private Context mContext;

    /**
     * Reassigned on every bind to the photo adapter of the row just bound, so it only ever refers
     * to the latest row.
     */
    private PhotoShowAdapter mAdapter;

    /**
     * Null until it is set; while it is null, clicks on the reply text do nothing.
     */
    private SetOnPraiseCallback mOnPraiseCallback;

    public PraiseAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setmOnPraiseCallback(SetOnPraiseCallback onPraiseCallback) {
        mOnPraiseCallback = onPraiseCallback;
    }

    public void setmBean(List<PraiseListBean.AwesomeBean> bean) {
        mBean = bean;
    }

    /**
     * Needs setmBean to have been called first with a list that allows addAll. With no list set
     * yet, this call throws.
     */
    public void addmBean(List<PraiseListBean.AwesomeBean> bean) {
        mBean.addAll(bean);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so the root's layout attributes from the XML are not
        // applied against the list.
        return new ViewHolder(View.inflate(mContext, R.layout.item_praise, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // The name is followed by two spaces and a fixed phrase, so the row reads as that user
        // having liked the viewer's comment.
        holder.tvName.setText(mBean.get(position).getUsername() + "  赞了您的评论：");
        // Prefixing with an empty string shows a null value as the text "null" instead of passing
        // null to setText.
        holder.tvContent.setText("" + mBean.get(position).getContent());
        holder.tvTime.setText("" + AppDate.timedate(mBean.get(position).getCreatetime()));
        ImageUtils.getPic(mBean.get(position).getAvatar(), holder.ivHeader, mContext,
                R.mipmap.tou_06);

        holder.gvPhoto.setFocusable(false);
        // A new photo adapter is made on every bind, so a recycled row never keeps the photos of
        // the entry it showed before.
        mAdapter = new PhotoShowAdapter(mContext);
        holder.gvPhoto.setAdapter(mAdapter);
        // A null or empty images value hides the grid. Any other value is treated as
        // comma-separated image paths.
        if (mBean.get(position).getImages() != null && !"" .equals(mBean.get(position)
                .getImages())) {
            holder.gvPhoto.setVisibility(View.VISIBLE);
            try {
                List<String> photo = new ArrayList<>();
                // For example, "a.jpg,b.jpg" gives two photos. A trailing comma adds no entry,
                // because split drops trailing empty strings, but ",a.jpg" keeps a leading empty
                // string.
                String[] images = mBean.get(position).getImages().split(",");
                for (int i = 0; i < images.length; i++) {
                    photo.add(images[i]);
                }
                mAdapter.setmPhotos(photo);
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            holder.gvPhoto.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind, so a recycled row reports only its current
        // entry. The ids and type are joined to an empty string, so a null arrives as "null".
        holder.tvResponse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPraiseCallback != null) {
                    mOnPraiseCallback.PraiseCallback("" + mBean.get(position).getUser_id(),
                            position, "" + mBean.get(position).getType(),
                            "" + mBean.get(position).getCollection_id());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns zero until setmBean supplies a list, so an adapter attached before the data
        // arrives shows nothing instead of failing.
        return mBean == null ? 0 : mBean.size();
    }

    /**
     * Each field is looked up by the id in its annotation when the constructor calls
     * ButterKnife.bind, so all six ids must exist in the item layout.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_header)
        CircleImageView ivHeader;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_response)
        TextView tvResponse;
        @BindView(R.id.gv_photo)
        CustomGridView gvPhoto;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the reply action for one row. All ids arrive as strings, and position is the
     * adapter position at the time the row was bound.
     */
    public interface SetOnPraiseCallback {
        void PraiseCallback(String userId, int position, String type, String collection_id);
    }

}
