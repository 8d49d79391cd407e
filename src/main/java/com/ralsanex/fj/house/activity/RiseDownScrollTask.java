/*
 * Smoothly scrolls scroolview horizontally by districtId times 30 dp in pixels, e.g. districtId 3
 * moves 90 dp.
 */
package com.ralsanex.fj.house.activity;

import com.ralsanex.fj.utils.AppUtils;

class RiseDownScrollTask implements Runnable {
    final RiseDownActivity activity;

    RiseDownScrollTask(RiseDownActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scroolview.smoothScrollBy(activity.districtId * AppUtils.dip2px(activity, 30), 0);
    }
}
