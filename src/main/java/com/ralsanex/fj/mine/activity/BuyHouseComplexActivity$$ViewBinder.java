/*
 * Assigns the list view and swipe-refresh layout of BuyHouseComplexActivity from the layout.
 * findRequiredView throws if an id is missing, and castView casts to the field's type. unbind
 * nulls both fields so the activity stops holding its views.
 */
package com.ralsanex.fj.mine.activity;

import android.view.View;

import com.ralsanex.fj.R;

public class BuyHouseComplexActivity$$ViewBinder<T extends BuyHouseComplexActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.listview, "field 'listview'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    }

    @Override
    public void unbind(T target) {
        target.listview = null;
        target.refresh = null;
    }
}
