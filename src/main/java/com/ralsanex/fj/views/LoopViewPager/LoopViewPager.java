/*
 * Keeps the copy pages out of sight of its callers. setAdapter wraps the given adapter in
 * LoopPagerAdapter and starts on inner 1. getCurrentItem and setCurrentItem translate between real
 * and inner positions. The listener added in each constructor reports real positions to the one
 * given to setOnPageChangeListener and calls jumpFromCopy when a swipe settles.
 */
package com.ralsanex.fj.views.LoopViewPager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager whose pages go round: swiping past the last page shows the first again, and back
 * from the first shows the last. Positions given to and reported by it are the adapter's own.
 */
public class LoopViewPager extends ViewPager {

    LoopPagerAdapter loopAdapter;
    /**
     * Stored rather than registered with the pager, so the owner only ever sees real positions;
     * LoopPageChangeListener reads it.
     */
    OnPageChangeListener outerListener;

    public LoopViewPager(Context context) {
        super(context);
        addOnPageChangeListener(new LoopPageChangeListener(this));
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new LoopPageChangeListener(this));
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        loopAdapter = new LoopPagerAdapter(adapter);
        super.setAdapter(loopAdapter);
        // Inner 1 is real page 0 when looping, and inner 0 otherwise.
        super.setCurrentItem(loopAdapter.toInner(0), false);
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        outerListener = listener;
    }

    @Override
    public int getCurrentItem() {
        return loopAdapter == null ? super.getCurrentItem() : loopAdapter.toReal(super.getCurrentItem());
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // Before any adapter is set, the item is passed through unchanged.
        super.setCurrentItem(loopAdapter == null ? item : loopAdapter.toInner(item), smoothScroll);
    }

    /**
     * On a copy page at either end, jumps without animation to the real page it copies.
     */
    final void jumpFromCopy() {
        int inner = super.getCurrentItem();
        int real = loopAdapter.toReal(inner);
        // With three pages, resting on inner 0 maps to real 2, whose inner position is 3, so the
        // pager moves to 3 without animation; on inner 1 to 3 the test fails and nothing moves.
        if (loopAdapter.toInner(real) != inner) {
            super.setCurrentItem(loopAdapter.toInner(real), false);
        }
    }
}
