/*
 * Acts once: after layout it moves the bottom dialog's pager to the chosen page without animation.
 * It then unregisters itself and sets pageReady, so later selections scroll the pager directly.
 */
package com.ralsanex.fj.mapSearch.fragment;

import android.view.ViewTreeObserver;

/**
 * Layout listener to set initial page for ViewPager
 */
class BottomLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final MapBottomDialogFragment host;
  final int position;

  BottomLayoutListener(MapBottomDialogFragment host, int position) {
    this.host = host;
    this.position = position;
  }

  @Override
  public void onGlobalLayout() {
    host.pager.setCurrentItem(position, false);
    host.view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    host.pageReady = true;
  }
}
