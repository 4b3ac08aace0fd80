/*
 * Grid adapter over a list of image URLs. Each cell loads its URL through ImageUtils over a
 * placeholder. Tapping a cell opens EnlargePhotoActivity with the whole list and the tapped index.
 */
package com.ixvera.yonghezhihui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.yonghezhihui.R;
import com.ixvera.yonghezhihui.config.Constants;
import com.ixvera.yonghezhihui.ui.EnlargePhotoActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片，点击查看大图
 */
public class PhotoShowAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mPhotos;

    public PhotoShowAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Only stores the reference; call notifyDataSetChanged afterwards for the grid to redraw.
     */
    public void setmPhotos(List<String> photos) {
        mPhotos = photos;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid.
        return mPhotos == null ? 0 : mPhotos.size();
    }

    @Override
    public Object getItem(int position) {
        return mPhotos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New cells are inflated and get a holder; recycled cells reuse the holder kept in their
        // tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_photo_show, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A recycled cell may still have a download running for its old URL. ImageUtils discards
        // that result because the view's tag now holds this URL.
        ImageUtils.getPic(mPhotos.get(position), holder.ivPhoto, mContext, R.mipmap.tu_10);
        // The listener is replaced on every bind so it captures the position this cell now shows.
        holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 查看大图，从点击的那张开始
                List<String> list = new ArrayList<>(mPhotos);
                Intent intent = new Intent(mContext, EnlargePhotoActivity.class);
                intent.putExtra(Constants.EXTRA_ENLARGE_INDEX, position);
                // The copy is an ArrayList, which is Serializable whatever type mPhotos has, and
                // it fixes the list as it was at tap time.
                intent.putExtra(Constants.EXTRA_ENLARGE_PHOTO, (Serializable) list);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private ImageView ivPhoto;

        ViewHolder(View view) {
            ivPhoto = view.findViewById(R.id.iv_photo);
        }
    }
}
