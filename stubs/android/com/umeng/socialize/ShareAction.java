/*
 * Stand-in for Umeng share 6.x (com.umeng.socialize.ShareAction). The WeChat app is a host program
 * and is not rebuilt: share() calls the listener's onStart, then hands the link to WeChat as the
 * system would, with activity.startActivity of an ACTION_SEND Intent for package "com.tencent.mm",
 * type "text/plain", EXTRA_SUBJECT = title, EXTRA_TEXT = description + "\n" + url, and the extras
 * "platform" (the SHARE_MEDIA name) and "thumb" (the UMImage resource id). If no activity takes it
 * (ActivityNotFoundException) the listener gets onError, else onResult.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;
    private UMWeb mWeb;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public void share() {
        mListener.onStart(mPlatform);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage("com.tencent.mm");
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, mWeb.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, mWeb.getDescription() + "\n" + mWeb.toUrl());
        intent.putExtra("platform", mPlatform.name());
        intent.putExtra("thumb", mWeb.getThumbImage().getResId());
        try {
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            mListener.onError(mPlatform, e);
            return;
        }
        mListener.onResult(mPlatform);
    }
}
