/*
 * Recentres the map at zoom 18 each time a location fix arrives.
 */
package com.ralsanex.fj.mapSearch.fragment;

import com.baidu.location.BDLocation;
import com.ralsanex.fj.utils.LocationUtils;

/**
 * Location callback that moves the map to the stored location data
 */
class LocationRefreshCallback implements LocationUtils.LocationCallback {
    final MapSearchFragment fragment;

    LocationRefreshCallback(MapSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String errMsg) {
    }

    @Override
    public void onLocation(BDLocation location) {
        fragment.zoomLevel = 18f;
        // Uses the fragment's stored locationData rather than the location argument, so
        // locationData must already be set or this call throws.
        fragment.moveTo(fragment.locationData.latitude, fragment.locationData.longitude);
    }
}
