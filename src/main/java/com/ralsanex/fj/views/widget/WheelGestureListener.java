/*
 * The three overrides map the detector's events onto WheelView: a touch stops any motion, a drag
 * moves the offset by its distance, and a fling starts the scroller.
 */
package com.ralsanex.fj.views.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns drags and flings on a WheelView into scrolling of its items.
 */
class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {

    final WheelView wheel;

    WheelGestureListener(WheelView wheel) {
        this.wheel = wheel;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Stops a running fling or settle, so a touch catches the wheel where it is.
        wheel.stopScrolling();
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // distanceY is the previous y minus the current y, so dragging upward increases the offset
        // toward later items; fractions of a pixel are truncated.
        wheel.scrollItems((int) distanceY);
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Passed as is; WheelView.fling negates it to turn finger velocity into offset velocity.
        wheel.fling((int) velocityY);
        return true;
    }
}
