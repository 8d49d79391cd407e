/*
 * Receives bus-station search results started by SubwayPoiCallback, stores the total and list on
 * the fragment only when results are non-empty, then asks the fragment to refresh its bus info.
 */
package com.ralsanex.fj.house.fragment;

import com.ralsanex.fj.utils.PoiUtils;

import java.util.List;

class BusStationPoiCallback implements PoiUtils.PoiSearchCallback {
    final SubwayPoiCallback parent;
    BusStationPoiCallback(SubwayPoiCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(List<PoiUtils.PoiSearchResult> pois, int total) {
        if (pois != null && pois.size() != 0) {
            parent.fragment.busStopCount = total;
            parent.fragment.busStopResults = pois;
        }
        // Runs even on empty results, so the fragment keeps whatever bus values it already held.
        parent.fragment.updateBusInfo();
    }
}
