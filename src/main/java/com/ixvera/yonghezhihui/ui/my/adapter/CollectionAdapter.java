/*
 * Lists the user's saved articles, one row each with a cover image, a title and a formatted time.
 * Tapping a row opens ArticleDetailActivity with the article id. The owner hands over the list
 * with setmBean and then calls notifyDataSetChanged, since setmBean only stores the reference. A
 * null list shows no rows.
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
import com.ixvera.yonghezhihui.ui.home.ArticleDetailActivity;
import com.ixvera.yonghezhihui.ui.my.bean.CollectionBean;
import com.ixvera.yonghezhihui.utils.AppDate;

import java.util.List;

/**
 * 我收藏的文章，点击进入文章详情
 */
public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.ViewHolder> {

    /**
     * An Activity is kept because item clicks call startActivity on it, and it is also passed to
     * the image loader.
     */
    private Activity mContext;
    /**
     * The list is stored by reference; it stays null until setmBean is called.
     */
    private List<CollectionBean.CollectionListBean> mBean;

    public CollectionAdapter(Activity mContext) {
        this.mContext = mContext;
    }

    public void setmBean(List<CollectionBean.CollectionListBean> bean) {
        mBean = bean;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_collection, null);
        // 没有父布局时行宽默认是 wrap_content，这里铺满列表宽度
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position comes from RecyclerView and stays below getItemCount, which is the size of this
        // same list.
        final CollectionBean.CollectionListBean bean = mBean.get(position);
        ImageUtils.getPic(bean.getImage(), holder.ivImg, mContext, R.mipmap.tu_20);
        // Concatenating with "" makes any value a String; a null title shows as the text "null".
        holder.tvTitle.setText("" + bean.getTitle());
        // createtime is formatted by AppDate.timedate before display.
        holder.tvTime.setText("" + AppDate.timedate(bean.getCreatetime()));
        // A new listener is set on every bind, so a recycled row always opens the article it
        // currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ArticleDetailActivity.class);
                // The id is turned into a String so the "id" extra is stored as a String whatever
                // type the bean uses.
                intent.putExtra("id", "" + bean.getArticle_id());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Before the first setmBean the list is null, which yields zero rows.
        return mBean == null ? 0 : mBean.size();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivImg;
        private TextView tvTitle;
        private TextView tvTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
