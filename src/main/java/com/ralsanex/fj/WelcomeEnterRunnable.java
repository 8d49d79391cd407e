/*
 * Runnable that the welcome screen's Handler fires to call enterApp on the activity it holds.
 */
package com.ralsanex.fj;

/**
 * Leaves the welcome screen once its time is up.
 */
final class WelcomeEnterRunnable implements Runnable {
    final WelcomeActivity activity;

    WelcomeEnterRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.enterApp();
    }
}
