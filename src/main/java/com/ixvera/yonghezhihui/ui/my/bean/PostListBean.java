/*
 * Wraps the user's own posts as a list of the community post beans, so post items reuse the same
 * shape as the circle pages.
 */
package com.ixvera.yonghezhihui.ui.my.bean;

import com.ixvera.yonghezhihui.ui.circle.bean.CommunityListBean;
import java.util.List;

/**
 * 我的帖子
 */
public class PostListBean {

    /**
     * Null until set; the getter returns this same list, not a copy.
     */
    private List<CommunityListBean> community_list;

    public List<CommunityListBean> getCommunity_list() {
        return community_list;
    }

    public void setCommunity_list(List<CommunityListBean> community_list) {
        this.community_list = community_list;
    }
}
