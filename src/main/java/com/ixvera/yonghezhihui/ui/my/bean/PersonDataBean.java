/*
 * Wraps the user block shown on the personal page. One nested object carries the avatar, name,
 * institution, four totals, an unread flag, a type and a ticket-visibility flag. Unlike the
 * read-only list beans nearby, every field here has a setter, so the page can change values in
 * place after parsing.
 */
package com.ixvera.yonghezhihui.ui.my.bean;

/**
 * 我的页面：用户信息
 */
public class PersonDataBean {

    /**
     * Null until set by parsing or by setUser_info; callers dereferencing it without a check will
     * fail on a response that lacks it.
     */
    private UserInfoBean user_info;

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    /**
     * Getters and setters return and store references as given, with no checks or conversion.
     */
    public static class UserInfoBean {

        private String avatar;
        private String username;
        /**
         * The four totals are strings, so they can be shown as received; arithmetic on them needs
         * parsing first.
         */
        private String attention_total;
        private String community_total;
        private String collection_total;
        private String ticket_total;
        private String institution_name;
        /**
         * These two are primitive ints, so an unset value reads as 0 rather than null, and 0
         * cannot be told apart from a real zero.
         */
        private int is_unread;
        private int type;
        /**
         * Kept as a string flag, unlike is_unread and type, so it must be compared as text.
         */
        private String is_show_ticket;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAttention_total() {
            return attention_total;
        }

        public void setAttention_total(String attention_total) {
            this.attention_total = attention_total;
        }

        public String getCommunity_total() {
            return community_total;
        }

        public void setCommunity_total(String community_total) {
            this.community_total = community_total;
        }

        public String getCollection_total() {
            return collection_total;
        }

        public void setCollection_total(String collection_total) {
            this.collection_total = collection_total;
        }

        public String getTicket_total() {
            return ticket_total;
        }

        public void setTicket_total(String ticket_total) {
            this.ticket_total = ticket_total;
        }

        public String getInstitution_name() {
            return institution_name;
        }

        public void setInstitution_name(String institution_name) {
            this.institution_name = institution_name;
        }

        public int getIs_unread() {
            return is_unread;
        }

        public void setIs_unread(int is_unread) {
            this.is_unread = is_unread;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getIs_show_ticket() {
            return is_show_ticket;
        }

        public void setIs_show_ticket(String is_show_ticket) {
            this.is_show_ticket = is_show_ticket;
        }
    }
}
