/*
 * Global-layout callback that sets a shared flag when the target view is more than 100 pixels
 * shorter than its root view. The flag lives in a one-element array so the creator can read the
 * result later. This code only ever sets it to true.
 */
package cn.com.quademex.utils;

import android.view.View;
import android.view.ViewTreeObserver;

class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final KeyboardLayoutHelper owner;
    final View target;
    final boolean[] keyboardShown;

    KeyboardVisibilityListener(KeyboardLayoutHelper owner, View target, boolean[] keyboardShown) {
        this.owner = owner;
        this.target = target;
        this.keyboardShown = keyboardShown;
    }

    @Override
    public void onGlobalLayout() {
        int heightDiff = target.getRootView().getHeight() - target.getHeight();
        // With a root height of 1920 and a view height of 1200 the difference is 720, so the flag
        // is set; a difference of exactly 100 does not set it.
        if (heightDiff > 100) { // if more than 100 pixels, its probably a
            // keyboard...
            keyboardShown[0] = true;
        }
    }
}
