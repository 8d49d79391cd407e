/*
 * Connects CommunityPriceActivity's listview field to the required view with id listview in bind,
 * and sets the field back to null in unbind.
 */
package com.ralsanex.fj.house.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.ralsanex.fj.R;

public class CommunityPriceActivity$$ViewBinder<T extends CommunityPriceActivity> implements ViewBinder<T> {

  @Override public void bind(final Finder finder, final T target, Object source) {
    target.listview = finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
  }
}
