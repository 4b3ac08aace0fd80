/*
 * Shows a swipeable pager of photos, opened from an intent that carries a list of image addresses
 * and a starting index. initData reads both extras and builds a ViewPager whose adapter creates
 * one ImageView per page and loads it with a placeholder. A page-change listener keeps a
 * "current/total" counter in sync, and the counter is also set once by hand after the pager jumps
 * to the start index.
 */
package com.ixvera.yonghezhihui.ui;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.yonghezhihui.BaseActivity;
import com.ixvera.yonghezhihui.R;
import com.ixvera.yonghezhihui.config.Constants;

import java.util.List;

/**
 * 查看大图：左右滑动，从传入的位置开始，底部显示 “当前/总数”
 */
public class EnlargePhotoActivity extends BaseActivity {

    private TextView tvNumber;
    private List<String> mPhotos;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enlarge_photo;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initData() {
        // The list must be non-null and hold Strings, because the adapter and both counter updates
        // read it.
        mPhotos = (List<String>) getIntent().getSerializableExtra(Constants.EXTRA_ENLARGE_PHOTO);
        // Defaults to 0, the first photo, when the extra is missing.
        int index = getIntent().getIntExtra(Constants.EXTRA_ENLARGE_INDEX, 0);
        tvNumber = findViewById(R.id.tv_number);
        ViewPager vpPhoto = findViewById(R.id.vp_photo);
        vpPhoto.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPhotos.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as its key, so an identity
                // comparison is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Pages are built on demand. The pager calls destroyItem for pages it no longer
                // keeps, and that removes their views.
                ImageView imageView = new ImageView(mContext);
                ImageUtils.getPic(mPhotos.get(position), imageView, mContext, R.mipmap.tu_10);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        vpPhoto.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so page 0 of 3 shows "1/3".
                tvNumber.setText((position + 1) + "/" + mPhotos.size());
            }
        });
        vpPhoto.setCurrentItem(index);
        // This covers index 0, where setCurrentItem does not change the page and the listener
        // never fires. For index 2 of 5 it shows "3/5".
        tvNumber.setText((index + 1) + "/" + mPhotos.size());
    }
}
