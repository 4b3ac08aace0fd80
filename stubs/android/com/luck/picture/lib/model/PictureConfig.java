/*
 * Stand-in for PictureSelector 1.x (com.luck.picture.lib.model.PictureConfig): the photo picker, with
 * no UI. openPhoto picks the image files (jpg, jpeg, png, gif, webp, bmp) in the app's pictures folder,
 * context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), newest first (lastModified), at most the
 * configured max select number, and reports them to the callback on the main thread, after the caller
 * has returned (as the real picker answers later). If there is no image, the callback is not called
 * (as when the user leaves the picker).
 */
package com.luck.picture.lib.model;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PictureConfig {

    public interface OnSelectResultCallback {
        void onSelectSuccess(List<LocalMedia> resultList);
    }

    private static PictureConfig sInstance = new PictureConfig();
    private static FunctionConfig sConfig = new FunctionConfig();

    public static void init(FunctionConfig config) {
        sConfig = config;
    }

    public static PictureConfig getPictureConfig() {
        return sInstance;
    }

    public void openPhoto(Context context, final OnSelectResultCallback callback) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File[] files = dir == null ? null : dir.listFiles();
        List<File> images = new ArrayList<>();
        if (files != null) {
            for (File f : files) {
                String name = f.getName().toLowerCase();
                if (f.isFile() && name.matches(".*\\.(jpg|jpeg|png|gif|webp|bmp)")) {
                    images.add(f);
                }
            }
        }
        if (images.isEmpty()) {
            return;
        }
        // newest first
        Collections.sort(images, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        final List<LocalMedia> result = new ArrayList<>();
        for (int i = 0; i < images.size() && i < sConfig.getMaxSelectNum(); i++) {
            result.add(new LocalMedia(images.get(i).getPath()));
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onSelectSuccess(result));
    }
}
