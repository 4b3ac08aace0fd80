/*
 * Lists activity tickets. Each row shows the activity image, title, start time and a status label,
 * and tapping a row opens TicketDetailActivity for that entry. Data comes from setmBean and
 * addmBean, which do not refresh the view themselves. The status label is chosen from the entry's
 * is_used value, which is also sent to the detail screen as the "type" extra, along with the
 * activity id.
 */
package com.ixvera.yonghezhihui.ui.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.yonghezhihui.R;
import com.ixvera.yonghezhihui.ui.my.TicketDetailActivity;
import com.ixvera.yonghezhihui.ui.my.bean.TicketBean;
import com.ixvera.yonghezhihui.utils.AppDate;
import com.ixvera.yonghezhihui.widget.CustomImageView;

import java.util.List;

public class TicketAdapter extends RecyclerView.Adapter<TicketAdapter.ViewHolder> {

    /**
     * The caller's list, used by reference in bind, click handling and count.
     */
    private List<TicketBean.ArtivityListBean> mBean;

    private Context mContext;

    /**
     * Starts at 1 and is changed only through setmType.
     */
    private int mType = 1;

    public TicketAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setmType(int type) {
        mType = type;
    }

    public void setmBean(List<TicketBean.ArtivityListBean> bean) {
        mBean = bean;
    }

    /**
     * Appends to the mutable list given to setmBean; before setmBean (the first page was lost) it
     * adds nothing. This method does not notify the view.
     */
    public void addmBean(List<TicketBean.ArtivityListBean> bean) {
        if (mBean != null) {
            mBean.addAll(bean);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(mContext, R.layout.item_ticket, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        ImageUtils.getCircularPic(mBean.get(position).getImage(), holder.ivImg, mContext, 5, R.drawable.image_placeholder);
        holder.tvTitle.setText("" + mBean.get(position).getTitle());
        // The start time is formatted by AppDate.timedate2 and followed by a fixed suffix meaning
        // "starts".
        holder.tvTypeTime.setText(AppDate.timedate2(mBean.get(position).getStart_time()) + "开始");
        // Status mapping: "0" shows "to take part" in the theme color; "1" shows "used" and "2"
        // shows "expired", both in grey on the used background. Any other value, null included,
        // sets nothing, so the label keeps whatever text, color and background the view already
        // had.
        if ("0".equals(mBean.get(position).getIs_used())) {
            holder.tvLabel.setText("待参与");
            holder.tvLabel.setTextColor(mContext.getResources().getColor(R.color.theme));
            holder.tvLabel.setBackgroundResource(R.drawable.label_tacket_bg);
        } else if ("1".equals(mBean.get(position).getIs_used())) {
            holder.tvLabel.setText("已使用");
            holder.tvLabel.setBackgroundResource(R.drawable.label_tacket_used_bg);
            holder.tvLabel.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        } else if ("2".equals(mBean.get(position).getIs_used())) {
            holder.tvLabel.setText("已过期");
            holder.tvLabel.setBackgroundResource(R.drawable.label_tacket_used_bg);
            holder.tvLabel.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        }
        // The tap sends is_used as "type" and the activity id as "id", both as strings, so a null
        // arrives as "null". The screen is started from mContext, which therefore needs to be a
        // context such as an Activity that can launch activities without extra flags.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TicketDetailActivity.class);
                intent.putExtra("type", "" + mBean.get(position).getIs_used());
                intent.putExtra("id", "" + mBean.get(position).getActivity_id());
                mContext.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        // Zero until a list has been set.
        return mBean == null ? 0 : mBean.size();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        CustomImageView ivImg;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_label)
        TextView tvLabel;
        @BindView(R.id.tv_type_time)
        TextView tvTypeTime;

        /**
         * The four fields are filled from their annotated ids while the holder is being
         * constructed.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
