/*
 * Stand-in for XBanner 1.x (com.stx.xhb.xbanner): a banner that shows one ImageView per item in a
 * horizontally scrolling row, each as wide as the banner. The row is a LinearLayout and the banner's
 * only child, so getChildAt(0) returns it and its children are the shown images, in item order.
 * setData and setmAdapter each rebuild the row from the latest list (read again at every call, so a
 * refilled list shows its new items) and hand every ImageView to the adapter's loadBanner. A click on
 * an image calls the OnItemClickListener with its position. Tips are not shown; no auto-play.
 */
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

public class XBanner extends HorizontalScrollView {

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, int position);
    }

    private final LinearLayout mRow;
    private List<?> mModels;
    private XBannerAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mRow = new LinearLayout(context);
        mRow.setOrientation(LinearLayout.HORIZONTAL);
        addView(mRow, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setData(List<?> models, List<String> tips) {
        mModels = models;
        showItems();
    }

    public void setmAdapter(XBannerAdapter adapter) {
        mAdapter = adapter;
        showItems();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    private void showItems() {
        mRow.removeAllViews();
        if (mModels == null) {
            return;
        }
        for (int i = 0; i < mModels.size(); i++) {
            final int position = i;
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(XBanner.this, position);
                    }
                }
            });
            mRow.addView(image, new LinearLayout.LayoutParams(getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
            if (mAdapter != null) {
                mAdapter.loadBanner(this, mModels.get(i), image, i);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // every image is as wide as the banner
        int width = MeasureSpec.getSize(widthMeasureSpec);
        for (int i = 0; i < mRow.getChildCount(); i++) {
            mRow.getChildAt(i).getLayoutParams().width = width;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
