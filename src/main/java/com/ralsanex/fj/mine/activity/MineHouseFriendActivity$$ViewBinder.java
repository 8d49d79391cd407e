/*
 * Assigns the radio group, its two radio buttons and the fragment container of
 * MineHouseFriendActivity from the layout. Each view is found by id with findRequiredView, which
 * throws if the view is absent, and is then cast to the field's type. unbind sets all four fields
 * back to null so the activity no longer holds them after teardown.
 */
package com.ralsanex.fj.mine.activity;

import android.view.View;

import com.ralsanex.fj.R;

public class MineHouseFriendActivity$$ViewBinder<T extends MineHouseFriendActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rb_radiogroup, "field 'rb_radiogroup'");
        target.rb_radiogroup = finder.castView(view, R.id.rb_radiogroup, "field 'rb_radiogroup'");
        view = finder.findRequiredView(source, R.id.rb_theme, "field 'rb_theme'");
        target.rb_theme = finder.castView(view, R.id.rb_theme, "field 'rb_theme'");
        view = finder.findRequiredView(source, R.id.rb_reply, "field 'rb_reply'");
        target.rb_reply = finder.castView(view, R.id.rb_reply, "field 'rb_reply'");
        view = finder.findRequiredView(source, R.id.layout_friend_container, "field 'container'");
        target.container = finder.castView(view, R.id.layout_friend_container, "field 'container'");
    }

    @Override
    public void unbind(T target) {
        target.rb_radiogroup = null;
        target.rb_theme = null;
        target.rb_reply = null;
        target.container = null;
    }
}
