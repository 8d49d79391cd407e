/*
 * Validates the edited user name before saving. Empty text, text of only whitespace, and names
 * over 12 characters each show a toast; otherwise saveUserName runs.
 */
package com.ralsanex.fj.mine.activity;

import android.text.TextUtils;
import android.view.View;

class PersonInfoSaveClickListener implements View.OnClickListener {

    final PersonInfoActivity activity;

    PersonInfoSaveClickListener(PersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(activity.user_name_et.getText())) {
            activity.showToast("请输入用户名");
        } else if (activity.user_name_et.getText().toString().trim().length() == 0) {
            activity.showToast("用户名不能为空格");
        } else if (activity.user_name_et.getText().toString().length() > 12) {
            activity.showToast("用户名最长12字");
        } else {
            activity.saveUserName();
        }
    }
}
