/*
 * Hands list scrolling to RefreshLayout.checkLoadMore, which decides whether to load; this
 * listener only decides when to ask.
 */
package com.ralsanex.fj.views;

import android.widget.AbsListView;

/**
 * Lets a RefreshLayout check for loading more whenever its list scrolls or comes to rest.
 */
class LoadMoreScrollListener implements AbsListView.OnScrollListener {

    final RefreshLayout refreshLayout;

    LoadMoreScrollListener(RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A stop is checked whatever the list's length, so this is the only path by which a list
        // that fits the screen asks.
        if (scrollState == SCROLL_STATE_IDLE) {
            refreshLayout.checkLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only a list taller than the screen is checked while moving; a short list is checked
        // when it comes to rest, so a first page that fits does not load on its own.
        if (totalItemCount > visibleItemCount) {
            refreshLayout.checkLoadMore();
        }
    }
}
