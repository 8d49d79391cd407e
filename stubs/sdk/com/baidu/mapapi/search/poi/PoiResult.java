package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * Stand-in for the Baidu search SDK's PoiResult: one page of a nearby search.
 */
public class PoiResult extends SearchResult {
    private final List<PoiInfo> pois;
    private final int totalPoiNum;
    private final int totalPageNum;

    PoiResult(List<PoiInfo> pois, int totalPoiNum, int totalPageNum) {
        this.pois = pois;
        this.totalPoiNum = totalPoiNum;
        this.totalPageNum = totalPageNum;
        if (totalPoiNum == 0) {
            error = ERRORNO.RESULT_NOT_FOUND;
        }
    }

    /** The POIs of this page. */
    public List<PoiInfo> getAllPoi() {
        return pois;
    }

    public int getTotalPoiNum() {
        return totalPoiNum;
    }

    public int getTotalPageNum() {
        return totalPageNum;
    }
}
