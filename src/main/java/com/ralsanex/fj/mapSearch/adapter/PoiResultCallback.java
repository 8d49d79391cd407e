package com.ralsanex.fj.mapSearch.adapter;

import android.view.ViewGroup;

import com.ralsanex.fj.utils.PoiUtils;

import java.util.List;

/**
 * Saves a type's results in the adapter's caches so later binds skip the search, then fills the
 * row it was created for while that row still waits for this type.
 */
class PoiResultCallback implements PoiUtils.PoiSearchCallback {
    final PositionNearAdapter adapter;
    final PositionNearAdapter.ViewHolder holder;
    final PoiUtils.PoiType type;
    final boolean expanded;
    final ViewGroup group;

    PoiResultCallback(PositionNearAdapter adapter, PositionNearAdapter.ViewHolder holder, PoiUtils.PoiType type, boolean expanded, ViewGroup group) {
        this.adapter = adapter;
        this.holder = holder;
        this.type = type;
        this.expanded = expanded;
        this.group = group;
    }

    @Override
    public void onResult(List<PoiUtils.PoiSearchResult> results, int count) {
        //保存结果
        adapter.typeResults.put(type, results);
        adapter.typeCounts.put(type, count);

        // A row rebound to another type meanwhile shows that type: the results wait in the caches.
        if (holder.pendingType != type) {
            return;
        }
        holder.pendingType = null;
        // The title shows the count the search reported, not the list size.
        holder.tvType.setText(type.getValue() + "(" + count + ")");

        adapter.addResultViews(expanded, group, results, holder.layoutList);
    }
}
