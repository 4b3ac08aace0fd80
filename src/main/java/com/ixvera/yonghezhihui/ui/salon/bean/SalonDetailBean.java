/*
 * Holds one salon's detail: a share_url plus an ActivityInfoBean with text, media, time, place and
 * counter fields. Every field, counts and coordinates included, is a String that starts out null.
 * The getters hand back exactly what the setters stored, with no parsing or checks, so any number
 * work is left to whoever reads it.
 */
package com.ixvera.yonghezhihui.ui.salon.bean;

/**
 * 沙龙详情
 */
public class SalonDetailBean {

    /**
     * Null until set; no default link is supplied.
     */
    private String share_url;
    /**
     * Null until set, so code reading the detail must check it before calling its getters.
     */
    private ActivityInfoBean activity_info;

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public ActivityInfoBean getActivity_info() {
        return activity_info;
    }

    public void setActivity_info(ActivityInfoBean activity_info) {
        this.activity_info = activity_info;
    }

    /**
     * Static nested so an instance can be built on its own and attached with setActivity_info.
     */
    public static class ActivityInfoBean {

        private String title;
        private String image;
        /**
         * A separate image field from image, so a screen can show a different picture for the
         * title than for the cover.
         */
        private String title_image;
        /**
         * Stored as text; an empty or null value is what tells a reader there is nothing to play.
         */
        private String video;
        /**
         * Raw time strings, kept unformatted; the list adapters pass their own start and end times
         * through AppDate.timedate before display.
         */
        private String start_time;
        private String end_time;
        private String address;
        /**
         * Latitude and longitude are Strings, so map code has to parse them and decide what to do
         * when either one is null or not a number.
         */
        private String lat;
        private String lng;
        /**
         * The three counters are Strings; adding or comparing them needs parsing first, and "" +
         * null would show the text "null".
         */
        private String view_count;
        private String access_count;
        private String show_count;
        /**
         * Together with total_number gives joined versus allowed places, as the new-salon list
         * shows with "已报名X人/限Y人".
         */
        private String join_number;
        private String total_number;
        /**
         * Free text body kept exactly as given; a screen that treats it as HTML can pass it to
         * TopProgressWebView.loadTextContent.
         */
        private String content;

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

        public String getTitle_image() {
            return title_image;
        }

        public void setTitle_image(String title_image) {
            this.title_image = title_image;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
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

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getView_count() {
            return view_count;
        }

        public void setView_count(String view_count) {
            this.view_count = view_count;
        }

        public String getAccess_count() {
            return access_count;
        }

        public void setAccess_count(String access_count) {
            this.access_count = access_count;
        }

        public String getShow_count() {
            return show_count;
        }

        public void setShow_count(String show_count) {
            this.show_count = show_count;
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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
