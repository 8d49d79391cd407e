/*
 * Handles the result of a submit on the edit screen. Success shows a toast and closes the
 * activity, while errors go only to the ProgressSubscriber handling.
 */
package com.ralsanex.fj.attention.activity;

import android.content.Context;

import cn.com.quademex.utils.http.subscriber.ProgressSubscriber;

class EditAttentionCommunitySubscriber extends ProgressSubscriber {
    private final EditAttentionCommunityActivity activity;

    EditAttentionCommunitySubscriber(EditAttentionCommunityActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        activity.showToast("提交成功");
        // Finishing the activity comes after the toast, so the message is queued before the screen
        // closes.
        activity.finish();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }
}
