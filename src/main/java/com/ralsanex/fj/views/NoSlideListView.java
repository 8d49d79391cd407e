/*
 * Measures the way NoSlideGridView does, but for a list: the height passed on is a very large
 * AT_MOST limit, so every row is laid out.
 */
package com.ralsanex.fj.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that measures to the height of all its rows, so it shows in full inside a ScrollView
 * and never scrolls by itself.
 */
public class NoSlideListView extends ListView {

    public NoSlideListView(Context context) {
        super(context);
    }

    public NoSlideListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits beside the two mode bits of a
        // MeasureSpec.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
