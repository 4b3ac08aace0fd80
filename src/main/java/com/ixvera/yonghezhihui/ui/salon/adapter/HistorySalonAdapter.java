/*
 * Shows past salons as RecyclerView rows built from SalonHistoryBean.ActivityListBean items: a
 * fragment hands in the first page with setmBean and later pages with addmBean, and
 * onBindViewHolder fills each row's cover, title, start time and view count. A tap on a row opens
 * SalonDetailActivity with the item's id and the flag false. The adapter keeps the caller's list
 * itself, not a copy, so addmBean grows that same list. Neither setter refreshes the view, so the
 * caller has to notify the adapter afterwards.
 */
package com.ixvera.yonghezhihui.ui.salon.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.yonghezhihui.R;
import com.ixvera.yonghezhihui.ui.salon.SalonDetailActivity;
import com.ixvera.yonghezhihui.ui.salon.bean.SalonHistoryBean;
import com.ixvera.yonghezhihui.utils.AppDate;
import com.ixvera.yonghezhihui.widget.CustomImageView;

import java.util.List;

/**
 * 往期沙龙
 */
public class HistorySalonAdapter extends RecyclerView.Adapter<HistorySalonAdapter.ViewHolder> {

    /**
     * Used both to inflate rows and to start the detail screen, so the adapter must not outlive
     * this activity.
     */
    private FragmentActivity mContext;
    private List<SalonHistoryBean.ActivityListBean> mBean;

    public HistorySalonAdapter(FragmentActivity mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces the whole list; passing null makes getItemCount return 0 and empties the list.
     */
    public void setmBean(List<SalonHistoryBean.ActivityListBean> bean) {
        mBean = bean;
    }

    public void addmBean(List<SalonHistoryBean.ActivityListBean> bean) {
        // Before setmBean (the first page was lost) a later page adds nothing.
        if (mBean != null) {
            mBean.addAll(bean);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_history_salon, null);
        // 没有父布局时行宽默认是 wrap_content，这里铺满列表宽度
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position is always below getItemCount, so it stays inside mBean unless the list is
        // shrunk without a notify.
        final SalonHistoryBean.ActivityListBean bean = mBean.get(position);
        ImageUtils.getPic(bean.getImage(), holder.ivImg, mContext, R.mipmap.tu_20);
        // Concatenating with "" turns a null title into the text "null" instead of throwing.
        holder.tvTitle.setText("" + bean.getTitle());
        holder.tvTime.setText("" + AppDate.timedate(bean.getStart_time()));
        // A view_count of "12" shows as "12次浏览".
        holder.tvWatchNumber.setText(bean.getView_count() + "次浏览");
        // The listener is set again on every bind and captures this row's bean, so a recycled view
        // opens the item it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SalonDetailActivity.class);
                intent.putExtra("id", "" + bean.getId());
                intent.putExtra("type", false);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBean == null ? 0 : mBean.size();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        private CustomImageView ivImg;
        private TextView tvTitle;
        private TextView tvTime;
        private TextView tvWatchNumber;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvWatchNumber = itemView.findViewById(R.id.tv_watch_number);
        }
    }
}
