/*
 * Holds a topic's header together with its posts as one parsed response. The outer object only
 * wraps a TopicInfoBean, which carries the share link, title, background image, member count,
 * collect flag and a list of CommunityListBean posts. Every value except the list is a string, so
 * a reader must parse the count and compare the flag as text.
 */
package com.ixvera.yonghezhihui.ui.circle.bean;

import java.util.List;

/**
 * 话题详情及其帖子列表
 */
public class CircleDetailCommentBean {

    /**
     * Stays null until set, so getTopic_info().getTitle() needs a null check first.
     */
    private TopicInfoBean topic_info;

    public TopicInfoBean getTopic_info() {
        return topic_info;
    }

    public void setTopic_info(TopicInfoBean topic_info) {
        this.topic_info = topic_info;
    }

    /**
     * member_count and is_collect stay as text, so numeric or flag checks must convert or compare
     * strings.
     */
    public static class TopicInfoBean {

        private String share_url;
        private String title;
        private String back_image;
        private String member_count;
        private String is_collect;
        /**
         * Null, not empty, when never set, so iterating it needs a null check.
         */
        private List<CommunityListBean> community_list;

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBack_image() {
            return back_image;
        }

        public void setBack_image(String back_image) {
            this.back_image = back_image;
        }

        public String getMember_count() {
            return member_count;
        }

        public void setMember_count(String member_count) {
            this.member_count = member_count;
        }

        public String getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(String is_collect) {
            this.is_collect = is_collect;
        }

        public List<CommunityListBean> getCommunity_list() {
            return community_list;
        }

        public void setCommunity_list(List<CommunityListBean> community_list) {
            this.community_list = community_list;
        }
    }
}
