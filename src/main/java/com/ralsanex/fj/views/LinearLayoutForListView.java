/*
 * setAdapter and the adapter's change notices both end in layoutRows, which drops all rows and
 * builds one view per position. Each row's click goes through RowClickListener back to
 * performRowClick, which passes the adapter's current item to the listener.
 */
package com.ralsanex.fj.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * A vertical LinearLayout that lays out every row of its adapter, for short lists inside a
 * ScrollView. The rows are built again whenever the adapter reports a change.
 */
public class LinearLayoutForListView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(View v, Object model, int position);
    }

    private BaseAdapter adapter;
    private OnItemClickListener onItemClickListener;
    private final RowsChangedObserver observer = new RowsChangedObserver(this);

    public LinearLayoutForListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public LinearLayoutForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(BaseAdapter adapter) {
        // The old adapter is unregistered first so it can no longer rebuild this layout.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        layoutRows();
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }

    /**
     * The listener hears a tap on a row with the row view, the adapter's item and its position.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    final void layoutRows() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        // No view is reused and all rows exist at once, so the cost grows with the adapter's
        // count.
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, this);
            // Each row's listener is given its index; the indices stay right because any change
            // rebuilds every row.
            row.setOnClickListener(new RowClickListener(this, i));
            addView(row);
        }
    }

    final void performRowClick(View row, int position) {
        if (onItemClickListener != null) {
            // The item is read at click time; with no listener set, a tap does nothing.
            onItemClickListener.onItemClick(row, adapter.getItem(position), position);
        }
    }
}
