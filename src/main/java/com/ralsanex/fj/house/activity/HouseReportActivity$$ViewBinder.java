/*
 * Binds the report screen's nine views into a HouseReportActivity and releases them again. bind
 * looks up each view by its resource ID in the given source and stores it, cast to the field's
 * type, in the matching field. unbind sets the same fields back to null. ButterKnife.bind(this) in
 * the activity's onCreate drives bind, and ButterKnife.unbind(this) in its onDestroy drives
 * unbind, so the fields are only usable between those two calls.
 */
package com.ralsanex.fj.house.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsanex.fj.R;

public class HouseReportActivity$$ViewBinder<T extends HouseReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the ID is not found in the
    // source, so every one of these views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'iv_cover'");
    target.iv_cover = finder.castView(view, R.id.iv_cover, "field 'iv_cover'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tv_area'");
    target.tv_area = finder.castView(view, R.id.tv_area, "field 'tv_area'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.rb1, "field 'rb1'");
    target.rb1 = finder.castView(view, R.id.rb1, "field 'rb1'");
    view = finder.findRequiredView(source, R.id.rb2, "field 'rb2'");
    target.rb2 = finder.castView(view, R.id.rb2, "field 'rb2'");
    view = finder.findRequiredView(source, R.id.rb3, "field 'rb3'");
    target.rb3 = finder.castView(view, R.id.rb3, "field 'rb3'");
  }

  @Override public void unbind(T target) {
    target.iv_cover = null;
    target.tv_name = null;
    target.tv_price = null;
    target.tv_area = null;
    target.tv_submit = null;
    target.et_content = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
  }
}
