/*
 * Handles the result of sending a reply. On success it clears the compose area, posts a
 * SendReplyEvent on the RxBus and reloads replies from the first page. On error it only closes the
 * progress dialog before the base class handles the failure.
 */
package com.ralsanex.fj.mine.activity;

import android.content.Context;

import cn.com.quademex.base.BaseBean;
import cn.com.quademex.utils.rxbus.RxBus;
import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

import com.ralsanex.fj.utils.AppUtils;
import com.ralsanex.fj.utils.Event.SendReplyEvent;

class ReplySubmitSubscriber extends BaseSubscriber {
	private final PostDetailActivity activity;

	ReplySubmitSubscriber(PostDetailActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onNext(Object t) {
		onReplySent((BaseBean) t);
	}
	public void onReplySent(BaseBean baseBean) {
		activity.dismissProgressDialog();
		activity.showToast("回复成功!");
		// 清空输入框和图片列表
		activity.inputEdit.setText("");
		// Empties the attached-image id builder in place, so the next reply starts with no images.
		activity.imageIds.setLength(0);
		AppUtils.hideSoftInput(activity.inputEdit);
		activity.hideBottomPanel();
		RxBus.getInstance().post(new SendReplyEvent(false));
		// Resetting page to 1 makes the list subscriber clear the old replies, so the new reply
		// shows up in a fresh list.
		activity.page = 1;
		activity.loadReplies();
	}
	@Override
	public void onError(Throwable e) {
		activity.dismissProgressDialog();
		super.onError(e);
	}
}
