/*
 * Scroll listener created with the comparison adapter: each horizontal scroll passes its new x
 * offset, through the adapter's activity, to scrollAllTo; y and the old offsets are ignored.
 */
package com.ralsanex.fj.house.activity;

import android.widget.HorizontalScrollView;

import com.ralsanex.fj.views.MyHorizontalScrollView;

class CompareAdapterScrollListener implements MyHorizontalScrollView.OnScrollChangedListener {


    final CommunityCompareActivity.MyAdapter adapter;

    CompareAdapterScrollListener(CommunityCompareActivity.MyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onScrollChanged(HorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
        adapter.activity.scrollAllTo(x);
    }


}
