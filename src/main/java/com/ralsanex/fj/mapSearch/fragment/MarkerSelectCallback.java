/*
 * Carries page swipes in the bottom dialog back to the map. For a selected bean, it finds the
 * marker whose stored bean has the same coordinates and selects it.
 */
package com.ralsanex.fj.mapSearch.fragment;

import com.baidu.mapapi.map.Marker;
import com.ralsanex.fj.mapSearch.bean.MapSearchBean;

import java.util.Map;

class MarkerSelectCallback implements MapBottomDialogFragment.BeanSelectListener {
    final MapSearchFragment fragment;

    MarkerSelectCallback(MapSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBeanSelected(MapSearchBean.SearchChildBaseBean bean) {
        for (Map.Entry<String, Marker> entry : fragment.markersByKey.entrySet()) {
            Marker marker = entry.getValue();
            MapSearchBean.SearchChildBaseBean childBaseBean = (MapSearchBean.SearchChildBaseBean) marker.getExtraInfo().getSerializable("bean");
            // Markers whose extra info holds no bean are skipped. A match also needs the result
            // dialog to be visible, and only the first match is selected.
            if (childBaseBean != null &&
                    childBaseBean.getBaidu_x() == bean.getBaidu_x() &&
                    childBaseBean.getBaidu_y() == bean.getBaidu_y() &&
                    fragment.resultDialog.isVisible()) {
                fragment.selectMarker(marker);
                break;
            }
        }
    }
}
