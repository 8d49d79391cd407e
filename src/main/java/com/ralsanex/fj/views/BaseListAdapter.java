/*
 * Turns a List into adapter rows: getCount, getItem and getItemId map straight onto the list, and
 * getView hands each position to the subclass's getItemView.
 */
package com.ralsanex.fj.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A BaseAdapter over a List: one row per element, the element as the item. Subclasses only build
 * the row view for a position. The list is held by reference, so after changing it call
 * notifyDataSetChanged.
 */
public abstract class BaseListAdapter extends BaseAdapter {

    private List<?> list;

    /**
     * context is not kept; only the list is stored.
     */
    public BaseListAdapter(Context context, List<?> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not passed on, so every row view is built anew.
        return getItemView(position);
    }

    /**
     * The row view for position.
     */
    public abstract View getItemView(int position);
}
