/*
 * Click handler that hides the info window currently shown on the activity's Baidu map, whatever
 * view was clicked.
 */
package com.ralsanex.fj.house.activity;

import android.view.View;

class BaiduMapHideInfoClickListener implements View.OnClickListener {

    final BaiduMapActivity activity;

    BaiduMapHideInfoClickListener(BaiduMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.baiduMap.hideInfoWindow();
    }


}
