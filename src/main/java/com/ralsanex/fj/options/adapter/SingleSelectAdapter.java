/*
 * Base list adapter that remembers one selected row index, with -1 meaning none.
 */
package com.ralsanex.fj.options.adapter;

import android.widget.BaseAdapter;

public abstract class SingleSelectAdapter extends BaseAdapter{
    private int selectedPosition = -1;//未选中

    public void setSelectedPosition(int position) {
        // The index is not range-checked, and the list redraws on each call.
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
