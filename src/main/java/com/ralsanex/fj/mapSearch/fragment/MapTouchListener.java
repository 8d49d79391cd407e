package com.ralsanex.fj.mapSearch.fragment;

import android.view.MotionEvent;

import com.baidu.mapapi.map.BaiduMap;

class MapTouchListener implements BaiduMap.OnMapTouchListener {
    final MapSearchFragment fragment;

    MapTouchListener(MapSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTouch(MotionEvent event) {
        // markerAddMode is 0 while a finger is down and 1 after release. A batch held back during
        // the touch is applied on release, then dropped.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                fragment.markerAddMode = 0;
                break;
            case MotionEvent.ACTION_UP:
                fragment.markerAddMode = 1;
                if (fragment.pendingBatch != null) {
                    fragment.applySearchResult(fragment.pendingBatch);
                    fragment.pendingBatch = null;
                }
                break;
        }
    }
}
