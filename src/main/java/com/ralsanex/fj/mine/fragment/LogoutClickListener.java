/*
 * Logs the user out on tap. It switches the screen back to its logged-out layout, which shows a
 * device-based guest name. It then deletes the saved login preferences, clears the in-memory
 * current user and confirms with a toast.
 */
package com.ralsanex.fj.mine.fragment;

import android.view.View;

import cn.com.quademex.utils.PreferenceUtils;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.utils.AppUtils;

class LogoutClickListener implements View.OnClickListener {
    final MyFragment fragment;

    LogoutClickListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The guest name is a fixed prefix plus the first six characters of the device id; an id
        // shorter than six characters makes substring throw.
        fragment.user_tv.setText("房价用户" + AppUtils.getDeviceId(fragment.getActivity()).substring(0, 6));
        fragment.login_layout.setVisibility(View.VISIBLE);
        fragment.person_info_layout.setVisibility(View.GONE);
        fragment.linear_mine_housefriend.setVisibility(View.GONE);
        PreferenceUtils.remove(fragment.getActivity(), "authid");
        PreferenceUtils.remove(fragment.getActivity(), "lastlogin");
        PreferenceUtils.remove(fragment.getActivity(), "nickname");
        PreferenceUtils.remove(fragment.getActivity(), "photo");
        PreferenceUtils.remove(fragment.getActivity(), "uid");
        AppContext.currentUser = null;
        fragment.titleRight1.setVisibility(View.GONE);
        fragment.showToast("退出登录成功");
    }
}
