/*
 * Stores the results it receives as the fragment's middleSchoolResults and middleSchoolCount when
 * non-empty, then searches PoiType.University with PoiChainEndCallback, which completes the chain.
 */
package com.ralsanex.fj.house.fragment;

import com.ralsanex.fj.utils.PoiUtils;

import java.util.List;

class UniversityPoiCallback implements PoiUtils.PoiSearchCallback {
    /**
     * The fragment is reached as parent.fragment, and PoiChainEndCallback reaches it again through
     * this field.
     */
    final MiddleSchoolPoiCallback parent;
    UniversityPoiCallback(MiddleSchoolPoiCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(List<PoiUtils.PoiSearchResult> pois, int total) {

        if (pois != null && pois.size() != 0) {
            parent.fragment.middleSchoolResults = pois;
            parent.fragment.middleSchoolCount = total;
        }
        // If the activity is gone or finishing, the chain stops and updateSchoolInfo does not run.
        if(parent.fragment.getActivity() != null && !parent.fragment.getActivity().isFinishing()){
            PoiUtils.searchPoi(parent.fragment.getActivity(), Double.parseDouble(parent.fragment.community.getBaidu_y()),
                    Double.parseDouble(parent.fragment.community.getBaidu_x()), PoiUtils.PoiType.University,
                    new PoiChainEndCallback(this));
        }
    }
}
