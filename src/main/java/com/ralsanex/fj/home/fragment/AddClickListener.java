/*
 * Debounced click handler that HomeFragment$$ViewBinder attaches to linear_add. doClick passes the
 * view to HomeFragment.onBindClick, whose linear_add branch logs an event and opens
 * DistrictManagerActivity.
 */
package com.ralsanex.fj.home.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddClickListener extends DebouncingOnClickListener {
      final HomeFragment$$ViewBinder viewBinder;
      final HomeFragment fragment;

      AddClickListener(HomeFragment$$ViewBinder viewBinder, HomeFragment fragment) {
        this.viewBinder = viewBinder;
        this.fragment = fragment;
      }

      @Override
      public void doClick(View view) {
        this.fragment.onBindClick(view);
      }
    }
