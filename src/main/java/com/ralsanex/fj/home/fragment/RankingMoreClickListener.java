/*
 * Debounced click handler that HomeFragment$$ViewBinder attaches to tv_ranking_more. doClick
 * passes the view to HomeFragment.onBindClick, which opens RiseDownActivity with the selected
 * district and the pager page.
 */
package com.ralsanex.fj.home.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RankingMoreClickListener extends DebouncingOnClickListener {
      final HomeFragment$$ViewBinder viewBinder;
      final HomeFragment fragment;

      RankingMoreClickListener(HomeFragment$$ViewBinder viewBinder, HomeFragment fragment) {
        this.viewBinder = viewBinder;
        this.fragment = fragment;
      }

      @Override
      public void doClick(View view) {
        this.fragment.onBindClick(view);
      }
    }
