/*
 * Shows an info window on the activity's map from a posted message; every message, whatever its
 * what code, must carry an InfoWindow in obj or the cast fails.
 */
package com.ralsanex.fj.house.activity;

import android.os.Handler;
import android.os.Message;

import com.baidu.mapapi.map.InfoWindow;

class BaiduMapInfoWindowHandler extends Handler {

    final BaiduMapActivity activity;

    BaiduMapInfoWindowHandler(BaiduMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
            InfoWindow infoWindow = (InfoWindow) msg.obj;
            activity.baiduMap.showInfoWindow(infoWindow);

    }


}
