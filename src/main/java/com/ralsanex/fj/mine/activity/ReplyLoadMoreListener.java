/*
 * Moves ReplyDetailActivity to the next page and loads its replies when the list asks for more.
 */
package com.ralsanex.fj.mine.activity;

import com.ralsanex.fj.views.LoadMoreListView;

class ReplyLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
    final ReplyDetailActivity activity;

    ReplyLoadMoreListener(ReplyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.page = activity.page + 1;
        activity.loadReplies();
    }
}
