/*
 * Binds a PriceAdapter.ViewHolder's mText to the view with id item_price_tv. findRequiredView
 * fails with an error naming field 'mText' when it is absent, and unbind nulls the field.
 */
package com.ralsanex.fj.options.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.ralsanex.fj.R;

public class PriceAdapter$ViewHolder$$ViewBinder<T extends PriceAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_price_tv, "field 'mText'");
    target.mText = finder.castView(view, R.id.item_price_tv, "field 'mText'");
  }

  @Override public void unbind(T target) {
    target.mText = null;
  }
}
