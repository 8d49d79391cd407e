/*
 * Runs on every global layout and infers the soft keyboard from the gap between the activity's
 * screen height and the bottom of the visible window frame. When the keyboard is up it lifts the
 * input bar by that gap and closes the picture panel. When it is down it returns the bar to place
 * and opens the panel if one was requested.
 */
package com.ralsanex.fj.mine.activity;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

class PostDetailLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
    final PostDetailActivity activity;

    PostDetailLayoutListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        //计算出可视屏幕的高度
        int visibleBottom = r.bottom;
        //获得屏幕整体的高度
        int screenHeight = activity.screenHeight;
        //获得键盘高度
        int keyboardHeight = screenHeight - visibleBottom;
        // A gap over a third of the screen counts as a keyboard, e.g. screen 1920 and visible
        // bottom 1000 give 920 > 640; smaller gaps such as a navigation bar do not.
        if (keyboardHeight > (screenHeight / 3)) {
            //键盘显示
            activity.keyboardShown = true;
            //这就是软键盘的高度
            activity.bottomLayout.animate().translationY(-keyboardHeight).setDuration(0).start();
            activity.hideBottomPanel();
        } else {
            //键盘隐藏
            activity.keyboardShown = false;
            activity.bottomLayout.animate().translationY(0).start();
            // Completes an image-panel request that onClick deferred until the keyboard closed.
            if (activity.pendingShowPanel){
                activity.showBottomPanel();
            }
        }
    }
}
