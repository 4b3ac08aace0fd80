/*
 * Holds the user's ticket list. Each entry is an activity with its id, title, image, start time
 * and used flag, all strings.
 */
package com.ixvera.yonghezhihui.ui.my.bean;

import java.util.List;

/**
 * 我的票券
 */
public class TicketBean {

    /**
     * The field, getter and setter all share the same spelling; the name is matched against the
     * response key, so it must stay as written.
     */
    private List<ArtivityListBean> artivity_list;

    public List<ArtivityListBean> getArtivity_list() {
        return artivity_list;
    }

    public void setArtivity_list(List<ArtivityListBean> artivity_list) {
        this.artivity_list = artivity_list;
    }

    /**
     * One ticketed activity; activity_id is the value to carry on to a ticket-detail request.
     */
    public static class ArtivityListBean {

        private String activity_id;
        private String title;
        private String image;
        private String start_time;
        /**
         * The used state is a string flag; a caller comparing it must match its text exactly.
         */
        private String is_used;

        public String getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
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

        public String getIs_used() {
            return is_used;
        }

        public void setIs_used(String is_used) {
            this.is_used = is_used;
        }
    }
}
