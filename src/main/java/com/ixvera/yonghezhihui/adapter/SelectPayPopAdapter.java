/*
 * Lists ticket types inside a popup and draws each row in one of three styles: sold out, selected
 * or normal. The style is read from each bean on every bind, so the adapter keeps no selection of
 * its own.
 */
package com.ixvera.yonghezhihui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvera.yonghezhihui.R;
import com.ixvera.yonghezhihui.ui.salon.bean.SalonTicketBean;

import java.util.List;

/**
 * 选择门票类型
 */
public class SelectPayPopAdapter extends BaseAdapter {

    private Activity mContext;
    /**
     * 与弹窗共用同一个列表，弹窗改选中状态后只需刷新
     */
    private List<SalonTicketBean.ActivityAttrListBean> mBean;

    public SelectPayPopAdapter(Activity mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the reference, not a copy, so edits the caller makes to the list show on the next
     * refresh.
     */
    public void setmBean(List<SalonTicketBean.ActivityAttrListBean> bean) {
        mBean = bean;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return mBean == null ? 0 : mBean.size();
    }

    @Override
    public Object getItem(int position) {
        return mBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_select_pay, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SalonTicketBean.ActivityAttrListBean bean = mBean.get(position);
        // Concatenation turns the name into text; the price follows a ¥ sign, so 99 shows as ¥99.
        holder.tvName.setText("" + bean.getName());
        holder.tvPrice.setText("¥" + bean.getPrice());
        // Sold out (is_stop 1) is checked first, so a sold-out row draws greyed with its badge
        // even if isSelect is true.
        if (bean.getIs_stop() == 1) {
            // 已售罄
            holder.tvState.setVisibility(View.VISIBLE);
            // Every branch sets the badge, background and both text colours, because a recycled
            // row still carries the previous row's style. Resource 0 removes the background.
            holder.llItem.setBackgroundResource(0);
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            holder.tvPrice.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        } else if (bean.isSelect()) {
            holder.tvState.setVisibility(View.GONE);
            // Selected rows get theme-coloured text inside the bordered rounded background.
            holder.llItem.setBackgroundResource(R.drawable.shape_theme_25radus_border_bg_ffffff);
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.theme));
            holder.tvPrice.setTextColor(mContext.getResources().getColor(R.color.theme));
        } else {
            // Normal rows hide the badge and use color_333333 text with no background.
            holder.tvState.setVisibility(View.GONE);
            holder.llItem.setBackgroundResource(0);
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            holder.tvPrice.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        }
        return convertView;
    }

    private class ViewHolder {
        private LinearLayout llItem;
        private TextView tvName;
        private TextView tvPrice;
        private TextView tvState;

        ViewHolder(View view) {
            llItem = view.findViewById(R.id.ll_item);
            tvName = view.findViewById(R.id.tv_name);
            tvPrice = view.findViewById(R.id.tv_price);
            tvState = view.findViewById(R.id.tv_state);
        }
    }
}
