package com.ralsanex.fj.home.activity;

import android.view.View;

/**
 * Any click ends the guide through enterApp, whichever view was clicked.
 */
class GuideClickListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideClickListener(final GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.enterApp();
    }
}
