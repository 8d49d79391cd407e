/*
 * Handles the result of a follow or unfollow request for one item. On success it sets the optional
 * CheckBox to the requested state, shows a toast, saves or deletes the item in the local
 * AttentionDbManager store and reports (true, followFlag). On error it puts the CheckBox in the
 * opposite state, shows a failure toast, reports (false, followFlag) and then passes the error to
 * BaseSubscriber.
 */
package com.ralsanex.fj.utils;

import android.content.Context;
import android.widget.CheckBox;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

import com.ralsanex.fj.attention.db.AttentionDbManager;
import com.ralsanex.fj.base.BaseActivity;

final class FollowCallback extends BaseSubscriber {
    // "1" 表示关注, 其他表示取消关注
    final String followFlag;

    final CheckBox checkBox;

    /**
     * Must be a BaseActivity, since both callbacks cast it to show toasts.
     */
    final Context activityContext;

    final SubscriptionHelper.ResultCallback listener;

    /** The followed item and its type ("0" house, "1" community, "2" agent), kept locally. */
    final String attentionId;

    /**
     * Must be a numeric string: Integer.parseInt turns it into the type passed to the attention
     * store.
     */
    final String attentionType;

    FollowCallback(Context context, String followFlag, CheckBox checkBox, Context activityContext,
            SubscriptionHelper.ResultCallback listener, String attentionId, String attentionType) {
        super(context);
        this.followFlag = followFlag;
        this.checkBox = checkBox;
        this.activityContext = activityContext;
        this.listener = listener;
        this.attentionId = attentionId;
        this.attentionType = attentionType;
    }

    @Override
    public void onNext(Object obj) {
        AttentionDbManager attentions = AttentionDbManager.getInstance(activityContext);
        if (followFlag.equals("1")) {
            if (checkBox != null) {
                checkBox.setChecked(true);
            }
            ((BaseActivity) activityContext).showToast("关注成功");
            attentions.saveAttention(Integer.parseInt(attentionType), attentionId, null);
        } else {
            if (checkBox != null) {
                checkBox.setChecked(false);
            }
            ((BaseActivity) activityContext).showToast("已取消关注");
            attentions.deleteAttention(Integer.parseInt(attentionType), attentionId);
        }
        if (listener != null) {
            listener.onResult(true, followFlag);
        }
    }

    @Override
    public void onError(Throwable e) {
        ((BaseActivity) activityContext).showToast("操作失败");
        if (followFlag.equals("1")) {
            if (checkBox != null) {
                checkBox.setChecked(false);
            }
        } else {
            if (checkBox != null) {
                checkBox.setChecked(true);
            }
        }
        if (listener != null) {
            listener.onResult(false, followFlag);
        }
        // The base error handling runs last, after the CheckBox and listener have been updated.
        super.onError(e);
    }

}
