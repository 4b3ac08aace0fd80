/*
 * A single reply under a comment, held as plain strings: sender and receiver user ids, sender
 * name, a username, text, images, a top flag and a status. CommunityCommentsBean keeps a list of
 * these as its replies. Ids and flags stay as text, so any comparison is a string comparison.
 */
package com.ixvera.yonghezhihui.ui.circle.bean;

/**
 * 评论下的回复
 */
public class CommentsBean {

    private String id;
    /**
     * Both user ids travel together, and nothing here checks that they are present or that they
     * differ.
     */
    private String from_user_id;
    private String to_user_id;
    private String from_name;
    private String username;
    private String content;
    /**
     * One string rather than a list, so any splitting into several images is left to the reader.
     */
    private String images;
    private String is_top;
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFrom_user_id() {
        return from_user_id;
    }

    public void setFrom_user_id(String from_user_id) {
        this.from_user_id = from_user_id;
    }

    public String getTo_user_id() {
        return to_user_id;
    }

    public void setTo_user_id(String to_user_id) {
        this.to_user_id = to_user_id;
    }

    public String getFrom_name() {
        return from_name;
    }

    public void setFrom_name(String from_name) {
        this.from_name = from_name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getIs_top() {
        return is_top;
    }

    public void setIs_top(String is_top) {
        this.is_top = is_top;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
