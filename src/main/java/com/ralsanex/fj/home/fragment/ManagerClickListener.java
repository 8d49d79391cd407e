/*
 * Debounced click handler that HomeFragment$$ViewBinder attaches to tv_manager. doClick passes the
 * view to HomeFragment.onBindClick, which opens AttentionCommunityActivity, or opens login first
 * when the user is logged out.
 */
package com.ralsanex.fj.home.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ManagerClickListener extends DebouncingOnClickListener {
      final HomeFragment$$ViewBinder viewBinder;
      final HomeFragment fragment;

      ManagerClickListener(HomeFragment$$ViewBinder viewBinder, HomeFragment fragment) {
        this.viewBinder = viewBinder;
        this.fragment = fragment;
      }

      @Override
      public void doClick(View view) {
        this.fragment.onBindClick(view);
      }
    }
