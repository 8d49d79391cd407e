/*
 * Assigns the name field of PersonInfoActivity from the layout; findRequiredView throws if the id
 * is missing, and unbind nulls the field again.
 */
package com.ralsanex.fj.mine.activity;

import android.view.View;

import com.ralsanex.fj.R;

public class PersonInfoActivity$$ViewBinder<T extends PersonInfoActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.user_name_et, "field 'user_name_et'");
        target.user_name_et = finder.castView(view, R.id.user_name_et, "field 'user_name_et'");
    }

    @Override
    public void unbind(T target) {
        target.user_name_et = null;
    }
}
