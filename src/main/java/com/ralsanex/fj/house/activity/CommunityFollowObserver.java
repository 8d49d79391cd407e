/*
 * Applies the result of a follow or unfollow request to a community's detail screen. The action
 * string picks the branch: "1" means follow, any other value means unfollow. A success sets the
 * checkbox to the requested state and a failure sets it to the opposite one, undoing the user's
 * toggle.
 */
package com.ralsanex.fj.house.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;

import com.google.gson.Gson;
import com.ralsanex.fj.attention.db.AttentionDbManager;
import com.umeng.analytics.MobclickAgent;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

class CommunityFollowObserver extends BaseSubscriber {

    final CommunityDetailActivity activity;
    final String action;
    /**
     * May be null; every use checks it first.
     */
    final CheckBox checkBox;

    CommunityFollowObserver(CommunityDetailActivity activity, Context context, String action, CheckBox checkBox) {
        super(context);
        this.activity = activity;
        this.action = action;
        this.checkBox = checkBox;
    }

    @Override
    public void onNext(Object o) {
        // action.equals throws if action is null.
        if(action.equals("1")) {
            if(checkBox != null) checkBox.setChecked(true);
            MobclickAgent.onEvent(activity, "Xqdetail_focus_tap");
            activity.showToast("关注成功");
            // The followed community is also saved locally under its sinaid as Gson JSON before
            // the success screen opens.
            AttentionDbManager.getInstance(activity).saveAttention(1,
                    activity.communityBean.getSinaid(), new Gson().toJson(activity.communityBean));
            Intent intent = new Intent(activity,
                    AttentionSuccessActivity.class);
            intent.putExtra("communityBean",
                    activity.communityBean);
            activity.startActivity(intent);

        }else {
            if(checkBox != null) checkBox.setChecked(false);
            activity.showToast("已取消关注");
        }

    }

    @Override
    public void onError(Throwable e) {
        activity.showToast("操作失败");
        if(action.equals("1")){
            if(checkBox != null) checkBox.setChecked(false);
        }else{
            if(checkBox != null) checkBox.setChecked(true);
        }
        super.onError(e);

    }
}
