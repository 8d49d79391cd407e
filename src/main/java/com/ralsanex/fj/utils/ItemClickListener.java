/*
 * Click listener that hands its fixed string value to an AppUtils.ValueCallback; with a null
 * callback the click does nothing.
 */
package com.ralsanex.fj.utils;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    final AppUtils.ValueCallback callback;

    final String value;

    ItemClickListener(AppUtils.ValueCallback callback, String value) {
        this.callback = callback;
        this.value = value;
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            callback.onResult(value);
        }
    }

}
