/*
 * Stand-in for SuperPlayer (com.superplayer.library.SuperPlayer), a video player view. The renderer
 * is not rebuilt: nothing is decoded or drawn. The view is a FrameLayout holding one TextView that
 * shows the URL given to play(); play() marks the player as playing and calls the prepared listener.
 * onPause/onResume/onDestroy only change that state. onBackPressed() is always false (the view is
 * never full screen). The complete, info and error listeners are kept but never called.
 */
package com.superplayer.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SuperPlayer extends FrameLayout {

    public interface OnPreparedListener {
        void onPrepared();
    }

    public interface OnInfoListener {
        void onInfo(int what, int extra);
    }

    public interface OnErrorListener {
        void onError(int what, int extra);
    }

    private final TextView mUrlText;
    private String mUrl;
    private boolean mPlaying;
    private OnPreparedListener mOnPrepared;
    private Runnable mOnComplete;
    private OnInfoListener mOnInfo;
    private OnErrorListener mOnError;

    public SuperPlayer(Context context) {
        this(context, null);
    }

    public SuperPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mUrlText = new TextView(context);
        mUrlText.setGravity(Gravity.CENTER);
        addView(mUrlText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public SuperPlayer setNetChangeListener(boolean listen) {
        return this;
    }

    public SuperPlayer onPrepared(OnPreparedListener listener) {
        mOnPrepared = listener;
        return this;
    }

    public SuperPlayer onComplete(Runnable listener) {
        mOnComplete = listener;
        return this;
    }

    public SuperPlayer onInfo(OnInfoListener listener) {
        mOnInfo = listener;
        return this;
    }

    public SuperPlayer onError(OnErrorListener listener) {
        mOnError = listener;
        return this;
    }

    public SuperPlayer setScaleType(String scaleType) {
        return this;
    }

    public SuperPlayer setPlayerWH(int width, int height) {
        return this;
    }

    public void play(String url) {
        mUrl = url;
        mUrlText.setText(url);
        mPlaying = true;
        if (mOnPrepared != null) {
            mOnPrepared.onPrepared();
        }
    }

    public void onPause() {
        mPlaying = false;
    }

    public void onResume() {
        mPlaying = mUrl != null;
    }

    public void onDestroy() {
        mPlaying = false;
        mUrl = null;
    }

    public boolean onBackPressed() {
        return false;
    }
}
