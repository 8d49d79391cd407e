/*
 * Shows hospital search results on the fragment: with results it makes the hospital section
 * visible, sets a count text from the total, and lists the result titles joined by commas; with
 * none it hides the section.
 */
package com.ralsanex.fj.house.fragment;

import android.view.View;

import com.ralsanex.fj.utils.PoiUtils;

import java.util.List;

class HospitalPoiCallback implements PoiUtils.PoiSearchCallback {
    final CommunityDetailFragment fragment;
    HospitalPoiCallback(CommunityDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(List<PoiUtils.PoiSearchResult> pois, int total) {
        if (pois != null && pois.size() != 0) {

            if (fragment.hospital_layout == null)
                return;// 该Framgent已被销毁

            fragment.hospital_layout.setVisibility(View.VISIBLE);
            // Uses the total reported by the search, not the number of titles listed below it.
            fragment.hospital_count_tv.setText(total + "家医疗机构");
            StringBuilder sb = new StringBuilder();
            // Appends a comma after each title and deletes the last one on the final pass, so
            // titles A and B give "A,B".
            for (int i = 0; i < pois.size(); i++) {
                sb.append(pois.get(i).getTitle()).append(",");
                if (i == pois.size() - 1) {
                    sb.deleteCharAt(sb.length() - 1);
                }
            }
            fragment.hospital_tv.setText(sb);
        } else if (fragment.hospital_layout != null) {
            fragment.hospital_layout.setVisibility(View.GONE);
        }
    }
}
