/*
 * Debounced click handler that HomeFragment$$ViewBinder attaches to tv_detail. doClick passes the
 * view to HomeFragment.onBindClick, which opens HouseMarketActivity with the "from" extra set to
 * "detail".
 */
package com.ralsanex.fj.home.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DetailClickListener extends DebouncingOnClickListener {
      final HomeFragment$$ViewBinder viewBinder;
      final HomeFragment fragment;

      DetailClickListener(HomeFragment$$ViewBinder viewBinder, HomeFragment fragment) {
        this.viewBinder = viewBinder;
        this.fragment = fragment;
      }

      @Override
      public void doClick(View view) {
        this.fragment.onBindClick(view);
      }
    }
