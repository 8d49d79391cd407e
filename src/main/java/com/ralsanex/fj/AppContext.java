/*
 * At start it sets the debug flag from the build, installs the crash handler and starts the
 * floating-window service. It then restores the chosen city and a partial signed-in user from
 * preferences into static fields. Those fields are plain statics without locking, written here and
 * by the screens. getStorageDir reaches the application through a static that onCreate sets.
 */
package com.ralsanex.fj;

import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import cn.com.quademex.base.BaseApplication;
import cn.com.quademex.utils.CrashHandler;
import cn.com.quademex.utils.LogUtils;
import cn.com.quademex.utils.PreferenceUtils;
import cn.com.quademex.utils.record.FloatWindowService;

import com.ralsanex.fj.mine.bean.UserBean;
import com.ralsanex.fj.search.bean.OptionsBean;

import java.io.File;

/**
 * The application. It holds the program's state that every screen reads: the chosen city, that
 * city's search options, the signed-in user and the last location. The city and the user are
 * kept in preferences and read back at start.
 */
public class AppContext extends BaseApplication {
    private static AppContext instance;

    /** The chosen city, stored as "name:code" under "selectCity". */
    public static String cityCode;
    public static String cityName;
    public static OptionsBean searchOptions;
    /** The signed-in user, or null. */
    public static UserBean currentUser;
    /** 1, 2 or 3: the platform the user signed in with. */
    public static int loginType;
    public static long lastLoginTime;
    /** The last location: its type (61 GPS, 161 network), its city and its point. */
    public static int sortType;
    public static String selectedDistrict;
    public static double latitude;
    public static double longitude;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // A debuggable build logs, keeps its crashes and shows the request recorder.
        LogUtils.debugEnabled = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // The debug flag is set first because ApiClient reads it when it builds a client.
        CrashHandler.getInstance().init(this);
        FloatWindowService.start(this);
        String selectCity = PreferenceUtils.getString(this, "selectCity");
        if (!TextUtils.isEmpty(selectCity)) {
            // The stored value must contain ":"; "Name:123" gives the name "Name" and the code
            // "123", while a value with no colon throws at index 1.
            cityName = selectCity.split(":")[0];
            cityCode = selectCity.split(":")[1];
        }
        String uid = PreferenceUtils.getString(this, "uid");
        if (!TextUtils.isEmpty(uid)) {
            // Only the five stored fields are restored; the rest of the user stays at its
            // defaults.
            currentUser = new UserBean();
            currentUser.setUid(uid);
            currentUser.setAuthid(PreferenceUtils.getString(this, "authid"));
            currentUser.setLastlogin(PreferenceUtils.getString(this, "lastlogin"));
            currentUser.setNickname(PreferenceUtils.getString(this, "nickname"));
            currentUser.setPhoto(PreferenceUtils.getString(this, "photo"));
        }
    }

    public static boolean isLoggedIn() {
        return currentUser != null;
    }

    /**
     * The folder for the program's own files (photos taken, pictures saved), ending in "/".
     */
    public static String getStorageDir() {
        // getExternalFilesDir is null when shared storage is unavailable, so internal storage is
        // used instead; calling this before onCreate fails on the null instance.
        File dir = instance.getExternalFilesDir(null);
        if (dir == null) {
            dir = instance.getFilesDir();
        }
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }
}
