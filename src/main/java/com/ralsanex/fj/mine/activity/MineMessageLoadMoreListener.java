/*
 * Advances MineMessageActivity to the next page and asks it to load messages when the list
 * requests more items.
 */
package com.ralsanex.fj.mine.activity;

import com.ralsanex.fj.views.LoadMoreListView;

class MineMessageLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {

    final MineMessageActivity activity;

    MineMessageLoadMoreListener(MineMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.page = activity.page + 1;
        activity.loadMessages();
    }
}
