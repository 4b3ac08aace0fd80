/*
 * Saves the logged-in user's token, uid, photo and chat name and password as strings in the
 * app-private "user" preferences file. Each getter returns "" for a key never written, so an empty
 * string means "not set".
 */
package com.ixvera.yonghezhihui.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 登录用户信息
 */
public class PreferenceProvider {

    private SharedPreferences mPreferences;

    public PreferenceProvider(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        mPreferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    private void put(String key, String value) {
        // apply updates memory at once and writes to disk in the background; putString with null
        // removes the key, so the matching getter then returns "".
        mPreferences.edit().putString(key, value).apply();
    }

    public String getToken() {
        // The "" default is what LoginCheckUtils.check relies on to treat the user as logged out.
        return mPreferences.getString("token", "");
    }

    public void setToken(String token) {
        put("token", token);
    }

    public String getUId() {
        return mPreferences.getString("uid", "");
    }

    public void setUId(String uid) {
        put("uid", uid);
    }

    public String getPhoto() {
        return mPreferences.getString("photo", "");
    }

    public void setPhoto(String photo) {
        put("photo", photo);
    }

    public String getImName() {
        return mPreferences.getString("im_name", "");
    }

    public void setImName(String imName) {
        put("im_name", imName);
    }

    public String getImPwd() {
        return mPreferences.getString("im_pwd", "");
    }

    public void setImPwd(String imPwd) {
        put("im_pwd", imPwd);
    }
}
