/*
 * Static logging front end over android.util.Log. Each method writes only while debugEnabled is
 * true, under the fixed tag unless debugWithTag gets a non-empty one.
 */
package cn.com.quademex.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * <br/>这是一个统一的日志类,主要提供应用的日志打印功能。
 * <br/><b>参数 debugEnabled</b> 供开发者在debug模式下调试使用。
 * 
 */
public class LogUtils {

    private static final String TAG = "framework=>";

    /**
     * Off by default. CrashHandler.init and showCrashDialog also check it, so it must be true
     * before those calls for crash capture to work.
     */
    public static boolean debugEnabled = false;

    public static void verbose(String string) {
        if (debugEnabled) {
            Log.v(TAG, string);
        }
    }

    public static void debug(String string) {
        if (debugEnabled) {
            Log.d(TAG, string);
        }
    }

    public static void info(String string) {
        if (debugEnabled) {
            Log.i(TAG, string);
        }
    }

    public static void warn(String string) {
        if (debugEnabled) {
            Log.w(TAG, string);
        }
    }

    public static void error(String string) {
        if (debugEnabled) {
            Log.e(TAG, string);
        }
    }

    public static void debugWithTag(String TAG, String string) {
        // An empty message is never logged; a null or empty tag falls back to the class tag, which
        // needs LogUtils.TAG because the parameter shadows it.
        if (!TextUtils.isEmpty(string) && debugEnabled) {
            Log.d(TextUtils.isEmpty(TAG) ? LogUtils.TAG : TAG, string);
        }
    }
}
