/*
 * Receives route-plan results for a marker tapped on the map and, for walking routes only, shows
 * that marker's info window with the distance and walking time. Transit, driving and biking
 * callbacks do nothing.
 */
package com.ralsanex.fj.house.activity;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;

class WalkingRouteResultListener implements OnGetRoutePlanResultListener{

    final BaiduMapMarkerClickListener listener;
    final String name;
    final Marker marker;

    WalkingRouteResultListener(BaiduMapMarkerClickListener listener, String name, Marker marker) {
        this.listener = listener;
        this.name = name;
        this.marker = marker;
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

        if (walkingRouteResult != null && walkingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
        }

        // A null result, an ambiguous address, or any error other than NO_ERROR shows nothing.
        if (walkingRouteResult == null || walkingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
        } else if (walkingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
            // Only the first route line is used; the distance is in metres.
            int distance = walkingRouteResult.getRouteLines().get(0).getDistance();
            int duration = walkingRouteResult.getRouteLines().get(0).getDuration();
            // Integer division drops the seconds, e.g. 450 s gives 7 minutes and 59 s gives 0.
            int minute = duration / 60;
            listener.activity.showInfoWindow(name, distance + "米, 步行"
                    + minute + "分钟", marker);
        }

    }


    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
    }


}
