/*
 * Pages a ListView by watching its own scrolling: every onScroll checks whether the last row is on
 * screen, and the loading flag lets only one onLoadMore through until the owner answers with
 * setLoadMoreEnable. That call clears the flag and sets the footer text. Scroll state changes go
 * on unchanged to an optional listener. The footer exists only after initLoadMore; without it
 * paging still works but nothing is shown.
 */
package com.ralsanex.fj.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView that asks for the next page when its last row comes into view. initLoadMore adds the
 * footer line; after each page the owner calls setLoadMoreEnable: true shows "加载中..." and lets
 * the next end of list call onLoadMore once, false shows the no-more text.
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Told of every change of the list's scroll state, e.g. to close a keyboard while scrolling.
     */
    public interface OnScrollStateListener {
        void onScrollStateChanged(int scrollState);
    }

    private OnLoadMoreListener loadMoreListener;
    private OnScrollStateListener scrollStateListener;
    private TextView footerText;
    /**
     * False until the first setLoadMoreEnable(true), so no page is asked for before the owner
     * allows it.
     */
    private boolean loadMoreEnable;
    /**
     * Set just before onLoadMore is called and cleared only by setLoadMoreEnable; while it is set,
     * reaching the end again asks for nothing.
     */
    private boolean loading;
    private String noMoreText = "无更多内容";

    public LoadMoreListView(Context context) {
        super(context);
        // The view listens to its own scrolling; a later setOnScrollListener call on it replaces
        // this listener and stops paging.
        setOnScrollListener(this);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnScrollListener(this);
    }

    /**
     * Adds the footer line, hidden until the first setLoadMoreEnable.
     */
    public void initLoadMore() {
        // A second call returns here, so at most one footer is ever added.
        if (footerText != null) {
            return;
        }
        LinearLayout footer = new LinearLayout(getContext());
        footer.setGravity(Gravity.CENTER);
        footerText = new TextView(getContext());
        // 12 dp turned into pixels; at density 2 the padding is 24 px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        footerText.setPadding(padding, padding, padding, padding);
        footerText.setTextColor(Color.GRAY);
        footerText.setVisibility(View.GONE);
        footer.addView(footerText);
        // Added as not selectable, so tapping the footer does not act as a row click.
        addFooterView(footer, null, false);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnTouchScrollListener(OnScrollStateListener listener) {
        scrollStateListener = listener;
    }

    /**
     * Ends the page in progress; true means another page may follow.
     */
    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
        // Clearing loading here is what lets the next reach to the end call onLoadMore again.
        loading = false;
        if (footerText != null) {
            footerText.setVisibility(View.VISIBLE);
            footerText.setText(enable ? "加载中..." : noMoreText);
        }
    }

    public void setNoMoreText(String text) {
        noMoreText = text;
        // Only rewrites the footer while it may be showing the no-more text; while loading is
        // enabled, the new text shows at the next setLoadMoreEnable(false).
        if (footerText != null && !loadMoreEnable) {
            footerText.setText(text);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollStateListener != null) {
            scrollStateListener.onScrollStateChanged(scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The footer is the last row: once it shows, the next page is asked for, one at a time.
        if (loadMoreEnable && !loading && loadMoreListener != null && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            // Example: 20 rows plus the footer make totalItemCount 21; with rows 14 to 20 on
            // screen, 14 + 7 = 21 reaches the end. Setting loading first keeps the many onScroll
            // calls of one fling from asking twice.
            loading = true;
            loadMoreListener.onLoadMore();
        }
    }
}
