/*
 * Sets addAnimationView to GONE when run, which hides it and frees its layout space.
 */
package com.ralsanex.fj.home.activity;

import android.view.View;

class HideViewRunnable implements Runnable {

    final BuyHouseNewsDetailActivity activity;

    HideViewRunnable(BuyHouseNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.addAnimationView.setVisibility(View.GONE);
    }
}
