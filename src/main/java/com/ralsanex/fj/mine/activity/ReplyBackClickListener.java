/*
 * Handles the back button on ReplyDetailActivity. It hides the soft keyboard first when it is
 * shown, then finishes the screen.
 */
package com.ralsanex.fj.mine.activity;

import android.view.View;

import com.ralsanex.fj.utils.AppUtils;

class ReplyBackClickListener implements View.OnClickListener {

    final ReplyDetailActivity activity;

    ReplyBackClickListener(ReplyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.keyboardShown)
            AppUtils.hideSoftInput(activity.inputEdit);
        activity.finish();
    }
}
