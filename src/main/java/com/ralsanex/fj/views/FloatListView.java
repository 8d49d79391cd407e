/*
 * Two jobs share one scroll listener. onScroll and onLayout both call placeFloatView, which sets
 * the float view's translationY from window positions; onScroll and scroll-idle both call
 * checkLoadMore, which fires onLoadMore once and then waits for setLoadMoreEnable. Without
 * initLoadMore neither job runs on scroll, though onLayout still places the float view.
 */
package com.ralsanex.fj.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView that loads more when scrolled to its last row, and keeps a float view (laid over the
 * list by its parent) level with an anchor view inside the list's header, then pinned to the top
 * of the list once the anchor has scrolled past it.
 */
public class FloatListView extends ListView implements AbsListView.OnScrollListener {

    public interface LoadMoreListener {
        void onLoadMore();
    }

    private LoadMoreListener loadMoreListener;
    private boolean loadMoreEnable = true;
    /**
     * True from a fired onLoadMore until setLoadMoreEnable is called; while true, no further load
     * is fired.
     */
    private boolean loading;
    private View floatView;
    private View anchorView;
    private int floatTop;
    /**
     * Reused for every getLocationInWindow call, so scrolling allocates nothing.
     */
    private final int[] location = new int[2];

    public FloatListView(Context context) {
        super(context);
    }

    public FloatListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts watching the scrolling for load-more and for the float view.
     */
    public void initLoadMore() {
        setOnScrollListener(this);
    }

    public void setOnLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /**
     * Also ends the load in progress: the caller answers each load with this.
     */
    public void setLoadMoreEnable(boolean enable) {
        this.loadMoreEnable = enable;
        this.loading = false;
    }

    /**
     * @param floatView  the view kept over the list, a child of the list's parent frame
     * @param anchorView the view in the header that the float view stays level with
     * @param top        the float view's y, within the list, once pinned
     */
    public void setFloatView(View floatView, View anchorView, int top) {
        this.floatView = floatView;
        this.anchorView = anchorView;
        this.floatTop = top;
        // Added by its parent without size: as tall as its content, so the rows below it show.
        floatView.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        placeFloatView();
    }

    private void placeFloatView() {
        if (floatView == null || !(floatView.getParent() instanceof View)) {
            return;
        }
        // Window positions, taken relative to the float view's parent.
        ((View) floatView.getParent()).getLocationInWindow(location);
        int parentY = location[1];
        getLocationInWindow(location);
        // The pinned place in the parent's coordinates: parent at window y 200, list at 260 and
        // floatTop 50 give 110.
        int y = location[1] - parentY + floatTop;
        // The header is row 0: while it shows, the anchor's place is known.
        if (getFirstVisiblePosition() == 0 && anchorView != null && anchorView.getParent() != null) {
            anchorView.getLocationInWindow(location);
            // Follows the anchor while it is lower: anchor at window y 500 gives 300, and max(110,
            // 300) is 300; once the anchor scrolls above 110, or the header leaves the screen, the
            // pinned 110 holds.
            y = Math.max(y, location[1] - parentY);
        }
        floatView.setTranslationY(y);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // A new layout can move the list or the anchor without any scroll, so the float view is
        // placed again.
        placeFloatView();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        placeFloatView();
        // Only checked here when the rows overflow the screen; when all rows fit, a load is tried
        // only as a scroll comes to rest.
        if (totalItemCount > visibleItemCount) {
            checkLoadMore();
        }
    }

    private void checkLoadMore() {
        if (loadMoreListener == null || !loadMoreEnable || loading) {
            return;
        }
        int count = getCount();
        // getCount counts header and footer rows too: with 20 rows in all, the load fires once
        // position 19 shows.
        if (count > 0 && getLastVisiblePosition() == count - 1) {
            loading = true;
            loadMoreListener.onLoadMore();
        }
    }
}
