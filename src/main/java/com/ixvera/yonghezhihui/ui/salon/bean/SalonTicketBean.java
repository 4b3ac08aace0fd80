/*
 * Holds the ticket types offered for a salon, each with an id, name, price, remaining count and
 * stop flag. Each entry also carries a selected flag and a chosen quantity that the screen keeps
 * for itself. Those two start as false and 0 and change only through their setters.
 */
package com.ixvera.yonghezhihui.ui.salon.bean;

import java.util.List;

/**
 * 沙龙门票类型
 */
public class SalonTicketBean {

    /**
     * Null until set; a reader has to check it before iterating.
     */
    private List<ActivityAttrListBean> activity_attr_list;

    public List<ActivityAttrListBean> getActivity_attr_list() {
        return activity_attr_list;
    }

    public void setActivity_attr_list(List<ActivityAttrListBean> activity_attr_list) {
        this.activity_attr_list = activity_attr_list;
    }

    public static class ActivityAttrListBean {

        /**
         * The price is a String, so totals need parsing before any arithmetic.
         */
        private String id;
        private String name;
        private String price;
        /**
         * An int, so a missing value reads as 0, the same as sold out.
         */
        private int remaining;
        /**
         * Also an int defaulting to 0; the accessors do not check its range.
         */
        private int is_stop;
        // 以下为本地选择状态，接口不返回
        private boolean select;
        /**
         * Starts at 0 and is not bounded by remaining in this class; any limit has to be applied
         * by the caller.
         */
        private int selectNumber;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public int getRemaining() {
            return remaining;
        }

        public void setRemaining(int remaining) {
            this.remaining = remaining;
        }

        public int getIs_stop() {
            return is_stop;
        }

        public void setIs_stop(int is_stop) {
            this.is_stop = is_stop;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public int getSelectNumber() {
            return selectNumber;
        }

        public void setSelectNumber(int selectNumber) {
            this.selectNumber = selectNumber;
        }
    }
}
