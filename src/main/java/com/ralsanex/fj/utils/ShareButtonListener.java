/*
 * Click handler that asks the web view activity to load share data for its current url.
 */
package com.ralsanex.fj.utils;

import android.view.View;

class ShareButtonListener implements View.OnClickListener {
    final MyWebViewActivity activity;

    ShareButtonListener(MyWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadShareData(activity.url);
    }
}
