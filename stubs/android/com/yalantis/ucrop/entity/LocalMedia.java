/*
 * Stand-in for PictureSelector 1.x's LocalMedia (com.yalantis.ucrop.entity, bundled uCrop): one picked
 * image file. Nothing is compressed, so the compressed path is the file's own path.
 */
package com.yalantis.ucrop.entity;

public class LocalMedia {
    private String path;
    private String compressPath;

    public LocalMedia(String path) {
        this.path = path;
        this.compressPath = path;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
