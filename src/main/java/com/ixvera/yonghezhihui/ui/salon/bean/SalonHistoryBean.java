/*
 * Holds one page of past salons as a list of ActivityListBean items. HistorySalonAdapter reads
 * each item's id, title, image, start time and view count. All item fields are Strings that stay
 * null until set.
 */
package com.ixvera.yonghezhihui.ui.salon.bean;

import java.util.List;

/**
 * 往期沙龙列表
 */
public class SalonHistoryBean {

    /**
     * Null until set; a null page passed to HistorySalonAdapter.setmBean shows no rows.
     */
    private List<ActivityListBean> activity_list;

    public List<ActivityListBean> getActivity_list() {
        return activity_list;
    }

    public void setActivity_list(List<ActivityListBean> activity_list) {
        this.activity_list = activity_list;
    }

    /**
     * Static so items can be built and put into activity_list without an outer instance.
     */
    public static class ActivityListBean {

        /**
         * Passed on as the "id" extra when a row is tapped.
         */
        private String id;
        private String title;
        private String image;
        private String start_time;
        /**
         * Shown in the row with "次浏览" appended, exactly as stored.
         */
        private String view_count;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getView_count() {
            return view_count;
        }

        public void setView_count(String view_count) {
            this.view_count = view_count;
        }
    }
}
