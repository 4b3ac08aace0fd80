/*
 * Stand-in for Umeng share 6.x (com.umeng.socialize.media.UMImage): an image given by a resource id.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
