/*
 * Intercepts touches on SendPostActivity's scroll view. A vertical swipe hides the soft keyboard,
 * or the picture panel when the keyboard is not shown. The int it returns goes back to
 * DispatchTouchScrollView.
 */
package com.ralsanex.fj.mine.activity;

import android.view.MotionEvent;
import android.view.View;

import com.ralsanex.fj.utils.AppUtils;
import com.ralsanex.fj.views.DispatchTouchScrollView;

class PostTouchListener implements DispatchTouchScrollView.DispatchTouchListener {

    /**
     * The Y of the last ACTION_DOWN, which ACTION_UP compares against.
     */
    float downY;

    final SendPostActivity activity;

    PostTouchListener(SendPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public int onDispatchTouch(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;

            case MotionEvent.ACTION_UP:
                // a vertical swipe closes the keyboard or the picture panel
                if (ev.getY() - downY > 50 || downY - ev.getY() > 50) {
                    // Returns 1 only when the scroll view cannot scroll either way; otherwise
                    // returns 0.
                    int result = activity.scrollView.canScrollVertically(1) ||
                            activity.scrollView.canScrollVertically(-1) ? 0 : 1;
                    if (activity.keyboardShown) {
                        AppUtils.hideSoftInput(activity.getCurrentFocus());
                        return result;
                    } else if (activity.bottomPicLayout.getVisibility() == View.VISIBLE) {
                        activity.bottomPicLayout.setVisibility(View.GONE);
                        return result;
                    }
                }
                break;
        }
        return 0;
    }
}
