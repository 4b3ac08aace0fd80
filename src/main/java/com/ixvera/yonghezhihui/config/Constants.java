/*
 * Intent extra keys for opening the enlarged photo screen, used by PhotoShowAdapter.
 */
package com.ixvera.yonghezhihui.config;

public class Constants {
    /**
     * 查看大图：起始位置(int)
     */
    public static final String EXTRA_ENLARGE_INDEX = "extra_enlarge_index";
    /**
     * 查看大图：图片地址列表(ArrayList<String>)
     */
    public static final String EXTRA_ENLARGE_PHOTO = "extra_enlarge_photo";
}
