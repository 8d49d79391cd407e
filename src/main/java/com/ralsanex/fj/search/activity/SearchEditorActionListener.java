/*
 * Starts a keyword search when the soft keyboard's search action fires; every other editor action
 * is ignored.
 */
package com.ralsanex.fj.search.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchMainActivity activity;

    SearchEditorActionListener(SearchMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.submitKeyword();
        }
        // Returning false reports the action as unhandled, so the platform's default handling
        // still runs, even after a search.
        return false;
    }
}
