/*
 * Receives the topic detail from a request and passes it to the activity's detail adapter. Only
 * then does it start loading replies, so replies are always fetched after their topic arrives.
 */
package com.ralsanex.fj.mine.activity;

import android.content.Context;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

import com.ralsanex.fj.mine.bean.TopicBaseBean;

class PostDetailBeanSubscriber extends BaseSubscriber {
	private final PostDetailActivity activity;

	PostDetailBeanSubscriber(PostDetailActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onNext(Object t) {
		// The cast throws ClassCastException if the emitted item is not a TopicBaseBean.
		showTopic((TopicBaseBean) t);
	}
	public void showTopic(TopicBaseBean topic) {
		activity.detailAdapter.setTopic(topic);
		activity.loadReplies();
	}
}
