/*
 * Runs the fragment's search once the Baidu map reports it has loaded, but only while the
 * fragment's baiduMap field is non-null.
 */
package com.ralsanex.fj.mapSearch.fragment;

import com.baidu.mapapi.map.BaiduMap;

class MapLoadedCallback implements BaiduMap.OnMapLoadedCallback {
	private final MapSearchFragment fragment;

	MapLoadedCallback(MapSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onMapLoaded() {
		if (this.fragment.baiduMap != null) {
			this.fragment.search();
		}
	}
}
