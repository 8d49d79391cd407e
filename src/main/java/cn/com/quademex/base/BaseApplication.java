/*
 * Application class that, at startup, loads secondary dex files and opens the database helper once
 * before any screen runs. It also holds process-wide static state: a stack of live activities that
 * BaseFrameworkActivity pushes on create and removes on destroy, and a default region code.
 */
package cn.com.quademex.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import java.sql.SQLException;
import java.util.Stack;

import cn.com.quademex.utils.db.FrameworkDbHelper;

public class BaseApplication extends MultiDexApplication {
    /**
     * Shared by every BaseFrameworkActivity; finishAllActivities empties it by popping, so entries
     * reflect only activities created and not yet popped or destroyed.
     */
    public static Stack<Activity> activityStack = new Stack<>();
    private static FrameworkDbHelper databaseHelper;

    public static String regionCode = "bj";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initDatabase();
    }

    private void initDatabase() {
        databaseHelper = FrameworkDbHelper.getInstance(this);
        try {
            // The returned list is ignored; a SQLException is only printed and startup continues.
            databaseHelper.getRecordDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * Scans the running processes for the one whose pid equals this process's pid; returns null
     * when none match.
     */
    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    public static void finishAllActivities() {
        // Each activity is popped before finish, so its later onDestroy remove finds nothing and
        // does nothing.
        while (!activityStack.empty()) {
            Activity activity = activityStack.pop();
            activity.finish();
        }
    }
}
