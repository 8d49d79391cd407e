/*
 * Each instance is fixed to one layout and one row position when it is built, and hands the tapped
 * view and that position to performRowClick.
 */
package com.ralsanex.fj.views;

import android.view.View;

/**
 * Passes a tap on one row of a LinearLayoutForListView to its OnItemClickListener.
 */
class RowClickListener implements View.OnClickListener {

    final LinearLayoutForListView layout;
    final int position;

    RowClickListener(LinearLayoutForListView layout, int position) {
        this.layout = layout;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        layout.performRowClick(v, position);
    }
}
