/*
 * Handles a tap on a nearby-facility row's expand control by marking the row's POI type as
 * expanded in the adapter and rebinding all rows.
 */
package com.ralsanex.fj.mapSearch.adapter;

import android.view.View;

import com.ralsanex.fj.utils.PoiUtils;

class ExpandClickListener implements View.OnClickListener {
    final PositionNearAdapter adapter;
    final boolean expanded;
    final PoiUtils.PoiType type;

    ExpandClickListener(PositionNearAdapter adapter,boolean expanded, PoiUtils.PoiType type) {
        this.adapter = adapter;
        this.expanded = expanded;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        // A tap on a row that was already expanded when it was bound does nothing.
        if (!expanded) {
            adapter.expandedTypes.put(type, true);

            adapter.notifyDataSetChanged();
        }
    }
}
