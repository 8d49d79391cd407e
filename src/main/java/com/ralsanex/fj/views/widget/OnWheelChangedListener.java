/*
 * WheelView.moveTo calls this synchronously on every change of the current item, including while
 * dragging, flinging and settling.
 */
package com.ralsanex.fj.views.widget;

/**
 * Hears a WheelView's current item change, with the old and the new index.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
