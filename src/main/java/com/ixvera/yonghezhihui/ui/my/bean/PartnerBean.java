/*
 * Holds the list of participants or ticket checks. Each row pairs a ticket title and verify code
 * with the holder's name and mobile, plus whether the ticket was used and when it was checked.
 */
package com.ixvera.yonghezhihui.ui.my.bean;

import java.util.List;

/**
 * 参与人员 / 验票记录：门票和持票人
 */
public class PartnerBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String username;
        private String mobile;
        private String title;
        private String verify_code;
        /**
         * Used state is a string flag rather than a boolean, so callers compare its text; both it
         * and check_time may be null.
         */
        private String is_used;
        private String check_time;

        public String getUsername() {
            return username;
        }

        public String getMobile() {
            return mobile;
        }

        public String getTitle() {
            return title;
        }

        public String getVerify_code() {
            return verify_code;
        }

        public String getIs_used() {
            return is_used;
        }

        public String getCheck_time() {
            return check_time;
        }
    }
}
