/*
 * Horizontal scroll listener for the compare screen: each change passes the new x offset to the
 * activity's scrollAllTo; the vertical and previous offsets are ignored.
 */
package com.ralsanex.fj.house.activity;

import android.widget.HorizontalScrollView;

import com.ralsanex.fj.views.MyHorizontalScrollView;

class CompareScrollListener implements MyHorizontalScrollView.OnScrollChangedListener {

    final CommunityCompareActivity activity;

    CompareScrollListener(CommunityCompareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(HorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
        activity.scrollAllTo(x);
    }

}
