/*
 * Guards the reply send button. Users who are not logged in go to the login screen, an empty input
 * shows a toast, and otherwise sendReply runs.
 */
package com.ralsanex.fj.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ralsanex.fj.AppContext;

class ReplySendClickListener implements View.OnClickListener {

    final ReplyDetailActivity activity;

    ReplySendClickListener(ReplyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!AppContext.isLoggedIn()) {
            // No result is requested here, so after logging in the user must tap send again.
            activity.startActivity(new Intent(activity, AuthLoginActivity.class));
        } else if (TextUtils.isEmpty(activity.inputEdit.getText()))
            activity.showToast("请输入回复内容!");
        else
            activity.sendReply();
    }
}
