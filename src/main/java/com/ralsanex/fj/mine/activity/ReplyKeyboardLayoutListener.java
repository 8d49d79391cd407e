/*
 * Detects the soft keyboard on ReplyDetailActivity on each layout pass and records it in
 * keyboardShown, which the other reply listeners read. It then moves the input bar up by the
 * keyboard height, or back to 0.
 */
package com.ralsanex.fj.mine.activity;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

class ReplyKeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ReplyDetailActivity activity;

    ReplyKeyboardLayoutListener(ReplyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int keyboardHeight = activity.screenHeight - r.bottom;
        // the keyboard counts as shown when it covers more than a third of the screen
        activity.keyboardShown = keyboardHeight > (activity.screenHeight / 3);

        if (activity.keyboardShown)
            activity.bottomLayout.animate().translationY(-keyboardHeight).setDuration(0).start();
        else
            activity.bottomLayout.animate().translationY(0).start();
    }
}
