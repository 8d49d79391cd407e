/*
 * Detects the soft keyboard on SendPostActivity from how far the visible frame falls short of the
 * screen height. It then lifts the bottom bar and resizes the scroll area. When scrollResized is
 * set, the listener clears it and skips that one layout pass.
 */
package com.ralsanex.fj.mine.activity;

import android.graphics.Rect;
import android.os.Build;
import android.view.ViewTreeObserver;

import com.ralsanex.fj.utils.AppUtils;

class PostKeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final SendPostActivity activity;

    PostKeyboardLayoutListener(SendPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        if (activity.scrollResized) {
            activity.scrollResized = false;
        } else {
            Rect r = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            // For example, a 1920 px screen with a visible bottom at 1100 gives 820. That is above
            // 1920/3 = 640, so the keyboard counts as shown.
            int keyboardHeight = activity.screenHeight - r.bottom;
            // the keyboard counts as shown when it covers more than a third of the screen
            activity.keyboardShown = keyboardHeight > (activity.screenHeight / 3);

            if (activity.keyboardShown) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                    activity.bottomLayout.animate().translationY(-keyboardHeight).setDuration(0).start();

                activity.hideBottomPanel();

                activity.setScrollHeight(r.bottom - AppUtils.dip2px(activity.activity, 130));
            } else {
                activity.bottomLayout.animate().translationY(0).start();
                if (activity.inputPending)
                    activity.showBottomPanel();
                else
                    activity.setScrollHeight(r.bottom - AppUtils.dip2px(activity.activity, 105));
            }
        }
    }
}
