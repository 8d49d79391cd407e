/*
 * Connects HotDctActivity's linear container to the required view with id linear in bind, and sets
 * the field back to null in unbind.
 */
package com.ralsanex.fj.house.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.ralsanex.fj.R;

public class HotDctActivity$$ViewBinder<T extends com.ralsanex.fj.house.activity.HotDctActivity> implements ViewBinder<T> {

  @Override public void bind(final Finder finder, final T target, Object source) {
    target.linear = finder.castView((View) finder.findRequiredView(source, R.id.linear, "field 'linear'"), R.id.linear, "field 'linear'");
  }

  @Override public void unbind(T target) {
    target.linear = null;
  }
}
