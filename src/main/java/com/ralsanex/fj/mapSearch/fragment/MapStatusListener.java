/*
 * Reacts to Baidu map camera changes for the search fragment. A change start hides the info window
 * and the result dialog. A finished change either ends early after a marker-driven move, or checks
 * whether the map has left the area around centerLatLng and drops block and subway filters if so.
 * It then runs a callback registered for the new target, or else searches at the new zoom, and
 * records the target as centerPoint.
 */
package com.ralsanex.fj.mapSearch.fragment;

import android.graphics.Point;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

import java.math.BigDecimal;

class MapStatusListener implements BaiduMap.OnMapStatusChangeListener {
    final MapSearchFragment fragment;

    MapStatusListener(MapSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        fragment.baiduMap.hideInfoWindow();
        fragment.hideResultDialog();
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        if (fragment.baiduMap != null) {
            fragment.detailShown = false;
            // Only the first finished status is kept; later changes never overwrite it.
            if (fragment.mapStatus == null) {
                fragment.mapStatus = mapStatus;
            }

            // A move started by selecting a marker or a search position is consumed here. No pan
            // check, callback or search follows it.
            if (fragment.markerSelected) {
                fragment.markerSelected = false;
                return;
            }

            if (fragment.centerLatLng != null && !fragment.fromExternal) {
                Point touchPoint = fragment.baiduMap.getProjection().toScreenLocation(mapStatus.target);
                Point centerPoint = fragment.baiduMap.getProjection().toScreenLocation(fragment.centerLatLng);

                // The area counts as left when the target lies a third of the screen height or
                // width from centerLatLng on screen. It also counts when the new zoom drops below
                // 18, 16 or 14 from a fragment zoom at or above that level. Example: zoomLevel 16
                // with a new zoom of 15.5 crosses the 16 threshold.
                if (Math.abs(touchPoint.y - centerPoint.y) >= fragment.screenHeight / 3 ||
                        Math.abs(touchPoint.x - centerPoint.x) >= fragment.screenWidth / 3 ||
                        (fragment.zoomLevel >= 18 && mapStatus.zoom < 18) ||
                        (fragment.zoomLevel >= 16 && mapStatus.zoom < 16) ||
                        (fragment.zoomLevel >= 14 && mapStatus.zoom < 14)) {
                    fragment.centerLatLng = null;
                    fragment.searchParams.clearBlockAndSubWay();
                    if (fragment.pendingAction != null) {
                        fragment.pendingAction.run();
                    }
                    if (fragment.statusFlag && fragment.doneListener != null) {
                        fragment.doneListener.onFinished();
                    }
                }
            }

            fragment.fromExternal = false;

            // key of a callback registered for this target, rounded to 6 decimals
            BigDecimal latDecimal = new BigDecimal(mapStatus.target.latitude);
            double lat = latDecimal.setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
            BigDecimal lngDecimal = new BigDecimal(mapStatus.target.longitude);
            double lng = lngDecimal.setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
            String latLngKey = lat + "," + lng;
            Runnable callback = fragment.pendingCallbacks.remove(latLngKey);
            if (callback != null) {
                callback.run();
            } else {
                fragment.searchAtZoom(mapStatus.zoom);
            }

            fragment.centerPoint = mapStatus.target;
            fragment.statusFlag = true;
        }
    }
}
