/*
 * Last step of the food-place search chain started by CateQueryCallback: shows the section with a
 * count and comma-joined titles when results exist, and hides it otherwise.
 */
package com.ralsanex.fj.house.fragment;

import android.view.View;

import com.ralsanex.fj.utils.PoiUtils;

import java.util.List;

class ShopPoiCallback implements PoiUtils.PoiSearchCallback {
    final CateQueryCallback parent;
    /**
     * Total from the previous search in the chain, added to this search's total for the displayed
     * count.
     */
    final int offset;
    ShopPoiCallback(CateQueryCallback parent, int offset) {
        this.parent = parent;
        this.offset = offset;
    }

    @Override
    public void onResult(List<PoiUtils.PoiSearchResult> pois, int total) {
        if (parent.fragment.shop_layout == null)
            return;// 该Framgent已被销毁

        if (pois != null && pois.size() != 0) {
            parent.fragment.shop_layout.setVisibility(View.VISIBLE);
            // Displayed count is offset plus total; an offset of 12 and a total of 8 show 20.
            parent.fragment.shop_count_tv.setText("周边共有" + (offset + total) + "家美食场所");
            StringBuilder sb = new StringBuilder();
            // Same join as the hospital list: the trailing comma is removed on the last item.
            for (int i = 0; i < pois.size(); i++) {
                sb.append(pois.get(i).getTitle()).append(",");
                if (i == pois.size() - 1) {
                    sb.deleteCharAt(sb.length() - 1);
                }
            }
            parent.fragment.shop_tv.setText(sb);
        } else {
            parent.fragment.shop_layout.setVisibility(View.GONE);
        }
    }
}
