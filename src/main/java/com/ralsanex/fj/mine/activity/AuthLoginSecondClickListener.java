/*
 * Forwards a click the same way as the first login listener. Once the debouncing base class lets
 * it through, AuthLoginActivity.onClick acts on it according to the clicked view.
 */
package com.ralsanex.fj.mine.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AuthLoginSecondClickListener extends DebouncingOnClickListener {
    final AuthLoginActivity$$ViewBinder binder;
    final AuthLoginActivity activity;

    AuthLoginSecondClickListener(AuthLoginActivity$$ViewBinder binder, AuthLoginActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
