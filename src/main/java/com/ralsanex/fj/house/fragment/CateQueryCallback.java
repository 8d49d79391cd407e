/*
 * Uses only the total of the results it receives, and starts a Cate search around the community,
 * handing that total to ShopPoiCallback as an offset for the displayed count.
 */
package com.ralsanex.fj.house.fragment;

import com.ralsanex.fj.utils.PoiUtils;

import java.util.List;

class CateQueryCallback implements PoiUtils.PoiSearchCallback {
    final CommunityDetailFragment fragment;
    CateQueryCallback(CommunityDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(List<PoiUtils.PoiSearchResult> pois, int total) {
        // When the fragment is detached the chain ends here with no UI update.
        if (fragment.getActivity() != null) {
            PoiUtils.searchPoi(fragment.getActivity(), Double.parseDouble(fragment.community.getBaidu_y()),
                    Double.parseDouble(fragment.community.getBaidu_x()), PoiUtils.PoiType.Cate,
                    new ShopPoiCallback(this, total));
        }
    }
}
