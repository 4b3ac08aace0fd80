/*
 * ImageView with both usual constructors and nothing changed; both salon adapters use it for the
 * row cover.
 */
package com.ixvera.yonghezhihui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 图片控件（封面、评论图片）
 */
public class CustomImageView extends ImageView {

    /**
     * Used when the view is created in code.
     */
    public CustomImageView(Context context) {
        super(context);
    }

    /**
     * Used when the view is inflated from a layout.
     */
    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
