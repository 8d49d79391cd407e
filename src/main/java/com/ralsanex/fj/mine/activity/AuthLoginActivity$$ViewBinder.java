/*
 * Binds the three social login icons of AuthLoginActivity to click listeners. bind looks each view
 * up by id with findRequiredView, which throws if the id is missing, and attaches a new listener
 * built from this binder and the target; unbind has nothing to clear because no view is kept in a
 * field.
 */
package com.ralsanex.fj.mine.activity;

import android.view.View;

import com.ralsanex.fj.R;

public class AuthLoginActivity$$ViewBinder<T extends AuthLoginActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.auth_login_qq_iv, "method 'onClick'");
        view.setOnClickListener(new AuthLoginClickListener(this, target));
        view = finder.findRequiredView(source, R.id.auth_login_weibo_iv, "method 'onClick'");
        view.setOnClickListener(new AuthLoginFirstClickListener(this, target));
        view = finder.findRequiredView(source, R.id.auth_login_weixin_iv, "method 'onClick'");
        view.setOnClickListener(new AuthLoginSecondClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
    }
}
