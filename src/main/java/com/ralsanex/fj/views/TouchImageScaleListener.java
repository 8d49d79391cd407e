/*
 * Bridges ScaleGestureDetector to TouchImageView.zoom, passing the step factor and the focal
 * point.
 */
package com.ralsanex.fj.views;

import android.view.ScaleGestureDetector;

/**
 * Turns a two-finger pinch into a zoom of the TouchImageView.
 */
class TouchImageScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    final TouchImageView view;

    TouchImageScaleListener(TouchImageView view) {
        this.view = view;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // getScaleFactor is the ratio since the last handled event, so zoom multiplies in small
        // steps rather than taking the gesture's total.
        view.zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
        // Returning true tells the detector that the step was used, so the next factor is measured
        // from this event.
        return true;
    }
}
