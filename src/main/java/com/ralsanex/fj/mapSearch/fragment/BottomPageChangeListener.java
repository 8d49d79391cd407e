/*
 * Reports the bean behind each newly selected pager page to the host dialog's selection listener;
 * scroll offsets and scroll-state changes are ignored.
 */
package com.ralsanex.fj.mapSearch.fragment;

import android.support.v4.view.ViewPager;

class BottomPageChangeListener implements ViewPager.OnPageChangeListener {
  final MapBottomDialogFragment host;

  BottomPageChangeListener(MapBottomDialogFragment host) {
    this.host = host;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {
    // With no listener, selection changes go nowhere. The position indexes host.beans, the same
    // list the adapter is built from.
    if (host.selectListener != null) {
      host.selectListener.onBeanSelected(host.beans.get(position));
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }
}
