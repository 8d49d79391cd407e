/*
 * Handles the evaluation submit response by closing the progress dialog and showing a success
 * toast. It then posts a CommunityEvaluateEvent on RxBus for listeners on the bus and finishes the
 * activity. On error it only closes the dialog before the base handling, so the screen stays open.
 */
package com.ralsanex.fj.house.activity;

import android.content.Context;

import cn.com.quademex.base.BaseBean;
import cn.com.quademex.utils.rxbus.RxBus;
import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

import com.ralsanex.fj.utils.Event.CommunityEvaluateEvent;

class CommunityEvaluateSubscriber extends BaseSubscriber {
	final CommunityEvaluateActivity activity;

	CommunityEvaluateSubscriber(CommunityEvaluateActivity activity, Context context){
		super(context);
		this.activity = activity;
	}

	@Override
	public void onNext(Object t) {
		BaseBean baseBean = (BaseBean) t;
		onSubmitSuccess(baseBean);
	}
	public void onSubmitSuccess(BaseBean baseBean) {
		activity.dismissProgressDialog();
		activity.showToast("提交成功!");
		RxBus.getInstance().post(new CommunityEvaluateEvent());
		activity.finish();
	}

	@Override
	public void onError(Throwable e) {
		activity.dismissProgressDialog();
		super.onError(e);
	}
}
