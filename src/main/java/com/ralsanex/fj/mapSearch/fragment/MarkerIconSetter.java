/*
 * When the bottom dialog's view is destroyed, clears the fragment's selectedMarker. It then
 * redraws this marker's icon from the bean stored under "bean" in its extra info, using the
 * "did_select" variant of createMarkerView.
 */
package com.ralsanex.fj.mapSearch.fragment;

import android.view.View;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.ralsanex.fj.mapSearch.bean.MapSearchBean;

/**
 * Callback for resetting marker icon when dialog is destroyed
 */
class MarkerIconSetter implements MapBottomDialogFragment.DestroyCallback {
    final MapSearchFragment fragment;
    final Marker marker;

    MarkerIconSetter(MapSearchFragment fragment, Marker marker) {
        this.fragment = fragment;
        this.marker = marker;
    }

    @Override
    public void onViewDestroyed() {
        fragment.selectedMarker = null;
        // The marker must still carry its extra-info bundle; without one, this line throws.
        View markerView = fragment.createMarkerView(
                (MapSearchBean.SearchChildBaseBean) marker.getExtraInfo().getSerializable("bean"),
                "did_select"
        );
        marker.setIcon(BitmapDescriptorFactory.fromView(markerView));
    }
}
