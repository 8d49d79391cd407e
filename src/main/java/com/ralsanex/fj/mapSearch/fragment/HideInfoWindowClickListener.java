/*
 * Closes whatever info window the search fragment's Baidu map is showing when the bound view is
 * clicked, and does nothing else.
 */
package com.ralsanex.fj.mapSearch.fragment;

import android.view.View;

/**
 * Click listener for hiding info window
 */
class HideInfoWindowClickListener implements View.OnClickListener {
    final MapSearchFragment fragment;

    HideInfoWindowClickListener(MapSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.baiduMap.hideInfoWindow();
    }
}
