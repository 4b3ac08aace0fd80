/*
 * Holds the ticket detail response. Each entry describes one ticket: the activity, ticket name and
 * price, institution, holder's mobile, verify code, used state, venue address, start and end
 * times, and coordinates. Every value is a string with a plain getter and setter, so nothing is
 * parsed or checked here.
 */
package com.ixvera.yonghezhihui.ui.my.bean;

import java.util.List;

/**
 * 票券详情
 */
public class TicketDetailBean {

    private List<TicketListBean> ticket_list;

    public List<TicketListBean> getTicket_list() {
        return ticket_list;
    }

    public void setTicket_list(List<TicketListBean> ticket_list) {
        this.ticket_list = ticket_list;
    }

    /**
     * One ticket; several tickets of the same activity would repeat activity_id and title.
     */
    public static class TicketListBean {

        private String activity_id;
        private String title;
        private String name;
        /**
         * The price is text, so arithmetic on it needs parsing first.
         */
        private String price;
        private String institution_name;
        private String mobile;
        /**
         * The code shown for checking the ticket; it is kept as given.
         */
        private String verify_code;
        /**
         * A string flag, compared as text by whoever reads it.
         */
        private String is_used;
        private String address;
        private String start_time;
        private String end_time;
        /**
         * Latitude and longitude stay strings, the same form MapNavigationActivity reads from its
         * lat and lng extras, so they can be passed on without conversion.
         */
        private String lat;
        private String lng;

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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getInstitution_name() {
            return institution_name;
        }

        public void setInstitution_name(String institution_name) {
            this.institution_name = institution_name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getVerify_code() {
            return verify_code;
        }

        public void setVerify_code(String verify_code) {
            this.verify_code = verify_code;
        }

        public String getIs_used() {
            return is_used;
        }

        public void setIs_used(String is_used) {
            this.is_used = is_used;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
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
    }
}
