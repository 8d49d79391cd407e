/*
 * The single int offset is the wheel's state, and every path changes it through moveTo: drags via
 * scrollItems, flings and settling via the Scroller in computeScroll, and setCurrentItem and
 * setViewAdapter directly. moveTo clamps the offset, rounds it to the current item and notifies
 * listeners. When a scroller run ends, computeScroll calls settle, which starts a short scroll to
 * the current item's exact offset; that run ends aligned, and the loop stops. onDraw places each
 * item relative to offset.
 */
package com.ralsanex.fj.views.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.ralsanex.fj.views.widget.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker wheel: the adapter's items stacked vertically, five in view, the current one in the
 * middle between two lines. Dragging or flinging scrolls the items; when the wheel stops it settles
 * on the nearest item. Each change of the current item is reported to the changing listeners.
 */
public class WheelView extends View {

    /**
     * Sets the measured height and, with one extra item on each side, the range of items drawn.
     */
    private static final int VISIBLE_ITEMS = 5;
    /**
     * Length in milliseconds of the snap animation.
     */
    private static final int SETTLE_DURATION = 200;

    /**
     * Iterated over a copy in moveTo, so a listener can add or remove listeners during its
     * callback.
     */
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * 40 dp rounded to the nearest pixel, for example 40 × 2.75 = 110 px; it is fixed at
     * construction.
     */
    private final int itemHeight;
    private Scroller scroller;
    private GestureDetector gestureDetector;
    private ArrayWheelAdapter<?> adapter;
    private int currentItem = 0;
    /** How far the items are scrolled, in pixels; item i is in the middle at offset i * itemHeight. */
    private int offset = 0;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = (int) (40 * density + 0.5f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Uses scaledDensity, so the item text follows the user's font-size setting.
        textPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(density);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
        // With long press on, the detector stops reporting scrolls once a press is held; turning
        // it off keeps a slow, held drag scrolling.
        gestureDetector.setIsLongpressEnabled(false);
    }

    /**
     * Shows the adapter's items. The current item is kept where the new items allow, else the
     * last one is shown.
     */
    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        // Any fling from the old items is stopped before the offset is re-clamped to the new item
        // count.
        scroller.forceFinished(true);
        // moveTo clamps to the new count, so a current item past the end becomes the last one.
        // With no items, currentItem keeps its old value and no listener is called.
        moveTo(currentItem * itemHeight);
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to index at once; an index outside the items is taken as the nearest one.
     */
    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        // Example: index -3 clamps to offset 0 (item 0); an index past the end clamps to the last
        // item.
        moveTo(index * itemHeight);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int maxOffset() {
        // Example: 10 items of 110 px give 990. Zero or one item gives 0.
        return Math.max(0, (itemCount() - 1) * itemHeight);
    }

    /**
     * Scrolls to newOffset, kept within the items, and reports a new current item.
     */
    final void moveTo(int newOffset) {
        offset = Math.max(0, Math.min(maxOffset(), newOffset));
        // Rounds to the nearest item with itemHeight 110: offset 164 gives 219 / 110 = 1, and
        // offset 165 gives 220 / 110 = 2.
        int item = (offset + itemHeight / 2) / itemHeight;
        if (itemCount() > 0 && item != currentItem) {
            int old = currentItem;
            currentItem = item;
            // Listeners receive the old and new indices after currentItem has been updated.
            for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
                listener.onChanged(this, old, item);
            }
        }
        // Redraws even without an item change, because the offset itself may have moved.
        invalidate();
    }

    final void scrollItems(int distance) {
        moveTo(offset + distance);
    }

    final void stopScrolling() {
        scroller.forceFinished(true);
    }

    final void fling(int velocityY) {
        // Scroller.fling takes start, velocity and min/max per axis. y runs from the current
        // offset and is bounded to [0, maxOffset]. A downward finger gives a positive velocityY,
        // which must lower the offset, hence the minus.
        scroller.fling(0, offset, 0, -velocityY, 0, 0, 0, maxOffset());
        invalidate();
    }

    /**
     * Scrolls smoothly so the current item sits exactly in the middle.
     */
    private void settle() {
        // currentItem was already rounded by moveTo, so this is the nearest item's exact offset.
        int target = currentItem * itemHeight;
        if (target != offset) {
            scroller.startScroll(0, offset, 0, target - offset, SETTLE_DURATION);
            invalidate();
        }
    }

    @Override
    public void computeScroll() {
        // Called by the framework while drawing. computeScrollOffset returns true on each step of
        // a run, including the step on which the run finishes.
        if (scroller.computeScrollOffset()) {
            moveTo(scroller.getCurrY());
            if (scroller.isFinished()) {
                // At the end of a fling the offset is usually between items; settle animates to
                // the exact offset, and a second call finds it aligned and does nothing.
                settle();
            } else {
                // Requests another frame, which brings the next computeScroll step.
                postInvalidate();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on DOWN means this view gets none of the gesture's later events.
        if (!isEnabled() || itemCount() == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Keeps scrolling parents from taking the vertical drag away from the wheel.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // On UP the detector returns true only when onFling ran; a tap's onSingleTapUp is left
        // unhandled, so it returns false.
        boolean flung = gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        // A drag released without a fling is snapped here. After a fling, the end of the scroller
        // run snaps instead, through computeScroll.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !flung && scroller.isFinished()) {
            settle();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Asks for five items plus padding; resolveSize lets an exact or at-most size from the
        // parent win.
        int height = resolveSize(itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // Two lines half an item above and below the centre frame the current item.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        int count = itemCount();
        if (count == 0) {
            return;
        }
        // middle is the item at or just above the centre; half is 5 / 2 + 1 = 3, so items from
        // middle-3 to middle+3 are drawn, and items partly in view at the edges still appear while
        // scrolling.
        int middle = offset / itemHeight;
        int half = VISIBLE_ITEMS / 2 + 1;
        // ascent is negative and descent positive, so drawing at y - textShift centres the glyphs
        // on y.
        float textShift = (textPaint.ascent() + textPaint.descent()) / 2;
        for (int i = Math.max(0, middle - half); i <= Math.min(count - 1, middle + half); i++) {
            // Example: centerY 275, itemHeight 110 and offset 165 put item 1 at 275 + 110 - 165 =
            // 220.
            float y = centerY + i * itemHeight - offset;
            // The current item is dark; the others fade with their distance from the middle.
            float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * (VISIBLE_ITEMS / 2f)));
            int alpha = i == currentItem ? 255 : (int) (200 * (1f - distance)) + 40;
            // Clamped alpha goes into the top byte over the fixed 0x333333 colour.
            textPaint.setColor((Math.max(0, Math.min(255, alpha)) << 24) | 0x333333);
            CharSequence text = adapter.getItemText(i);
            if (text != null) {
                canvas.drawText(text.toString(), centerX, y - textShift, textPaint);
            }
        }
    }
}
