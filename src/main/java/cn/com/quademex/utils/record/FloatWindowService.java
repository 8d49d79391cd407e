/*
 * A started service that runs a timer every 500 ms. Each tick posts work to a handler, so the
 * window changes run on the thread that created the service. If no floating window is showing, the
 * tick shows the small one; otherwise it refreshes the memory text. The service is started only
 * when debug logging is enabled, and destroying it cancels the timer.
 */
package cn.com.quademex.utils.record;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.IBinder;

import cn.com.quademex.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 悬浮窗服务
 */
public class FloatWindowService extends Service {

    /**
     * 用于在主线程中创建或更新悬浮窗。
     */
    private Handler handler = new Handler();

    /**
     * 定时刷新悬浮窗的定时器
     */
    private Timer timer;

    public static void start(Context context) {
        // start does nothing unless LogUtils.debugEnabled is set.
        if (LogUtils.debugEnabled) {
            Intent intent = new Intent(context, FloatWindowService.class);
            context.startService(intent);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; it runs only through startService.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 开启定时器，每隔0.5秒刷新一次
        if (timer == null) {
            // Repeated startService calls reach onStartCommand again, and the null check keeps a
            // single timer. With a delay of 0, the first tick runs at once.
            timer = new Timer();
            timer.scheduleAtFixedRate(new MonitorTask(), 0, 500);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();
        // Clearing the field lets a later start create a fresh timer.
        timer = null;
    }

    /**
     * 判断当前界面是否是桌面
     */
    private boolean isLauncherForeground() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Reads only the top task and compares its package with every package that handles the
        // home intent.
        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
        String cmpNameTemp = runningTasks.get(0).topActivity.getPackageName();
        return getHomePackageNames().contains(cmpNameTemp);
    }

    /**
     * 获得属于桌面的应用的应用包名称
     *
     * @return 返回包含所有包名的字符串列表
     */
    private List<String> getHomePackageNames() {
        List<String> names = new ArrayList<>();
        PackageManager packageManager = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // MATCH_DEFAULT_ONLY keeps only activities that also accept the default category.
        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo ri : resolveInfo) {
            names.add(ri.activityInfo.packageName);
        }
        return names;
    }

    /**
     * 定时检测悬浮窗是否显示，未显示则显示小悬浮窗，否则更新内存占用
     */
    class MonitorTask extends TimerTask {

        // 所属服务，供投递的任务获取 Context
        final FloatWindowService service = FloatWindowService.this;

        /**
         * Runs on the timer thread, so it only posts tasks. The handler was created along with the
         * service and runs them on that service's thread.
         */
        @Override
        public void run() {
            //判断小窗口是否显示，若未显示就显示
            if (!FloatWindowManager.isShowing()) {
                handler.post(new ShowSmallWindowTask(this));
            }else if(FloatWindowManager.isShowing()){
                handler.post(new UpdateMemoryTask(this));
            }
        }
    }

}
