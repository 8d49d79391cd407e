/*
 * At the end of the list, advances the shared page counter and asks for the next page, which the
 * list subscriber then appends.
 */
package com.ralsanex.fj.mine.activity;

import com.ralsanex.fj.views.LoadMoreListView;

class PostDetailLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
	private final PostDetailActivity activity;

	PostDetailLoadMoreListener(PostDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		activity.page++;
		activity.loadReplies();
	}
}
