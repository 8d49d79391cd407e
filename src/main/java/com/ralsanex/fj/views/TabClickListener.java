/*
 * Each tab gets its own instance holding that tab's page index, so a tap needs no lookup.
 */
package com.ralsanex.fj.views;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shows the page of the tapped PagerSlidingTabStrip tab.
 */
class TabClickListener implements View.OnClickListener {

    final ViewPager pager;
    final int position;

    TabClickListener(ViewPager pager, int position) {
        this.pager = pager;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Uses the pager's default smooth scroll; the pager's page-change listeners then see the
        // change like a swipe.
        pager.setCurrentItem(position);
    }
}
