/*
 * Debounced click handler that HomeFragment$$ViewBinder attaches to tv_choose_city. doClick passes
 * the view to HomeFragment.onBindClick, whose tv_choose_city branch logs an event and opens
 * SelectCityActivity.
 */
package com.ralsanex.fj.home.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChooseCityClickListener extends DebouncingOnClickListener {
      final HomeFragment$$ViewBinder viewBinder;
      final HomeFragment fragment;

      ChooseCityClickListener(HomeFragment$$ViewBinder viewBinder, HomeFragment fragment) {
        this.viewBinder = viewBinder;
        this.fragment = fragment;
      }

      @Override
      public void doClick(View view) {
        this.fragment.onBindClick(view);
      }
    }
