/*
 * Wraps an array of any element type for WheelView. The count and texts are read from the array on
 * every call, so WheelView's layout and drawing follow the array's current contents.
 */
package com.ralsanex.fj.views.widget.adapters;

import android.content.Context;

/**
 * The items of a WheelView from an array; each item shows as its toString text.
 */
public class ArrayWheelAdapter<T> {

    /**
     * Held by reference, so changes to the array's elements show on the next draw.
     */
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        // A null array counts as empty, which makes WheelView ignore touches and draw only its
        // frame lines.
        return items == null ? 0 : items.length;
    }

    /**
     * The text of the item at index, or null outside the array.
     */
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        T item = items[index];
        // A null element shows as empty text, which WheelView draws. Only an index outside the
        // array yields null, and WheelView skips drawing such items.
        return item == null ? "" : item.toString();
    }
}
