/*
 * Turns a map search response into markers and follow-up map actions for the search fragment.
 * handleSearchResult picks one result level and builds a MarkerItem per result, or per agent for a
 * SinaidBean with agents. It uses one zoom taken from the first item and hands the batch to
 * applySearchResult. It then handles a pending search position, records a center for later pan
 * checks and selects the marker for a requested sinaid. Last, it refreshes the result dialog and
 * sets useBounds.
 */
package com.ralsanex.fj.mapSearch.fragment;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.agent.bean.AgentDetailBean;
import com.ralsanex.fj.mapSearch.bean.MapSearchBean;
import com.ralsanex.fj.utils.CityDataManager;
import cn.com.quademex.utils.StringUtils;
import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Map search API request callback handler
 */
class MapSearchRequestCallback extends BaseSubscriber {
    final MapSearchFragment fragment;

    MapSearchRequestCallback(MapSearchFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object result) {
        // The cast is unchecked, so any other response type throws ClassCastException here.
        handleSearchResult((MapSearchBean) result);
    }

    public void handleSearchResult(MapSearchBean bean) {
        ArrayList<MapSearchFragment.MarkerItem> markerList = new ArrayList<>();
        List<? extends MapSearchBean.SearchChildBaseBean> searchResults;
        // Only one level is used: district wins over block, and block wins over sinaid. The server
        // sends the other levels as empty lists. If none has points, the list is empty and no
        // batch is applied.
        if (bean.getDistrict() != null && !bean.getDistrict().isEmpty()) {
            searchResults = bean.getDistrict();
        } else if (bean.getBlock() != null && !bean.getBlock().isEmpty()) {
            searchResults = bean.getBlock();
        } else if (bean.getSinaid() != null) {
            searchResults = bean.getSinaid();
        } else {
            searchResults = new ArrayList<>();
        }

        // Stored on the fragment even when empty, replacing the previous results.
        fragment.searchResults = searchResults;
        // -1 means no zoom chosen yet. The first item's zoomForBean value is then used for every
        // marker in this batch. Example: if the first item gives 14, later items are also built at
        // 14.
        int zoomLevel = -1;

        for (int i = 0; i < searchResults.size(); i++) {
            MapSearchBean.SearchChildBaseBean result = searchResults.get(i);
            // A SinaidBean with an agent list yields one marker per agent instead of one for the
            // community, and an empty list adds none. A null list falls to the else branch and
            // gives a single marker.
            if (result instanceof MapSearchBean.SinaidBean && ((MapSearchBean.SinaidBean) result).getAgent_info() != null) {
                List<AgentDetailBean> agentList = ((MapSearchBean.SinaidBean) result).getAgent_info();

                for (int j = 0; j < agentList.size(); j++) {
                    AgentDetailBean agentBean = agentList.get(j);
                    if (zoomLevel == -1) {
                        zoomLevel = fragment.zoomForBean(agentBean);
                    }
                    markerList.add(fragment.new MarkerItem(
                            fragment.createMarkerOptions(zoomLevel, agentBean, false), agentBean
                    ));
                }
            } else {
                if (zoomLevel == -1) {
                    zoomLevel = fragment.zoomForBean(result);
                }
                markerList.add(fragment.new MarkerItem(
                        fragment.createMarkerOptions(zoomLevel, result, false), result
                ));
            }
        }

        // zoomLevel is set whenever a marker is added, so the second test only guards the -1
        // sentinel.
        if (markerList.size() > 0 && zoomLevel != -1) {
            final MapSearchFragment.MarkerBatch updateData = fragment.new MarkerBatch(markerList, zoomLevel);
            fragment.applySearchResult(updateData);
        }

        // searchPending is cleared only when the response carries a position; a response without
        // one leaves it for the next response. markerSelected is set before moveTo so that
        // MapStatusListener skips its pan checks and search for this move.
        if (fragment.searchPending && bean.getPosition() != null) {
            fragment.markerSelected = true;
            fragment.moveTo(bean.getPosition().getBaidu_y(), bean.getPosition().getBaidu_x());
            fragment.searchPending = false;
        }

        // With any area or sinaid filter set, the response position becomes centerLatLng, the
        // point MapStatusListener measures later pans against.
        if (!StringUtils.isEmpty(fragment.searchParams.block)
                || !StringUtils.isEmpty(fragment.searchParams.district)
                || !StringUtils.isEmpty(fragment.searchParams.block_bk)
                || !StringUtils.isEmpty(fragment.searchParams.district_ak)
                || !StringUtils.isEmpty(fragment.searchParams.sinaid)) {
            if (bean.getPosition() != null) {
                fragment.centerLatLng = new LatLng(
                        bean.getPosition().getBaidu_y(),
                        bean.getPosition().getBaidu_x()
                );
            }
        }

        if (!TextUtils.isEmpty(fragment.searchParams.sinaid)) {
            // Selects the first marker whose bean is a SinaidBean whose sinaid occurs as a
            // substring of the requested string. Example: a request of "12,34" matches sinaid
            // "12", "34" and also "1".
            for (Map.Entry<String, Marker> entry : fragment.markersByKey.entrySet()) {
                Marker marker = entry.getValue();
                MapSearchBean.SearchChildBaseBean searchBean = (MapSearchBean.SearchChildBaseBean) marker.getExtraInfo().getSerializable("bean");
                if (searchBean instanceof MapSearchBean.SinaidBean &&
                        fragment.searchParams.sinaid.contains(((MapSearchBean.SinaidBean) searchBean).getSinaid())) {
                    fragment.markerSelected = true;
                    fragment.selectMarker(marker);
                    break;
                }
            }
            // The request is consumed here whether or not a marker matched.
            fragment.searchParams.sinaid = "";
            // With no sinaid results and the map exactly at zoom 12, every filter is cleared, the
            // map animates to the current city's center at zoom 12 and a toast is shown.
            if ((bean.getSinaid() == null || bean.getSinaid().isEmpty()) && fragment.baiduMap.getMapStatus().zoom == 12f) {
                fragment.searchParams.clear();
                fragment.zoomLevel = 12f;
                fragment.animateTo(CityDataManager.getCityLatLng(fragment.getActivity(), AppContext.cityCode));
                fragment.showToast("未找到指定小区的经纪人");
            }
        }

        fragment.updateResultDialog();
        fragment.useBounds = true;
    }
}
