/*
 * Butter Knife binder for SubwayListActivity. bind finds the two required list views by id, casts
 * them and assigns listview1 and listview2; a missing id or a wrong view type fails with the
 * quoted field description. unbind sets both fields back to null.
 */
package com.ralsanex.fj.search.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsanex.fj.R;

public class SubwayListActivity$$ViewBinder<T extends SubwayListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listview1, "field 'listview1'");
        target.listview1 = finder.castView(view, R.id.listview1, "field 'listview1'");
        view = finder.findRequiredView(source, R.id.listview2, "field 'listview2'");
        target.listview2 = finder.castView(view, R.id.listview2, "field 'listview2'");
    }

    @Override public void unbind(T target) {
        target.listview1 = null;
        target.listview2 = null;
    }
}
