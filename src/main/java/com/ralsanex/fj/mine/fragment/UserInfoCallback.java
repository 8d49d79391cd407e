/*
 * Handles the user info response for MyFragment. It closes the progress dialog, shows the returned
 * photo in the header image, and saves that photo in both the current user and stored preferences.
 */
package com.ralsanex.fj.mine.fragment;

import android.content.Context;

import cn.com.quademex.utils.ImageLoaderHelper;
import cn.com.quademex.utils.PreferenceUtils;
import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.mine.bean.UserBean;

class UserInfoCallback extends BaseSubscriber {
    final MyFragment fragment;

    UserInfoCallback(MyFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object o) {
        handleUserInfo((UserBean) o);
    }

    public void handleUserInfo(UserBean bean) {
        fragment.dismissProgressDialog();
        ImageLoaderHelper.getInstance(fragment.getActivity()).displayImage(bean.getPhoto(), fragment.header_image);
        // AppContext.currentUser must be non-null when this response arrives.
        AppContext.currentUser.setPhoto(bean.getPhoto());
        PreferenceUtils.putString(fragment.getActivity(), "photo", bean.getPhoto());
    }

    @Override
    public void onError(Throwable e) {
        // The dialog is closed on failure too, so it does not stay up after a failed request.
        fragment.dismissProgressDialog();
        super.onError(e);
    }
}
