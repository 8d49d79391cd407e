/*
 * Forwards two pager callbacks to the tab strip: scroll progress for the indicator's position, and
 * the selected page for the tab highlight.
 */
package com.ralsanex.fj.views;

import android.support.v4.view.ViewPager;

/**
 * Moves a PagerSlidingTabStrip's indicator with its pager and marks the selected tab.
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    final PagerSlidingTabStrip tabStrip;

    TabPageChangeListener(PagerSlidingTabStrip tabStrip) {
        this.tabStrip = tabStrip;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The pixel offset is dropped; the strip gets only the page index and the fraction of the
        // way to the next page.
        tabStrip.onPageScrolled(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        tabStrip.selectTab(position);
    }

    /**
     * Idle, dragging and settling states need no handling here.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
