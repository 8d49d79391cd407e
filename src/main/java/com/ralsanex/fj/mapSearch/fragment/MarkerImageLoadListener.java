/*
 * Once an agent's image has loaded, adds a zoom-18 marker for that agent to the map. It swaps that
 * marker in for any marker already stored under the same key, so the key ends up mapping to one
 * marker on the map.
 */
package com.ralsanex.fj.mapSearch.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.baidu.mapapi.map.Marker;
import com.ralsanex.fj.agent.bean.AgentDetailBean;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Image load listener for creating bitmap markers
 */
class MarkerImageLoadListener extends SimpleImageLoadingListener {
    final MapSearchFragment fragment;
    final AgentDetailBean bean;

    MarkerImageLoadListener(MapSearchFragment fragment, AgentDetailBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        // Skips the update when the fragment has no activity or it is finishing, since the image
        // can finish loading after the screen closes.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        String markerKey = fragment.markerKey(bean, 18);
        Marker marker = (Marker) fragment.baiduMap.addOverlay(
                fragment.createMarkerOptions(18, bean, true)
        );
        // Remove old marker if exists
        if (fragment.markersByKey.containsKey(markerKey)) {
            Marker oldMarker = fragment.markersByKey.get(markerKey);
            oldMarker.remove();
        }
        // The new marker is added before the old one is removed, so the key always ends up
        // pointing at the newest marker.
        fragment.markersByKey.put(markerKey, marker);
    }
}
