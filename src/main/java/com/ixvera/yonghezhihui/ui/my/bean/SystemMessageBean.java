/*
 * Holds the list of system messages. Each has a title, a description and a creation time, all
 * strings.
 */
package com.ixvera.yonghezhihui.ui.my.bean;

import java.util.List;

/**
 * 系统消息
 */
public class SystemMessageBean {

    private List<MessageListBean> message_list;

    public List<MessageListBean> getMessage_list() {
        return message_list;
    }

    public void setMessage_list(List<MessageListBean> message_list) {
        this.message_list = message_list;
    }

    /**
     * One message; nothing here formats the time or checks for null, so callers must handle absent
     * values.
     */
    public static class MessageListBean {

        private String title;
        private String description;
        private String createtime;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }
    }
}
