/*
 * Lists user rows on the permission screen, each showing a name, mobile, role name and creation
 * time. Data arrives in pages: setmBean sets the first and addmBean appends later ones to the same
 * list, and the caller notifies after each. Rows have no click handling. A null list shows
 * nothing.
 */
package com.ixvera.yonghezhihui.ui.my.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvera.yonghezhihui.R;
import com.ixvera.yonghezhihui.ui.my.bean.PowerManagerBean;
import com.ixvera.yonghezhihui.utils.AppDate;

import java.util.List;

/**
 * 权限管理：可授权的管理人
 */
public class PowerManagerAdapter extends RecyclerView.Adapter<PowerManagerAdapter.ViewHolder> {

    /**
     * The Activity is used here only to inflate rows.
     */
    private Activity mContext;
    private List<PowerManagerBean.UserListBean> mBean;

    public PowerManagerAdapter(Activity mContext) {
        this.mContext = mContext;
    }

    public void setmBean(List<PowerManagerBean.UserListBean> bean) {
        mBean = bean;
    }

    public void addmBean(List<PowerManagerBean.UserListBean> bean) {
        // Before setmBean (the first page was lost) a later page adds nothing.
        if (mBean != null) {
            // addAll appends in place, so the list the owner passed to setmBean grows as well.
            mBean.addAll(bean);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_power_manager, null);
        // 没有父布局时行宽默认是 wrap_content，这里铺满列表宽度
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position stays below getItemCount, which is the size of this same list.
        PowerManagerBean.UserListBean bean = mBean.get(position);
        // Concatenating with "" makes each value a String; a null shows as "null".
        holder.tvName.setText("" + bean.getUsername());
        holder.tvMobile.setText("" + bean.getMobile());
        holder.tvRole.setText("" + bean.getRule_name());
        // createtime is formatted by AppDate.timedate before display.
        holder.tvTime.setText("" + AppDate.timedate(bean.getCreatetime()));
    }

    @Override
    public int getItemCount() {
        // A null list before setmBean yields zero rows.
        return mBean == null ? 0 : mBean.size();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvMobile;
        private TextView tvRole;
        private TextView tvTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvMobile = itemView.findViewById(R.id.tv_mobile);
            tvRole = itemView.findViewById(R.id.tv_role);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
