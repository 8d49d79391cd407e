/*
 * Two effects share one view: onScrollChanged sets the title background's alpha from the scroll
 * offset, and onTouchEvent turns a downward pull at scroll 0 into a taller header. startY is taken
 * on the first touch in onInterceptTouchEvent as well as in onTouchEvent, since a child may take
 * the first touch and leave the scroll view only the later moves. Neither effect runs until
 * setZoomView is called.
 */
package com.ralsanex.fj.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * A ScrollView for pages with a picture header and a title bar laid over it: the title bar's
 * background fades in over the first fadeHeight pixels of scrolling, and pulling down at the top
 * stretches the header (up to half again its height) until the finger lifts.
 */
public class NotifyingScrollView extends ScrollView {

    private View zoomView;
    private int zoomHeight;
    private View titleView;
    private int fadeHeight;
    private float startY;
    /**
     * True only while a pull has changed the header height, so lifting the finger restores it only
     * then.
     */
    private boolean zooming;

    public NotifyingScrollView(Context context) {
        super(context);
    }

    public NotifyingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param zoomView   the header stretched by pulling down
     * @param zoomHeight the header's resting height in pixels
     * @param titleView  the title bar whose background fades in
     * @param fadeHeight the scroll in pixels at which the background is opaque
     */
    public void setZoomView(View zoomView, int zoomHeight, View titleView, int fadeHeight) {
        this.zoomView = zoomView;
        this.zoomHeight = zoomHeight;
        this.titleView = titleView;
        this.fadeHeight = fadeHeight;
        if (titleView.getBackground() != null) {
            // mutate gives the title its own drawable state, so changing its alpha does not change
            // other views that share the same background.
            titleView.setBackground(titleView.getBackground().mutate());
        }
        fadeTitle(getScrollY());
    }

    private void fadeTitle(int scrollY) {
        if (titleView == null || titleView.getBackground() == null) {
            return;
        }
        Drawable background = titleView.getBackground();
        // Example: fadeHeight 300 and scroll 150 give alpha 127, and any scroll from 300 up gives
        // 255. A fadeHeight of zero or less means opaque at once, and overscroll below 0 counts as
        // 0.
        int alpha = fadeHeight <= 0 ? 255 : Math.min(255, Math.max(0, scrollY) * 255 / fadeHeight);
        background.setAlpha(alpha);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        fadeTitle(t);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startY = ev.getY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (zoomView != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    startY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (getScrollY() > 0) {
                        // While the content is scrolled, the start point follows the finger, so
                        // the pull measured once the top is reached starts from zero.
                        startY = ev.getY();
                        break;
                    }
                    float pulled = ev.getY() - startY;
                    if (pulled > 0) {
                        zooming = true;
                        // Half the pull is added, capped at half the resting height: with a 200 px
                        // header, a 100 px pull makes it 250 px and any pull of 200 px or more
                        // makes it 300 px.
                        setZoomHeight(zoomHeight + (int) Math.min(pulled / 2, zoomHeight / 2f));
                        // Returning true keeps the ScrollView's own handling from also acting on
                        // this move.
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (zooming) {
                        zooming = false;
                        // Puts the header straight back to its resting height, with no animation.
                        setZoomHeight(zoomHeight);
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void setZoomHeight(int height) {
        ViewGroup.LayoutParams params = zoomView.getLayoutParams();
        // Skips the layout pass when the height is already right.
        if (params != null && params.height != height) {
            params.height = height;
            zoomView.setLayoutParams(params);
        }
    }
}
