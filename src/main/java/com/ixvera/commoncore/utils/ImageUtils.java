/*
 * Loads a network image into an ImageView without blocking the UI thread. The placeholder is shown
 * at once, and a shared two-thread pool downloads and decodes the bitmap. A main-looper handler
 * then sets it on the view. The view's tag holds the URL last requested for it, and a finished
 * download is applied only while the tag still matches.
 */
package com.ixvera.commoncore.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络图片加载：先显示占位图，下载完成后在主线程显示
 */
public class ImageUtils {

    /**
     * Shared by every load, so at most two downloads run at once and the rest wait in the pool's
     * queue.
     */
    private static final ExecutorService sExecutor = Executors.newFixedThreadPool(2);

    public static void getPic(String url, ImageView imageView, Context context, int placeholder) {
        load(url, imageView, context, 0, placeholder);
    }

    /**
     * 圆角图片
     */
    public static void getCircularPic(String url, ImageView imageView, Context context, int radius, int placeholder) {
        // Passing a radius above zero is what selects the rounded-drawable branch; getPic passes 0
        // and gets a plain bitmap.
        load(url, imageView, context, radius, placeholder);
    }

    private static void load(final String url, final ImageView imageView, final Context context,
                             final int radius, int placeholder) {
        imageView.setImageResource(placeholder);
        // The tag is set before the URL check, so even a null or non-http URL re-marks the view
        // and drops any earlier download still running for it.
        imageView.setTag(url);
        // Anything not starting with http keeps only the placeholder; https passes because it
        // shares that prefix.
        if (url == null || !url.startsWith("http")) return;
        final Handler handler = new Handler(Looper.getMainLooper());
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap;
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    // Network and decode errors end the task silently, leaving the placeholder in
                    // place.
                    return;
                }
                if (bitmap == null) return;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 控件已被复用加载别的图片
                        if (!url.equals(imageView.getTag())) return;
                        if (radius > 0) {
                            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                            // The radius is taken in dp and scaled by density: radius 8 at density
                            // 3.0 gives 24 px corners.
                            drawable.setCornerRadius(radius * context.getResources().getDisplayMetrics().density);
                            imageView.setImageDrawable(drawable);
                        } else {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }
}
