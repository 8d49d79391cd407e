/*
 * Gives the view binder a DebouncingOnClickListener whose doClick calls the search fragment's
 * onClick. The fragment decides what each clicked view does, and taps inside the debounce window
 * never reach it.
 */
package com.ralsanex.fj.mapSearch.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced clicks to {@link MapSearchFragment#onClick(View)}.
 */
class MapSearchClickListener extends DebouncingOnClickListener {
  final MapSearchFragment$$ViewBinder binder;
  final MapSearchFragment fragment;

  MapSearchClickListener(MapSearchFragment$$ViewBinder binder, MapSearchFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.onClick(view);
  }
}
