/*
 * Stores the results it receives as the fragment's primarySchoolResults and primarySchoolCount
 * when non-empty, then searches PoiType.MiddleSchool with UniversityPoiCallback, which continues
 * to the university search.
 */
package com.ralsanex.fj.house.fragment;

import com.ralsanex.fj.utils.PoiUtils;

import java.util.List;

class MiddleSchoolPoiCallback implements PoiUtils.PoiSearchCallback {
    final CommunityDetailFragment fragment;
    MiddleSchoolPoiCallback(CommunityDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(List<PoiUtils.PoiSearchResult> pois, int total) {

        if (pois != null && pois.size() != 0) {
            fragment.primarySchoolResults = pois;
            fragment.primarySchoolCount = total;
        }
        // If the activity is gone or finishing, the chain stops and updateSchoolInfo is never
        // called for this round.
        if(fragment.getActivity() != null && !fragment.getActivity().isFinishing()){
            PoiUtils.searchPoi(fragment.getActivity(), Double.parseDouble(fragment.community.getBaidu_y()),
                    Double.parseDouble(fragment.community.getBaidu_x()), PoiUtils.PoiType.MiddleSchool,
                    new UniversityPoiCallback(this));
        }
    }
}
