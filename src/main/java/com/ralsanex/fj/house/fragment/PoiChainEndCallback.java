/*
 * Ends the school search chain: stores university results and count when non-empty, then calls
 * updateSchoolInfo, reaching the fragment through UniversityPoiCallback and
 * MiddleSchoolPoiCallback.
 */
package com.ralsanex.fj.house.fragment;

import com.ralsanex.fj.utils.PoiUtils;

import java.util.List;

class PoiChainEndCallback implements PoiUtils.PoiSearchCallback {
    final UniversityPoiCallback parent;
    PoiChainEndCallback(UniversityPoiCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(List<PoiUtils.PoiSearchResult> pois, int total) {
        if (pois != null && pois.size() != 0) {
            parent.parent.fragment.universityResults = pois;
            parent.parent.fragment.universitySchoolCount = total;
        }
        // Called even on empty results, so the update runs once the last search returns.
        parent.parent.fragment.updateSchoolInfo();
    }
}
