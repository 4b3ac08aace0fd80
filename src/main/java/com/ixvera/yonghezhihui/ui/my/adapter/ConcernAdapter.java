/*
 * Lists the topics the user follows, each with a background image, a title and a member count.
 * Tapping a row opens CircleDetailActivity with the topic id as a String "id" extra. setmBean only
 * stores the list, so the caller must notify afterwards; a null list shows no rows.
 */
package com.ixvera.yonghezhihui.ui.my.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.yonghezhihui.R;
import com.ixvera.yonghezhihui.ui.circle.CircleDetailActivity;
import com.ixvera.yonghezhihui.ui.my.bean.ConcernBean;

import java.util.List;

/**
 * 我关注的话题，点击进入话题详情
 */
public class ConcernAdapter extends RecyclerView.Adapter<ConcernAdapter.ViewHolder> {

    /**
     * An Activity is kept because row clicks call startActivity on it.
     */
    private Activity mContext;
    /**
     * The list is stored by reference and stays null until setmBean is called.
     */
    private List<ConcernBean.AttentionListBean> mBean;

    public ConcernAdapter(Activity mContext) {
        this.mContext = mContext;
    }

    public void setmBean(List<ConcernBean.AttentionListBean> bean) {
        mBean = bean;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_concern, null);
        // 没有父布局时行宽默认是 wrap_content，这里铺满列表宽度
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position stays below getItemCount, which is the size of this same list.
        final ConcernBean.AttentionListBean bean = mBean.get(position);
        ImageUtils.getPic(bean.getBack_image(), holder.ivImg, mContext, R.mipmap.tu_20);
        // Concatenating with "" makes a null title show as "null".
        holder.tvTitle.setText("" + bean.getTitle());
        // The count is placed before "个成员", so 12 members shows "12个成员".
        holder.tvPersonNumber.setText(bean.getMember_count() + "个成员");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CircleDetailActivity.class);
                // The id is turned into a String so the extra is read the same way whatever type
                // the bean uses.
                intent.putExtra("id", "" + bean.getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list before setmBean yields zero rows.
        return mBean == null ? 0 : mBean.size();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivImg;
        private TextView tvTitle;
        private TextView tvPersonNumber;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvPersonNumber = itemView.findViewById(R.id.tv_person_number);
        }
    }
}
