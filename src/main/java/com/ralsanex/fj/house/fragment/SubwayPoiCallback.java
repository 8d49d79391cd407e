/*
 * Stores subway results and count on the fragment when non-empty, then searches bus stations with
 * BusStationPoiCallback, which triggers updateBusInfo.
 */
package com.ralsanex.fj.house.fragment;

import com.ralsanex.fj.utils.PoiUtils;

import java.util.List;

class SubwayPoiCallback implements PoiUtils.PoiSearchCallback{
    final CommunityDetailFragment fragment;
    SubwayPoiCallback(CommunityDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(List<PoiUtils.PoiSearchResult> pois, int total) {

        if (pois != null && pois.size() != 0) {
            fragment.subwayCount = total;
            fragment.subwayResults = pois;
        }

        // When the fragment is detached the bus search is skipped and updateBusInfo is never
        // called.
        if (fragment.getActivity() != null) {
            PoiUtils.searchPoi(fragment.getActivity(), Double.parseDouble(fragment.community.getBaidu_y()),
                    Double.parseDouble(fragment.community.getBaidu_x()), PoiUtils.PoiType.BusStation,
                    new BusStationPoiCallback(this));
        }
    }
}
