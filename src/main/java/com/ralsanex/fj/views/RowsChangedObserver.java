/*
 * Both notifications from the adapter, a data change and an invalidation, lead to the same full
 * rebuild through layoutRows.
 */
package com.ralsanex.fj.views;

import android.database.DataSetObserver;

/**
 * Lays out a LinearLayoutForListView's rows again when its adapter's data changes.
 */
class RowsChangedObserver extends DataSetObserver {

    final LinearLayoutForListView layout;

    RowsChangedObserver(LinearLayoutForListView layout) {
        this.layout = layout;
    }

    @Override
    public void onChanged() {
        layout.layoutRows();
    }

    @Override
    public void onInvalidated() {
        // An invalidation is treated like a change: the rows are rebuilt from the adapter, not
        // cleared.
        layout.layoutRows();
    }
}
