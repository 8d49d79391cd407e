/*
 * Load-more decisions all happen in checkLoadMore, which reads the list given to initLoadMore, the
 * enable flag, the loading flag and the refresh state. It sets loading before calling onLoadMore,
 * so each arrival at the last row produces one request until the caller clears the flag with
 * setLoading(false).
 */
package com.ralsanex.fj.views;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A SwipeRefreshLayout that also loads more: once initLoadMore has given it the list, scrolling to
 * the list's last row asks the OnLoadMoreListener for more, unless loading is switched off with
 * setLoadMoreEnable, a load is still running or a refresh is showing. The caller ends a load with
 * setLoading(false).
 */
public class RefreshLayout extends SwipeRefreshLayout {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private ListView listView;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * True from the moment onLoadMore is called until the caller calls setLoading(false); while it
     * is true, checkLoadMore never calls the listener again.
     */
    private boolean loading = false;
    private boolean loadMoreEnable = true;

    public RefreshLayout(Context context) {
        super(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Watches the list's scrolling; replaces any scroll listener the list had.
     */
    public void initLoadMore(ListView listView) {
        this.listView = listView;
        listView.setOnScrollListener(new LoadMoreScrollListener(this));
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setLoadMoreEnable(boolean loadMoreEnable) {
        this.loadMoreEnable = loadMoreEnable;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Fires only when every guard passes, so a missing listener or list simply disables loading
     * more.
     */
    final void checkLoadMore() {
        if (onLoadMoreListener == null || listView == null || !loadMoreEnable || loading || isRefreshing()) {
            return;
        }
        int count = listView.getCount();
        // Example: with 20 rows, this fires when row 19 is visible. An empty list never fires.
        if (count > 0 && listView.getLastVisiblePosition() == count - 1) {
            // Set before calling out, so a scroll check that happens during onLoadMore cannot
            // start a second load.
            loading = true;
            onLoadMoreListener.onLoadMore();
        }
    }
}
