/*
 * Click handler that finishes the activity held by the given WebPageClient, closing that screen.
 */
package com.ralsanex.fj.utils;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final MyWebViewActivity.WebPageClient holder;

    CloseClickListener(MyWebViewActivity.WebPageClient weakReference) {
        this.holder = weakReference;
    }

    @Override
    public void onClick(View view) {
        holder.activity.finish();
    }
}
