/*
 * Shows the detail page's titleText once the scroll view has moved down at all and hides it again
 * at the top; any y of zero or below counts as the top.
 */
package com.ralsanex.fj.home.activity;

import android.view.View;

import com.ralsanex.fj.views.ObservableScrollView;

class ScrollChangeListener implements ObservableScrollView.ScrollViewListener {

    final BuyHouseNewsDetailActivity activity;


    ScrollChangeListener(BuyHouseNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(ObservableScrollView sv, int x, int y, int oldx, int oldy) {

        if (y > 0) {
            activity.titleText.setVisibility(View.VISIBLE);
        } else {
            activity.titleText.setVisibility(View.GONE);
        }

    }
}
