/*
 * Finds points of interest of one kind near a coordinate with the Baidu nearby search. A cached
 * result is kept in preferences. searchPoi checks that cache first and answers from it at once; on
 * a miss it starts doPoiSearch at page 0. doPoiSearch hands PoiSearchListener the callback, the
 * growing result list, the page and the search inputs. CachedPoiResult and PoiSearchResult are
 * Serializable so they can be saved through PreferenceUtils.
 */
package com.ralsanex.fj.utils;

import android.content.Context;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import cn.com.quademex.utils.PreferenceUtils;

public class PoiUtils {

    public static void searchPoi(Context context, double latitude, double longitude, PoiType type, PoiSearchCallback callback) {
        // The key joins its parts with no separator. For example, latitude 31.2, longitude 121.5
        // and BusStation give "poi31.2121.5公交站".
        CachedPoiResult result = (CachedPoiResult) PreferenceUtils.getSerializable(context, "poi" + latitude + longitude + type.getValue());
        if (result == null) {
            doPoiSearch(context, latitude, longitude, type, 0, null, callback);
        } else {
            // On a cache hit the callback runs synchronously, before searchPoi returns.
            callback.onResult(result.getResults(), result.getTotalNum());
        }
    }

    /**
     * A null history starts a new list. Otherwise the same list is passed on, so results from
     * earlier pages stay in it. Each call creates its own PoiSearch instance.
     */
    static void doPoiSearch(Context context, double latitude, double longitude, PoiType type, int page, List<PoiSearchResult> history, PoiSearchCallback callback) {
        List<PoiSearchResult> results;
        if (history == null) {
            results = new ArrayList<>();
        } else {
            results = history;
        }
        PoiSearch mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(new PoiSearchListener(callback, results, type, latitude, longitude, page, context));
        // Searches within a 2000 m radius, nearest first, using the type's Chinese word as
        // keyword, 50 results per page.
        mPoiSearch.searchNearby(new PoiNearbySearchOption().location(new LatLng(latitude, longitude)).radius(2000)
                .sortType(PoiSortType.distance_from_near_to_far).keyword(type.getValue()).pageCapacity(50).pageNum(page));

    }

    /**
     * The totalNum stored here is returned to the callback unchanged on a cache hit.
     */
    static class CachedPoiResult implements Serializable {

        private int totalNum;
        private List<PoiSearchResult> results;

        public CachedPoiResult(List<PoiSearchResult> results, int totalNum) {
            this.totalNum = totalNum;
            this.results = results;
        }


        public List<PoiSearchResult> getResults() {
            return results;
        }

        public int getTotalNum() {
            return totalNum;
        }
    }

    public static class PoiSearchResult implements Serializable {
        private String title;
        String content;

        private int distance;

        public PoiSearchResult(String title, String content, int distance) {
            this.title = title;
            this.content = content;
            this.distance = distance;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }


        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }
    }

    public interface PoiSearchCallback {
        void onResult(List<PoiSearchResult> results, int totalNum);
    }

    /**
     * Each value serves as both the search keyword and part of the cache key, so changing one
     * invalidates cached entries for that type.
     */
    public enum PoiType {
        BusStation("公交站"), SubWay("地铁站"), Kindergarten("幼儿园"), PrimarySchool("小学"), MiddleSchool("中学"), University("大学"), Hospital("医院"), Shop("购物"), Cate("美食"), School("学校");

        private final String value;

        public String getValue() {
            return value;
        }

        PoiType(String value) {
            this.value = value;
        }
    }

}
