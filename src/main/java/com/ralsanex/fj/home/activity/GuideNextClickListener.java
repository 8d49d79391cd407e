package com.ralsanex.fj.home.activity;

import android.view.View;

/**
 * Any click ends the guide through enterApp, just like GuideClickListener.
 */
class GuideNextClickListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideNextClickListener(final GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.enterApp();
    }
}
