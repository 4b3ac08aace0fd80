/*
 * One comment on a post together with its replies: comment id, the owning post's id in
 * community_id, author name and avatar, text, images, creation time, collection flag, status and a
 * list of CommentsBean replies. ResponseDetailBean.CommunityInfoBean holds a list of these, which
 * gives the nesting post, then comments, then replies. Every scalar field is a string, createtime
 * included, so formatting or sorting by time needs parsing first.
 */
package com.ixvera.yonghezhihui.ui.circle.bean;

import java.util.List;

/**
 * 帖子下的一条评论及其回复
 */
public class CommunityCommentsBean {

    private String id;
    /**
     * Links the comment back to its post by id, held as text.
     */
    private String community_id;
    private String from_name;
    private String from_avatar;
    private String content;
    private String images;
    /**
     * Kept unparsed, so any date handling happens where it is read.
     */
    private String createtime;
    private String is_collection;
    private String status;
    /**
     * Null, not empty, when the comment has no replies set, so check for null before iterating.
     */
    private List<CommentsBean> comments;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }

    public String getFrom_name() {
        return from_name;
    }

    public void setFrom_name(String from_name) {
        this.from_name = from_name;
    }

    public String getFrom_avatar() {
        return from_avatar;
    }

    public void setFrom_avatar(String from_avatar) {
        this.from_avatar = from_avatar;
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

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(String is_collection) {
        this.is_collection = is_collection;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<CommentsBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentsBean> comments) {
        this.comments = comments;
    }
}
