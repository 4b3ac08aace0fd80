/*
 * Holds comments the user received, grouped by post. Each group carries the post id, text, images
 * and a new flag, plus the list of comment beans from the circle package that belong to that post.
 */
package com.ixvera.yonghezhihui.ui.my.bean;

import com.ixvera.yonghezhihui.ui.circle.bean.CommentsBean;
import java.util.List;

/**
 * 我收到的评论
 */
public class ReceiverCommentBean {

    private List<CommentListBean> comment_list;

    public List<CommentListBean> getComment_list() {
        return comment_list;
    }

    public void setComment_list(List<CommentListBean> comment_list) {
        this.comment_list = comment_list;
    }

    /**
     * One commented post with its comments nested inside, so a single row can show several
     * replies.
     */
    public static class CommentListBean {

        private String is_new;
        private String community_id;
        private String community_content;
        /**
         * A single string holding the post's images; it is not split here.
         */
        private String community_images;
        /**
         * Null when absent and possibly empty; the setter stores the given list itself, not a
         * copy.
         */
        private List<CommentsBean> comments;

        public String getIs_new() {
            return is_new;
        }

        public void setIs_new(String is_new) {
            this.is_new = is_new;
        }

        public String getCommunity_id() {
            return community_id;
        }

        public void setCommunity_id(String community_id) {
            this.community_id = community_id;
        }

        public String getCommunity_content() {
            return community_content;
        }

        public void setCommunity_content(String community_content) {
            this.community_content = community_content;
        }

        public String getCommunity_images() {
            return community_images;
        }

        public void setCommunity_images(String community_images) {
            this.community_images = community_images;
        }

        public List<CommentsBean> getComments() {
            return comments;
        }

        public void setComments(List<CommentsBean> comments) {
            this.comments = comments;
        }
    }
}
