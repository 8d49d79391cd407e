/*
 * Completes a successful login for AuthLoginActivity. It persists the user's fields to
 * preferences, sets the app-wide current user, reports RESULT_OK when fromPage is "login",
 * broadcasts LoginSuccessEvent on the RxBus and closes the screen.
 */
package com.ralsanex.fj.mine.activity;

import android.app.Activity;
import android.content.Context;

import cn.com.quademex.utils.PreferenceUtils;
import cn.com.quademex.utils.rxbus.RxBus;
import cn.com.quademex.utils.http.subscriber.ProgressSubscriber;
import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.mine.bean.UserBean;
import com.ralsanex.fj.utils.Event.LoginSuccessEvent;

class LoginSuccessSubscriber extends ProgressSubscriber {

    final AuthLoginActivity activity;

    LoginSuccessSubscriber(AuthLoginActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(Object t) {
        handleLoginSuccess((UserBean) t);

    }

    public void handleLoginSuccess(UserBean userBean) {
        // Other code that reads the stored session must use these same key strings.
        PreferenceUtils.putString(activity, "authid", userBean.getAuthid());
        PreferenceUtils.putString(activity, "lastlogin", userBean.getLastlogin());
        PreferenceUtils.putString(activity, "nickname", userBean.getNickname());
        PreferenceUtils.putString(activity, "photo", userBean.getPhoto());
        PreferenceUtils.putString(activity, "uid", userBean.getUid());

        AppContext.currentUser = userBean;
        if ("login".equals(activity.fromPage))
            activity.setResult(Activity.RESULT_OK);
        RxBus.getInstance().post(new LoginSuccessEvent());
        activity.finish();
    }
}
