/*
 * Sets up a drag through DragGrid's shared fields: the pressed item's position and size, finger
 * offsets and a bitmap snapshot, then startDrag and hideDropItem. DragGrid reads those fields
 * while the drag runs.
 */
package com.ralsanex.fj.views;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

/**
 * Starts dragging the long-pressed item of a DragGrid: a mirror of the item follows the finger
 * while the item itself is hidden. ev is the down event of the press, which gives the finger's
 * place. Positions 0 and 1 stay fixed and cannot be dragged.
 */
class DragOnLongClickListener implements AdapterView.OnItemLongClickListener {

    final DragGrid grid;
    final MotionEvent ev;

    DragOnLongClickListener(DragGrid grid, MotionEvent ev) {
        this.grid = grid;
        this.ev = ev;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning false leaves the long press unhandled, so no drag starts.
        if (position <= 1 || position == AdapterView.INVALID_POSITION) {
            return false;
        }
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        // Both start at the pressed position.
        grid.lastPosition = position;
        grid.dragPosition = position;

        // getChildAt takes an index among visible children: with first visible 4 and position 6,
        // the item is child 2.
        ViewGroup item = (ViewGroup) grid.getChildAt(position - grid.getFirstVisiblePosition());
        grid.dragParent = item;
        grid.itemWidth = item.getWidth();
        grid.itemHeight = item.getHeight();
        // The finger's place inside the item, so the mirror keeps the item under the finger.
        grid.dragOffsetX = x - item.getLeft();
        grid.dragOffsetY = y - item.getTop();
        // Where the grid sits on the screen.
        grid.gridOffsetX = (int) ev.getRawX() - x;
        grid.gridOffsetY = (int) ev.getRawY() - y;

        // The old cache is dropped first so the snapshot shows the item as it looks now.
        item.destroyDrawingCache();
        item.setDrawingCacheEnabled(true);
        Bitmap dragBitmap = Bitmap.createBitmap(item.getDrawingCache());
        item.setDrawingCacheEnabled(false);
        if (grid.vibrator != null) {
            // vibrate takes milliseconds: a 50 ms buzz, skipped when the grid has no vibrator.
            grid.vibrator.vibrate(50);
        }
        grid.startDrag(dragBitmap, (int) ev.getRawX(), (int) ev.getRawY());
        grid.hideDropItem();
        // Hidden, not removed, so the grid keeps its slot while the mirror moves.
        item.setVisibility(View.INVISIBLE);
        grid.moveDisabled = false;
        // Keeps parents such as a ScrollView from taking the drag.
        grid.requestDisallowInterceptTouchEvent(true);
        return true;
    }
}
