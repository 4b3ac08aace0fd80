/*
 * Holds the parsed list of saved articles. Each entry carries an article id, title, image and
 * creation time, all as strings, and can be read only through getters because no setters exist.
 */
package com.ixvera.yonghezhihui.ui.my.bean;

import java.util.List;

/**
 * 我的收藏
 */
public class CollectionBean {

    /**
     * Stays null until something fills it; the getter hands back this same list object, so changes
     * made through it change this bean.
     */
    private List<CollectionListBean> collection_list;

    public List<CollectionListBean> getCollection_list() {
        return collection_list;
    }

    public static class CollectionListBean {
        private String article_id;
        private String title;
        private String image;
        private String createtime;

        public String getArticle_id() {
            return article_id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getCreatetime() {
            return createtime;
        }
    }
}
