/*
 * When run, resets the district drop-down menu and removes the block and subway choices from the
 * activity's search params.
 */
package com.ralsanex.fj.mapSearch.activity;

class ClearFilterRunnable implements Runnable {
    final HouseOnMapActivity activity;

    ClearFilterRunnable(HouseOnMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.districtMenu.reset();
        //清空小区筛选地铁站标记
        activity.searchParams.clearBlockAndSubWay();
    }
}
