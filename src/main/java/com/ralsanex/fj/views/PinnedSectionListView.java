/*
 * dispatchDraw first lets ListView draw its rows, then calls updatePinnedView to decide which
 * section to pin and where. updatePinnedView finds the nearest section position at or above the
 * first visible row, builds a detached copy of that row from the adapter (reused while the section
 * stays the same) and computes the upward push from the next visible section row. The copy is then
 * drawn over the rows, inside the padding. pinnedView and pinnedPosition cache the copy between
 * frames, and setAdapter clears them.
 */
package com.ralsanex.fj.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView that keeps the section row above the first visible row drawn at its top while the rows
 * under it scroll, until the next section row pushes it up. The adapter says which rows are section
 * rows by implementing PinnedSectionListener; any other adapter gives a plain ListView.
 */
public class PinnedSectionListView extends ListView {

    /**
     * Implemented by the adapter: true for the positions whose rows stay pinned at the top.
     */
    public interface PinnedSectionListener {
        /**
         * Queried for the first visible position and those above it, and for each visible
         * position, on every frame.
         */
        boolean isItemPinned(int position);
    }

    /**
     * Detached row made by adapter.getView and never added as a child; it is laid out by hand and
     * painted through drawChild.
     */
    private View pinnedView;
    /**
     * Adapter position that pinnedView was built for, or -1 when nothing is pinned; the copy is
     * rebuilt only when this changes.
     */
    private int pinnedPosition = -1;
    /**
     * Vertical shift of the pinned copy, zero or negative while the next section row pushes it out.
     */
    private int pinnedOffset;

    public PinnedSectionListView(Context context) {
        super(context);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The cached copy came from the old adapter, so it is dropped before the new adapter is
        // used.
        pinnedView = null;
        pinnedPosition = -1;
        super.setAdapter(adapter);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing the copy after the rows puts it on top of them.
        super.dispatchDraw(canvas);
        updatePinnedView();
        if (pinnedView != null) {
            canvas.save();
            // The clip keeps a copy pushed up by a negative pinnedOffset from painting into the
            // top padding.
            canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            // The copy was laid out at (0,0), so the translation alone places it at the content's
            // top-left corner.
            canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedOffset);
            drawChild(canvas, pinnedView, getDrawingTime());
            canvas.restore();
        }
    }

    private void updatePinnedView() {
        ListAdapter adapter = getAdapter();
        if (!(adapter instanceof PinnedSectionListener) || getChildCount() == 0) {
            pinnedView = null;
            return;
        }
        PinnedSectionListener listener = (PinnedSectionListener) adapter;
        int first = getFirstVisiblePosition();
        int section = -1;
        // Walks back one position at a time; the cost grows with the distance to the previous
        // section row, and section stays -1 if none is found.
        for (int i = first; i >= 0; i--) {
            if (listener.isItemPinned(i)) {
                section = i;
                break;
            }
        }
        // A section row still fully in place at the top needs no copy over it.
        if (section < 0 || (section == first && getChildAt(0).getTop() >= getPaddingTop())) {
            pinnedView = null;
            pinnedPosition = -1;
            return;
        }
        if (pinnedView == null || section != pinnedPosition) {
            // Passing null as the convertView gives a fresh view that no visible row shares.
            pinnedView = adapter.getView(section, null, this);
            pinnedPosition = section;
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            // Exact width matches the content area; an unspecified height lets the row take its
            // natural height.
            pinnedView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            pinnedView.layout(0, 0, pinnedView.getMeasuredWidth(), pinnedView.getMeasuredHeight());
        }
        // The next visible section row pushes the copy up as it reaches it.
        pinnedOffset = 0;
        // Starts at 1 because child 0 is the first visible row, which is either the pinned section
        // itself or a row under it. Example: a copy 40 px high and the next section row's top at
        // 25 px give pinnedOffset = 25 - 40 = -15, so the copy ends exactly where that row begins;
        // a top of 40 px or more leaves the offset at 0.
        for (int i = 1; i < getChildCount(); i++) {
            if (listener.isItemPinned(first + i)) {
                int top = getChildAt(i).getTop() - getPaddingTop();
                if (top < pinnedView.getHeight()) {
                    pinnedOffset = top - pinnedView.getHeight();
                }
                break;
            }
        }
    }
}
