/*
 * RecyclerView with only the two standard constructors, so it measures, scrolls and lays out
 * exactly like the parent class.
 */
package com.ixvera.yonghezhihui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 嵌在滚动布局中的RecyclerView
 */
public class CustomRecyclerView extends RecyclerView {

    /**
     * Used when the list is created in code.
     */
    public CustomRecyclerView(Context context) {
        super(context);
    }

    /**
     * Used when the list is inflated from a layout.
     */
    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
