/*
 * Stand-in for Umeng share 6.x (com.umeng.socialize.bean.SHARE_MEDIA): the share targets the app uses.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
