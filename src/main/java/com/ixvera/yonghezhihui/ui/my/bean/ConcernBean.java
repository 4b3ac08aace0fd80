/*
 * Holds the parsed list of followed topics. Each entry has an id, title, background image and
 * member count, all strings, read through getters only.
 */
package com.ixvera.yonghezhihui.ui.my.bean;

import java.util.List;

/**
 * 我关注的话题
 */
public class ConcernBean {

    private List<AttentionListBean> attention_list;

    public List<AttentionListBean> getAttention_list() {
        return attention_list;
    }

    public static class AttentionListBean {
        private String id;
        private String title;
        private String back_image;
        /**
         * The count is a string, so a caller that needs a number must parse it, and null stays
         * possible.
         */
        private String member_count;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getBack_image() {
            return back_image;
        }

        public String getMember_count() {
            return member_count;
        }
    }
}
