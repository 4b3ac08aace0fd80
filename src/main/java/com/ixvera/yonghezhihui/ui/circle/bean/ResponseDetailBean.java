/*
 * A post's detail response: a top-level share_url plus a CommunityInfoBean with the author, text,
 * images, time, like count, collection flag, status and the post's comments. Each comment is a
 * CommunityCommentsBean with its own CommentsBean replies, so the three classes nest as post, then
 * comments, then replies. Unlike CommunityListBean, the inner bean has no id and no share link of
 * its own. A detail screen must therefore read the share link from the outer object and the
 * content from community_info.
 */
package com.ixvera.yonghezhihui.ui.circle.bean;

import java.util.List;

/**
 * 帖子详情及评论
 */
public class ResponseDetailBean {

    /**
     * The share link sits on the outer object, not inside community_info.
     */
    private String share_url;
    /**
     * Null until set, and every detail read goes through it.
     */
    private CommunityInfoBean community_info;

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public CommunityInfoBean getCommunity_info() {
        return community_info;
    }

    public void setCommunity_info(CommunityInfoBean community_info) {
        this.community_info = community_info;
    }

    /**
     * Has the same fields as CommunityListBean except id and share_url, so the post id has to be
     * supplied by whoever holds this detail.
     */
    public static class CommunityInfoBean {

        private String user_id;
        private String username;
        private String avatar;
        private String content;
        private String images;
        private String createtime;
        /**
         * An int, so it reads 0 when never set.
         */
        private int like_count;
        private String is_collection;
        private String status;
        /**
         * Null rather than empty when there are no comments, so check for null before iterating.
         */
        private List<CommunityCommentsBean> community_comments;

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

        public int getLike_count() {
            return like_count;
        }

        public void setLike_count(int like_count) {
            this.like_count = like_count;
        }

        public String getIs_collection() {
            return is_collection;
        }

        public void setIs_collection(String is_collection) {
            this.is_collection = is_collection;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public List<CommunityCommentsBean> getCommunity_comments() {
            return community_comments;
        }

        public void setCommunity_comments(List<CommunityCommentsBean> community_comments) {
            this.community_comments = community_comments;
        }
    }
}
