/*
 * Process-wide holders: onCreate creates the preference provider and a greenDAO session on
 * yonghe.db and keeps them in static fields. The static getters and mPreferenceProvider are
 * therefore usable only after the Application has started.
 */
package com.ixvera.yonghezhihui;

import android.app.Application;

import com.ixvera.yonghezhihui.bean.DaoMaster;
import com.ixvera.yonghezhihui.bean.DaoSession;
import com.ixvera.yonghezhihui.utils.PreferenceProvider;

public class MyApplication extends Application {

    public static PreferenceProvider mPreferenceProvider;
    private static MyApplication sInstance;
    private static DaoSession sDaoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        mPreferenceProvider = new PreferenceProvider(this);
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "yonghe.db");
        sDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static DaoSession getDaoSession() {
        return sDaoSession;
    }

    /**
     * 屏幕宽度(px)
     */
    public static int getWidth() {
        // Read on each call from the current display metrics.
        return sInstance.getResources().getDisplayMetrics().widthPixels;
    }
}
