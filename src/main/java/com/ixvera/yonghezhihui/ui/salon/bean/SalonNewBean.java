/*
 * Holds one page of upcoming salons as a list of ActivityListBean items. NewSalonAdapter reads
 * every item field: id for the detail screen, image and title, start and end time for the time
 * range, address, and join and total numbers for the sign-up line. All fields are Strings, null
 * until set, with no checks in the accessors.
 */
package com.ixvera.yonghezhihui.ui.salon.bean;

import java.util.List;

/**
 * 最新沙龙列表
 */
public class SalonNewBean {

    /**
     * Null until set; handing null to NewSalonAdapter.setmBean shows an empty list.
     */
    private List<ActivityListBean> activity_list;

    public List<ActivityListBean> getActivity_list() {
        return activity_list;
    }

    public void setActivity_list(List<ActivityListBean> activity_list) {
        this.activity_list = activity_list;
    }

    /**
     * Static so items exist independently of a SalonNewBean.
     */
    public static class ActivityListBean {

        /**
         * Becomes the "id" String extra sent to SalonDetailActivity on a tap.
         */
        private String id;
        private String title;
        private String image;
        /**
         * Both times are formatted separately by AppDate.timedate and joined with "至".
         */
        private String start_time;
        private String end_time;
        private String address;
        /**
         * Numbers as text: "8" and "30" become "已报名8人/限30人" in the row.
         */
        private String join_number;
        private String total_number;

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

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getJoin_number() {
            return join_number;
        }

        public void setJoin_number(String join_number) {
            this.join_number = join_number;
        }

        public String getTotal_number() {
            return total_number;
        }

        public void setTotal_number(String total_number) {
            this.total_number = total_number;
        }
    }
}
