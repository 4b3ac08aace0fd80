/*
 * Holds the list of likes the user received. Each entry names who liked (id, name, avatar), what
 * was liked (content, images, a type and a collection id), when, and whether it is new. Every
 * field is a string with a plain getter and setter.
 */
package com.ixvera.yonghezhihui.ui.my.bean;

import java.util.List;

/**
 * 我收到的赞
 */
public class PraiseListBean {

    private List<AwesomeBean> awesome;

    public List<AwesomeBean> getAwesome() {
        return awesome;
    }

    public void setAwesome(List<AwesomeBean> awesome) {
        this.awesome = awesome;
    }

    /**
     * One received like; values are stored and returned as given, with no parsing.
     */
    public static class AwesomeBean {

        /**
         * The new marker is a string, not a boolean, so callers test its text.
         */
        private String is_new;
        private String user_id;
        private String username;
        private String avatar;
        private String content;
        /**
         * A single string even though it is named in the plural, so any splitting into several
         * images is up to the caller.
         */
        private String images;
        private String createtime;
        /**
         * Type and collection_id are both strings; what each value of type means is decided by
         * whoever reads it, not here.
         */
        private String type;
        /**
         * Null when absent.
         */
        private String collection_id;

        public String getIs_new() {
            return is_new;
        }

        public void setIs_new(String is_new) {
            this.is_new = is_new;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCollection_id() {
            return collection_id;
        }

        public void setCollection_id(String collection_id) {
            this.collection_id = collection_id;
        }
    }
}
