/*
 * Gives the view binder a DebouncingOnClickListener whose doClick calls the fragment's onClick.
 * Behaviour per view lives in the fragment, and taps filtered out by the debounce never get there.
 */
package com.ralsanex.fj.mapSearch.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced clicks to {@link CommunityFragment#onClick(View)}.
 */
class CommunityClickListenerTwo extends DebouncingOnClickListener {
  final CommunityFragment$$ViewBinder binder;
  final CommunityFragment fragment;

  CommunityClickListenerTwo(CommunityFragment$$ViewBinder binder, CommunityFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.onClick(view);
  }
}
