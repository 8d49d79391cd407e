/*
 * Keeps the keys in letters and splits the view's height into equal slots, one per key, for both
 * drawing and touch. onTouchEvent maps the finger's y to a slot, stores it in touchedIndex and
 * redraws; onDraw reads touchedIndex to shade the bar and colour that key.
 */
package com.ralsanex.fj.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A vertical letter index, A to Z unless setLetterKey gives other keys. Touching or sliding over it
 * reports each newly touched letter to its OnTouchingLetterChangedListener; the bar is shaded while
 * touched.
 */
public class LetterListView extends View {

    public interface OnTouchingLetterChangedListener {
        void scrollToLetter(String letter);
    }

    private final List<String> letters = new ArrayList<String>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    /** The index of the letter last reported, -1 while not touched. */
    private int touchedIndex = -1;

    public LetterListView(Context context) {
        this(context, null);
    }

    public LetterListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        for (char c = 'A'; c <= 'Z'; c++) {
            letters.add(String.valueOf(c));
        }
        paint.setTextAlign(Paint.Align.CENTER);
        // 12 scaled pixels, so the letters follow the user's font size setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Replaces the letters with the given keys, in their iteration order.
     */
    public void setLetterKey(Collection<String> keys) {
        // An empty collection leaves nothing to draw or touch: onDraw stops after the shade and
        // onTouchEvent returns false.
        letters.clear();
        letters.addAll(keys);
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (touchedIndex != -1) {
            // Drawn before the letters so the shade sits under them.
            canvas.drawColor(0x40000000);
        }
        if (letters.isEmpty()) {
            return;
        }
        // With height 520 and 26 letters, each slot is 20 px tall.
        float slot = (float) getHeight() / letters.size();
        float x = getWidth() / 2f;
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == touchedIndex ? Color.RED : Color.DKGRAY);
            // Centres each letter in its slot: the baseline sits half the text height below the
            // slot middle.
            float y = slot * i + slot / 2 - (paint.ascent() + paint.descent()) / 2;
            canvas.drawText(letters.get(i), x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Uses the same slots as onDraw: y 105 on a 520 px bar with 26 letters gives 5.25,
                // so index 5, "F".
                int index = (int) (event.getY() / getHeight() * letters.size());
                // A finger that slides above or below the bar keeps the first or last letter
                // instead of going out of range.
                index = Math.max(0, Math.min(letters.size() - 1, index));
                // Only a change is reported, so sliding within one slot calls the listener once.
                if (index != touchedIndex) {
                    touchedIndex = index;
                    if (listener != null) {
                        listener.scrollToLetter(letters.get(index));
                    }
                    invalidate();
                }
                // Claiming the down event is what lets the later move and up events arrive here.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchedIndex = -1;
                invalidate();
                return true;
        }
        return true;
    }
}
