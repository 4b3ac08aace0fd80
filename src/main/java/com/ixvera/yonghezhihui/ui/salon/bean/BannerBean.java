/*
 * Holds a list of banner entries, each with a type, a param_info string, a name and an image.
 * Every field is a nullable String, set and read only through plain getters and setters with no
 * checks.
 */
package com.ixvera.yonghezhihui.ui.salon.bean;

import java.util.List;

/**
 * 轮播图
 */
public class BannerBean {

    /**
     * Stays null until set; readers have to handle null as well as an empty list.
     */
    private List<BannerListBean> banner_list;

    public List<BannerListBean> getBanner_list() {
        return banner_list;
    }

    public void setBanner_list(List<BannerListBean> banner_list) {
        this.banner_list = banner_list;
    }

    /**
     * Static so entries can be created without a BannerBean instance.
     */
    public static class BannerListBean {

        /**
         * Kept as a String, so any comparison against a type value is a string comparison.
         */
        private String type;
        private String param_info;
        private String name;
        private String image;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getParam_info() {
            return param_info;
        }

        public void setParam_info(String param_info) {
            this.param_info = param_info;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
