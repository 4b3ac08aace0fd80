/*
 * Shows ticket-holder rows: name and mobile, salon title, ticket number with its status, and a
 * check time when one exists. The status text comes from parsing is_used as an int and using it as
 * an index into STATES. Data arrives through setmBean, and the caller notifies afterwards; a null
 * list shows nothing.
 */
package com.ixvera.yonghezhihui.ui.my.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvera.yonghezhihui.R;
import com.ixvera.yonghezhihui.ui.my.bean.PartnerBean;
import com.ixvera.yonghezhihui.utils.AppDate;

import java.util.List;

/**
 * 参与人员 / 验票记录：持票人、沙龙、票号和状态、验票时间
 */
public class PartnerAdapter extends RecyclerView.Adapter<PartnerAdapter.ViewHolder> {

    /**
     * Status labels by index: "0" gives 待参与, "1" gives 已使用, "2" gives 已过期.
     */
    private static final String[] STATES = {"待参与", "已使用", "已过期"};
    private Context mContext;
    private List<PartnerBean.ListBean> mBean;

    public PartnerAdapter(Context context) {
        mContext = context;
    }

    public void setmBean(List<PartnerBean.ListBean> bean) {
        mBean = bean;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_partner, null);
        // Without a parent the row would wrap its content, so it is given the full list width.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PartnerBean.ListBean bean = mBean.get(position);
        // Name and mobile share one line, separated by two spaces.
        holder.tvName.setText(bean.getUsername() + "  " + bean.getMobile());
        holder.tvTitle.setText(bean.getTitle());
        // verify_code "A1" with is_used "1" shows "票号：A1  已使用". parseInt needs is_used to be a
        // digit string from 0 to 2 here.
        holder.tvCode.setText("票号：" + bean.getVerify_code() + "  " + STATES[Integer.parseInt(bean.getIs_used())]);
        // 未验过的票没有验票时间
        if (TextUtils.isEmpty(bean.getCheck_time())) {
            holder.tvTime.setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches, because a recycled holder may have had its time
            // line hidden by an earlier bind.
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvTime.setText("验票时间：" + AppDate.timedate(bean.getCheck_time()));
        }
    }

    @Override
    public int getItemCount() {
        // A null list before setmBean yields zero rows.
        return mBean == null ? 0 : mBean.size();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvTitle;
        private TextView tvCode;
        private TextView tvTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvCode = itemView.findViewById(R.id.tv_code);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
