/*
 * After a successful profile save, updates the in-memory current user and the stored nickname. It
 * then returns the new name under the "username" extra with RESULT_OK and closes the screen.
 */
package com.ralsanex.fj.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.com.quademex.utils.PreferenceUtils;
import cn.com.quademex.utils.http.subscriber.ProgressSubscriber;
import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.mine.bean.UserBean;

class PersonInfoSaveSubscriber extends ProgressSubscriber {

    final PersonInfoActivity activity;

    PersonInfoSaveSubscriber(PersonInfoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(Object t) {
        handleProfileSaved((UserBean) t);
    }

    public void handleProfileSaved(UserBean userBean) {
        // The in-memory nickname comes from the edit text, while the stored preference uses the
        // nickname returned in the UserBean.
        AppContext.currentUser.setNickname(activity.user_name_et.getText().toString());
        PreferenceUtils.putString(activity, "nickname", userBean.getNickname());
        Intent intent = new Intent();
        intent.putExtra("username", activity.user_name_et.getText().toString());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
