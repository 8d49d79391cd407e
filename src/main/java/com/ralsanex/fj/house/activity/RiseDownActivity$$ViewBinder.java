/*
 * Binds RiseDownActivity's tab strip, pager, district radio group and horizontal scroll view by
 * resource ID when ButterKnife.bind(this) runs in its onCreate. It throws an exception naming the
 * field if any of them is missing from the layout. When ButterKnife.unbind(this) runs in
 * onDestroy, it nulls all four fields.
 */
package com.ralsanex.fj.house.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsanex.fj.R;

public class RiseDownActivity$$ViewBinder<T extends RiseDownActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.rd_district, "field 'rd_district'");
    target.rd_district = finder.castView(view, R.id.rd_district, "field 'rd_district'");
    view = finder.findRequiredView(source, R.id.scroolview, "field 'scroolview'");
    target.scroolview = finder.castView(view, R.id.scroolview, "field 'scroolview'");
  }

  @Override public void unbind(T target) {
    target.tabs = null;
    target.pager = null;
    target.rd_district = null;
    target.scroolview = null;
  }
}
