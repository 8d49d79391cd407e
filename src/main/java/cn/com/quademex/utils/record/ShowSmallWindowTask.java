/*
 * Runnable posted by the monitor task that shows the small window with the service's application
 * context.
 */
package cn.com.quademex.utils.record;

class ShowSmallWindowTask implements Runnable {
    final FloatWindowService.MonitorTask monitor;

    ShowSmallWindowTask(FloatWindowService.MonitorTask task) {
        this.monitor = task;
    }

    @Override
    public void run() {
        FloatWindowManager.showSmallWindow(monitor.service.getApplicationContext());

    }
}
