/*
 * Displays system messages as plain text rows, copying each entry's title, description and
 * formatted creation time into three text views. The caller owns the list given to setmBean,
 * appends pages with addmBean, and must notify the adapter after either call.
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

import com.ixvera.yonghezhihui.R;
import com.ixvera.yonghezhihui.ui.my.bean.SystemMessageBean;
import com.ixvera.yonghezhihui.utils.AppDate;

import java.util.List;

public class SystemMessageAdapter extends RecyclerView.Adapter<SystemMessageAdapter.ViewHolder> {

    /**
     * Kept by reference and read on every bind; while it is null, the list counts as empty.
     */
    private List<SystemMessageBean.MessageListBean> mBean;

    private Context mContext;

    public SystemMessageAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setmBean(List<SystemMessageBean.MessageListBean> bean) {
        mBean = bean;
    }

    /**
     * Appends to the mutable list given to setmBean; before setmBean (the first page was lost) it
     * adds nothing. This method does not notify the view.
     */
    public void addmBean(List<SystemMessageBean.MessageListBean> bean) {
        if (mBean != null) {
            mBean.addAll(bean);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(mContext, R.layout.item_system_message, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Time formatting is left to AppDate.timedate. Joining to an empty string shows a null
        // result as "null".
        holder.tvTime.setText("" + AppDate.timedate(mBean.get(position).getCreatetime()));
        // The message title is shown in the view bound as tvType.
        holder.tvType.setText("" + mBean.get(position).getTitle());
        holder.tvContent.setText("" + mBean.get(position).getDescription());
    }

    @Override
    public int getItemCount() {
        return mBean == null ? 0 : mBean.size();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;

        /**
         * The three text fields are bound from their annotated ids as soon as the row is created.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
