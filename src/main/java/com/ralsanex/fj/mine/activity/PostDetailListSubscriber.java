/*
 * Merges each page of replies returned by a request into the activity's shared reply list and
 * hands the whole list to the detail adapter again.
 */
package com.ralsanex.fj.mine.activity;

import android.content.Context;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

import com.ralsanex.fj.mine.bean.TopicBaseBean;

import java.util.List;

class PostDetailListSubscriber extends BaseSubscriber {

	private final PostDetailActivity activity;

	PostDetailListSubscriber(PostDetailActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onNext(Object t) {
		showTopics((List) t);
	}

	public void showTopics(List<TopicBaseBean> topics) {
		// Page 1 replaces the list and later pages append, so every caller must set page before
		// calling loadReplies.
		if (activity.page == 1) {
			activity.replyList.clear();
		}
        if (topics != null) activity.replyList.addAll(topics);
        activity.detailAdapter.setReplies(activity.replyList);
        // Load-more stays on only after a full page of 20. For example, 13 items marks the last
        // page, and null turns it off too.
        activity.listView.setLoadMoreEnable(topics != null && topics.size() == 20);
	}
}
