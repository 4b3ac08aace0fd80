/*
 * Holds the list of people a principal can grant management rights to. Each row gives a name,
 * mobile, rule name and creation time as strings, and every field has a getter and setter.
 */
package com.ixvera.yonghezhihui.ui.my.bean;

import java.util.List;

/**
 * 园长可授权的管理人
 */
public class PowerManagerBean {

    private List<UserListBean> user_list;

    public List<UserListBean> getUser_list() {
        return user_list;
    }

    public void setUser_list(List<UserListBean> user_list) {
        this.user_list = user_list;
    }

    /**
     * One candidate manager; all four fields may be null when absent.
     */
    public static class UserListBean {

        private String username;
        private String mobile;
        /**
         * The role as text, shown as received, with no code or id beside it.
         */
        private String rule_name;
        private String createtime;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getRule_name() {
            return rule_name;
        }

        public void setRule_name(String rule_name) {
            this.rule_name = rule_name;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }
    }
}
