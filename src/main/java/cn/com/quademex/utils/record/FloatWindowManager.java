/*
 * Keeps the small and big floating windows as static singletons and adds or removes them through
 * one cached WindowManager. A null view field means that window is not on screen, and isShowing
 * relies on this. Each show call adds its view only when the field is null, and each hide call
 * removes the view and clears the field, so repeated calls do nothing extra. Layout params are
 * built once, on the first show, and reused later. The small window's text shows the process's
 * heap use, refreshed through updateMemoryText.
 */
package cn.com.quademex.utils.record;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import cn.com.quademex.R;

/**
 * 用于悬浮窗管理
 */
public class FloatWindowManager {

    /**
     * 小悬浮窗
     */
    private static FloatWindowSmallView smallView;

    /**
     * 小悬浮窗 window layout参数
     */
    private static LayoutParams smallParams;

    /**
     * 大悬浮窗
     */
    private static FloatWindowBigView bigView;

    /**
     * 大悬浮窗 window layout参数
     */
    private static LayoutParams bigParams;

    /*
     * 可以用来更新window ui 或 直接操作window
     */
    private static WindowManager windowManager;

    /*
     * 用于获取系统内存信息
     */
    private static ActivityManager activityManager;

    /**
     * 显示小悬浮窗
     */
    public static void showSmallWindow(Context context) {
        WindowManager windowManager = getWindowManager(context);
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int screenHeight = windowManager.getDefaultDisplay().getHeight();
        if (smallView == null) {
            smallView = new FloatWindowSmallView(context);
            // The params outlive hideSmallWindow, so later shows reuse the same object, including
            // any values changed in it since.
            if (smallParams == null) {
                smallParams = new LayoutParams();
                smallParams.type = LayoutParams.TYPE_PHONE;
                smallParams.format = PixelFormat.RGBA_8888;
                // The window is neither focusable nor touch-modal, so key input and touches
                // outside the small window still reach the app underneath.
                smallParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCH_MODAL;
                smallParams.gravity = Gravity.LEFT | Gravity.TOP;
                smallParams.width = FloatWindowSmallView.smallWidth;
                smallParams.height = FloatWindowSmallView.smallHeight;
                // Start position with a top-left origin: x is the full screen width and y is half
                // the height. On a 1080x1920 screen this gives (1080, 960).
                smallParams.x = screenWidth;
                smallParams.y = screenHeight / 2;
            }
            smallView.setParams(smallParams);
            windowManager.addView(smallView, smallParams);
        }

    }

    /**
     * 隐藏小悬浮窗
     */
    public static void hideSmallWindow(Context context) {
        if (smallView != null) {
            WindowManager windowManager = getWindowManager(context);
            // The field is cleared after removal, so a second hide call finds null and does
            // nothing.
            windowManager.removeView(smallView);
            smallView = null;
        }
    }

    /**
     * 显示大悬浮窗
     */
    public static void showBigWindow(Context context) {
        WindowManager windowManager = getWindowManager(context);
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int screenHeight = windowManager.getDefaultDisplay().getHeight();
        if (bigView == null) {
            bigView = new FloatWindowBigView(context);
            if (bigParams == null) {
                bigParams = new LayoutParams();
                // The big window starts at a third of the screen in each direction, for example
                // (360, 640) on 1080x1920. Its flags keep their default, so unlike the small
                // window it can take focus.
                bigParams.x = screenWidth / 3;
                bigParams.y = screenHeight / 3;
                bigParams.type = LayoutParams.TYPE_PHONE;
                bigParams.format = PixelFormat.RGBA_8888;
                bigParams.gravity = Gravity.LEFT | Gravity.TOP;
                // These values are the statics that the FloatWindowBigView constructor has just
                // set, which is why the view is created before the params.
                bigParams.width = FloatWindowBigView.bigWidth;
                bigParams.height = FloatWindowBigView.bigHeight;
            }
            windowManager.addView(bigView, bigParams);
        }
    }

    /**
     * 隐藏大悬浮窗
     */
    public static void hideBigWindow(Context context) {
        if (bigView != null) {
            WindowManager windowManager = getWindowManager(context);
            windowManager.removeView(bigView);
            bigView = null;
        }
    }

    /**
     * 更新小悬浮窗文字
     *
     * @param context 用于分辨应用信息
     */
    public static void updateMemoryText(Context context) {
        if (smallView != null) {
            TextView percentView = (TextView) smallView.findViewById(R.id.percent);
            // Nothing is updated while the small window is hidden.
            percentView.setText(getMemoryUsage(context));
        }
    }

    /**
     * 是否有悬浮窗显示在桌面上
     */
    public static boolean isShowing() {
        return (smallView != null || bigView != null);
    }

    /**
     * 用于获取WindowManager 使用window用
     *
     * @param context 用于分辨应用信息
     */
    private static WindowManager getWindowManager(Context context) {
        if (windowManager == null) {
            // The WindowManager is cached from the first context passed in, and later contexts are
            // ignored.
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }

    /**
     * 获取ActivityManager
     *
     * @param context 用于分辨应用信息
     */
    private static ActivityManager getActivityManager(Context context) {
        if (activityManager == null) {
            activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        }
        return activityManager;
    }

    /**
     * 计算当前应用的内存占用(MB) 用于显示在小悬浮窗上
     *
     * @param context 用于分辨应用信息
     */
    public static String getMemoryUsage(Context context) {
        try {
            // Measures the app's Java heap rather than device memory: total heap minus free heap,
            // in MB.
            float free = Runtime.getRuntime().freeMemory() / 1024f / 1024f;
            float total = Runtime.getRuntime().totalMemory() / 1024f / 1024f;
            // Rounds to two decimals. With total 24.5 and free 6.123, used is 18.377; times 100
            // that rounds to 1838, and dividing by 100.0 gives "18.38MB".
            return (Math.round((total - free) * 100) / 100.0) + "MB";
        } catch (Exception e) {
            e.printStackTrace();
            // On any exception, a fixed label is returned in place of a number.
            return "悬浮窗";
        }
    }

    private static long getAvailableMemory(Context context) {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = getActivityManager(context);
        activityManager.getMemoryInfo(mi);
        // availMem is the device's available memory in bytes, as reported by ActivityManager.
        return mi.availMem;
    }


}
