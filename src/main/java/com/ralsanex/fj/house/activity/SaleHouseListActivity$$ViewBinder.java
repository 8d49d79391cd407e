/*
 * Butter Knife binder for SaleHouseListActivity. bind looks up each bound view by id in the source
 * and assigns it to the matching field, and unbind sets those same fields back to null.
 * findRequiredView throws if an id is missing from the layout, and castView throws if the view
 * does not fit the field's type.
 */
package com.ralsanex.fj.house.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsanex.fj.R;

public class SaleHouseListActivity$$ViewBinder<T extends SaleHouseListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.menubar, "field 'menuBar'");
    target.menuBar = finder.castView(view, R.id.menubar, "field 'menuBar'");
    view = finder.findRequiredView(source, R.id.contentView, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.contentView, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    // The view field is a plain View, so it is assigned without a cast.
    target.view = view;
  }

  @Override
  public void unbind(T target) {
    target.listview = null;
    target.menuBar = null;
    target.contentView = null;
    target.refresh = null;
    target.view = null;
  }
}
