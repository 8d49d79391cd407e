/*
 * Maps between real and inner page indices and passes page creation and removal to the wrapped
 * adapter with the real index, so a copy page is built by the same adapter as the page it copies.
 * Looping is on only for two or more real pages; with one or none, every mapping returns its
 * input.
 */
package com.ralsanex.fj.views.LoopViewPager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wraps the real adapter with one copy page at each end: with pages A B C the pager holds C A B C
 * A. A single page gets no copies.
 */
class LoopPagerAdapter extends PagerAdapter {

    final PagerAdapter adapter;

    LoopPagerAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
    }

    int realCount() {
        return adapter.getCount();
    }

    boolean loops() {
        return realCount() > 1;
    }

    int toReal(int inner) {
        if (!loops()) {
            return inner;
        }
        int n = realCount();
        // Adding n before the modulo keeps the result non-negative: with n = 3, inner 0 gives (0 -
        // 1 + 3) % 3 = 2, the copy of the last page, and inner 4 gives 0.
        return (inner - 1 + n) % n;
    }

    int toInner(int real) {
        return loops() ? real + 1 : real;
    }

    @Override
    public int getCount() {
        // Three real pages give five inner ones.
        return loops() ? realCount() + 2 : realCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return adapter.instantiateItem(container, toReal(position));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        adapter.destroyItem(container, toReal(position), object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return adapter.isViewFromObject(view, object);
    }

    @Override
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
        // The wrapped adapter is told first, then the pager through this adapter, which is the one
        // it holds.
        super.notifyDataSetChanged();
    }
}
