/*
 * Runs a Runnable once on the main thread after a delay. cancel only clears pending, which
 * DelayedTaskRunnable checks when the delay ends, so the message stays queued.
 */
package com.ralsanex.fj.utils;

import android.os.Handler;
import android.os.Looper;

public class DelayedTask {

    Runnable task;
    boolean pending = false;
    private int delayMillis;

    public DelayedTask(Runnable r, int delayMills) {
        this.task = r;
        this.delayMillis = delayMills;
    }

    public DelayedTask start() {
        pending = true;
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedTaskRunnable(this), delayMillis);
        return this;
    }

    public boolean isPending() {
        return pending;
    }

    public void cancel() {
        pending = false;
    }

}
