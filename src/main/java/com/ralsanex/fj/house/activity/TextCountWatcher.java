/*
 * TextWatcher that acts only after each change, writing the current length of the text into the
 * activity's tv_text_count; the two other callbacks do nothing.
 */
package com.ralsanex.fj.house.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many characters the evaluation text holds.
 */
class TextCountWatcher implements TextWatcher {
    final CommunityEvaluateActivity activity;

    TextCountWatcher(CommunityEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // length counts UTF-16 chars, so one emoji outside the Basic Multilingual Plane counts as
        // 2.
        activity.tv_text_count.setText("已输入" + s.length() + "字");
    }
}
