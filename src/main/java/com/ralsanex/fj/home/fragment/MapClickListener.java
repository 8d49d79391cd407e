/*
 * Debounced click handler that HomeFragment$$ViewBinder attaches to tv_map. doClick passes the
 * view to HomeFragment.onBindClick, whose tv_map branch logs an event and opens
 * HouseOnMapActivity.
 */
package com.ralsanex.fj.home.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MapClickListener extends DebouncingOnClickListener {
      final HomeFragment$$ViewBinder viewBinder;
      final HomeFragment fragment;

      MapClickListener(HomeFragment$$ViewBinder viewBinder, HomeFragment fragment) {
        this.viewBinder = viewBinder;
        this.fragment = fragment;
      }

      @Override
      public void doClick(View view) {
        this.fragment.onBindClick(view);
      }
    }
