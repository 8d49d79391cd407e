/*
 * Runnable posted by the monitor task that refreshes the small window's memory text.
 */
package cn.com.quademex.utils.record;

class UpdateMemoryTask implements Runnable {
    final FloatWindowService.MonitorTask monitor;

    UpdateMemoryTask(FloatWindowService.MonitorTask task) {
        this.monitor = task;
    }

    @Override
    public void run() {
        FloatWindowManager.updateMemoryText(monitor.service.getApplicationContext());
    }
}
