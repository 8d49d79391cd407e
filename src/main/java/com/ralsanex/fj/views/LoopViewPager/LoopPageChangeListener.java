/*
 * Sits between the pager's inner positions and the owner's listener: scroll and selection
 * positions are mapped through LoopPagerAdapter.toReal, and when scrolling settles it asks
 * LoopViewPager to leave a copy page. It reads the pager's outerListener and loopAdapter on every
 * event, so a listener or adapter set later takes effect at once.
 */
package com.ralsanex.fj.views.LoopViewPager;

import android.support.v4.view.ViewPager;

/**
 * Passes page changes on to the pager's listener with real positions, and moves off a copy page
 * once the pager comes to rest.
 */
class LoopPageChangeListener implements ViewPager.OnPageChangeListener {

    final LoopViewPager pager;
    /**
     * -1 matches no real page, so the first selection is always reported.
     */
    private int lastReal = -1;

    LoopPageChangeListener(LoopViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pager.outerListener != null && pager.loopAdapter != null) {
            pager.outerListener.onPageScrolled(pager.loopAdapter.toReal(position), positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (pager.loopAdapter == null) {
            return;
        }
        // With three pages, the trailing copy at inner 4 gives (4 - 1 + 3) % 3 = 0, the same real
        // page as inner 1.
        int real = pager.loopAdapter.toReal(position);
        // The jump from a copy page to its real page selects the same real page again: reported
        // once.
        if (real != lastReal) {
            lastReal = real;
            if (pager.outerListener != null) {
                pager.outerListener.onPageSelected(real);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE && pager.loopAdapter != null) {
            // Jumping only once the pager is idle leaves the swipe onto the copy page to finish
            // its animation; the owner hears the idle state after the jump.
            pager.jumpFromCopy();
        }
        if (pager.outerListener != null) {
            pager.outerListener.onPageScrollStateChanged(state);
        }
    }
}
