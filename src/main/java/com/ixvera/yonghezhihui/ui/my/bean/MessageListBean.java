/*
 * Holds three integer counters, for messages, comments and collections, each with a plain getter
 * and setter; a field left unset reads as zero.
 */
package com.ixvera.yonghezhihui.ui.my.bean;

public class MessageListBean {

    private int message_count;
    private int comments_count;
    private int collection_count;

    public int getMessage_count() {
        return message_count;
    }

    public void setMessage_count(int message_count) {
        this.message_count = message_count;
    }

    public int getComments_count() {
        return comments_count;
    }

    public void setComments_count(int comments_count) {
        this.comments_count = comments_count;
    }

    public int getCollection_count() {
        return collection_count;
    }

    public void setCollection_count(int collection_count) {
        this.collection_count = collection_count;
    }
}
