/*
 * On a marker tap, hides any open info window, animates the map to the marker over 300 ms, then
 * reads name, content and coordinates from the marker's extra bundle. With coordinates it starts a
 * walking route search from the activity's own position, and WalkingRouteResultListener shows the
 * info window when the route returns; without them the stored content is shown at once.
 */
package com.ralsanex.fj.house.activity;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;

class BaiduMapMarkerClickListener implements BaiduMap.OnMarkerClickListener {

    final BaiduMapActivity activity;

    BaiduMapMarkerClickListener(BaiduMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        activity.baiduMap.hideInfoWindow();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(marker.getPosition());
        activity.baiduMap.animateMapStatus(mapStatusUpdate, 300);
        Bundle extraInfo = marker.getExtraInfo();
        String name = extraInfo.getString("name");
        String content = extraInfo.getString("content");
        // A missing latitude reads as 0, which below means no route search.
        double latitude = extraInfo.getDouble("latitude", 0);
        double longitude = extraInfo.getDouble("longitude", 0);

        if (latitude != 0) {
            // The result listener is replaced on every tap, so the route answer is paired with
            // this marker and its name.
            activity.routePlanSearch.setOnGetRoutePlanResultListener(new WalkingRouteResultListener(this, name, marker));
            // baiduY is passed as latitude and baiduX as longitude.
            PlanNode stNode = PlanNode.withLocation(new LatLng(activity.baiduY, activity.baiduX));
            PlanNode enNode = PlanNode.withLocation(new LatLng(latitude, longitude));
            activity.routePlanSearch.walkingSearch((new WalkingRoutePlanOption())
                    .from(stNode).to(enNode));

        } else {
            activity.showInfoWindow(name, content, marker);
        }
        // Returning true marks the tap as handled.
        return true;
    }


}
