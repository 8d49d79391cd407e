package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the Baidu search SDK's PoiSearch: answers nearby searches from the POI list in
 * com/baidu/mapapi/search/pois.txt on the class path ("name|address|lat|lng|keyword,keyword"
 * lines). A POI matches when its name or one of its keywords contains the search keyword; the
 * matches within the radius come nearest first, one page at a time, to the listener on the main
 * thread.
 */
public class PoiSearch {
    private static List<String[]> pois;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        // Unlike the Baidu SDK's network search, the whole search and the cut to one page run
        // synchronously on the caller's thread, and only the result is posted.
        final PoiResult result = search(option);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        // Always true here, even when nothing matches, while in the Baidu SDK the boolean reports
        // whether the search request could be sent.
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    private static PoiResult search(PoiNearbySearchOption option) {
        final LatLng center = option.location;
        String keyword = option.keyword == null ? "" : option.keyword;
        List<PoiInfo> matches = new ArrayList<PoiInfo>();
        for (String[] poi : pois()) {
            boolean match = poi[0].contains(keyword);
            for (String k : poi[4].split(",")) {
                match |= k.contains(keyword);
            }
            PoiInfo info = new PoiInfo();
            info.name = poi[0];
            info.address = poi[1];
            info.location = new LatLng(Double.parseDouble(poi[2]), Double.parseDouble(poi[3]));
            if (match && DistanceUtil.getDistance(center, info.location) <= option.radius) {
                matches.add(info);
            }
        }
        Collections.sort(matches, new Comparator<PoiInfo>() {
            @Override
            public int compare(PoiInfo a, PoiInfo b) {
                return Double.compare(DistanceUtil.getDistance(center, a.location), DistanceUtil.getDistance(center, b.location));
            }
        });
        int capacity = Math.max(1, option.pageCapacity);
        int from = Math.min(matches.size(), option.pageNum * capacity);
        int to = Math.min(matches.size(), from + capacity);
        int pages = (matches.size() + capacity - 1) / capacity;
        return new PoiResult(new ArrayList<PoiInfo>(matches.subList(from, to)), matches.size(), pages);
    }

    private static synchronized List<String[]> pois() {
        if (pois == null) {
            List<String[]> list = new ArrayList<String[]>();
            InputStream in = PoiSearch.class.getResourceAsStream("/com/baidu/mapapi/search/pois.txt");
            if (in != null) {
                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        String[] fields = line.split("\\|");
                        if (fields.length == 5 && !line.startsWith("#")) {
                            list.add(fields);
                        }
                    }
                    reader.close();
                } catch (IOException e) {
                    throw new IllegalStateException("pois.txt", e);
                }
            }
            pois = list;
        }
        return pois;
    }
}
