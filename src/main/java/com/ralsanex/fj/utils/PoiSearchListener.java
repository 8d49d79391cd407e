/*
 * Handles one page of a Baidu POI search and gathers results across pages in a shared list. A POI
 * whose title already exists is merged into that entry's content; any other POI is added with its
 * distance from the search center. While pages remain and the list has fewer than 10 entries, or
 * always for bus stations, it asks PoiUtils.doPoiSearch for the next page with the same list and
 * callback. Otherwise it delivers at most 10 results and caches them in preferences.
 */
package com.ralsanex.fj.utils;

import android.content.Context;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.com.quademex.utils.PreferenceUtils;

final class PoiSearchListener implements OnGetPoiSearchResultListener {
    final PoiUtils.PoiSearchCallback callback;
    /**
     * Raw list passed from page to page and changed in place, so entries from earlier pages carry
     * into later calls.
     */
    final List results;
    final PoiUtils.PoiType type;
    final double latitude;
    final double longitude;
    final int pageIndex;
    final Context context;

    PoiSearchListener(PoiUtils.PoiSearchCallback callback, List results, PoiUtils.PoiType type, double latitude, double longitude, int pageIndex, Context context) {
        this.callback = callback;
        this.results = results;
        this.type = type;
        this.latitude = latitude;
        this.longitude = longitude;
        this.pageIndex = pageIndex;
        this.context = context;
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // A null result, not found or zero POIs delivers whatever was gathered so far with total 0
        // and caches nothing.
        if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND || poiResult.getTotalPoiNum() == 0) {
            if (callback != null)
                callback.onResult(results, 0);
            return;
        }
        // Any other error also delivers the gathered list with total 0, without caching.
        if (poiResult.error != SearchResult.ERRORNO.NO_ERROR) {
            if (callback != null)
                callback.onResult(results, 0);
            return;
        }
        for (PoiInfo poiInfo : poiResult.getAllPoi()) {
            boolean find = false;
            // A POI with the same name is merged into the existing entry by appending its address
            for (PoiUtils.PoiSearchResult poiSearchResult : (List<PoiUtils.PoiSearchResult>) results) {
                if (poiSearchResult.getTitle().equals(poiInfo.name)) {
                    find = true;
                    if (poiSearchResult.getTitle().contains(poiInfo.address))
                        continue;
                    String prex = "";
                    if (type == PoiUtils.PoiType.BusStation) {
                        // Bus station addresses are ;-separated, and only parts not already in the
                        // entry's content are kept; for example, content A;B and address B;C give
                        // prex C;.
                        List prexs = Arrays.asList(poiSearchResult.getContent().split(";"));
                        for (String s : poiInfo.address.split(";")) {
                            if (!prexs.contains(s))
                                prex = prex + s + ";";
                        }
                        // split returns an empty array only when the address is nothing but
                        // semicolons, such as ;, and then the raw address is used.
                        if (poiInfo.address.split(";").length == 0)
                            prex = poiInfo.address;
                    } else {
                        prex = poiInfo.address;
                    }
                    // Joins with one ; and then drops a trailing one; for example, content A;B and
                    // prex C; give A;B;C;, trimmed to A;B;C.
                    poiSearchResult.content = poiSearchResult.content + (poiSearchResult.content.endsWith(";") ? "" : ";") + prex;
                    poiSearchResult.content = poiSearchResult.content.endsWith(";") ? poiSearchResult.content.substring(0, poiSearchResult.content.length() - 1) : poiSearchResult.content;
                    break;
                }
            }
            // New titles are added with DistanceUtil's distance from the search center, truncated
            // to int.
            if (!find)
                results.add(new PoiUtils.PoiSearchResult(poiInfo.name, poiInfo.address, (int) DistanceUtil.getDistance(new LatLng(latitude, longitude), poiInfo.location)));
        }
        // Load the next page while fewer than 10 results (bus stations load all pages)
        if (pageIndex < poiResult.getTotalPageNum() - 1 && (results.size() < 10 || type == PoiUtils.PoiType.BusStation)) {
            PoiUtils.doPoiSearch(context, latitude, longitude, type, pageIndex + 1, results, callback);
        } else if (callback != null) {
            // Bus station totals count the merged list, since every page was loaded; other types
            // use the server's POI total, which can exceed the list.
            int total = type == PoiUtils.PoiType.BusStation ? results.size() : poiResult.getTotalPoiNum();
            List result = results;
            // Copies only the first ten entries; for example, 14 merged bus stations deliver 10
            // items with total 14.
            if (results.size() > 10)
                result = new ArrayList(results.subList(0, 10));
            callback.onResult(result, total);
            PoiUtils.CachedPoiResult cachedPoiResult = new PoiUtils.CachedPoiResult(result, total);
            // The key joins latitude, longitude and type value with no separators.
            String key = "poi" + latitude + longitude + type.getValue();
            PreferenceUtils.putSerializable(context, key, cachedPoiResult);
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
    }
}
