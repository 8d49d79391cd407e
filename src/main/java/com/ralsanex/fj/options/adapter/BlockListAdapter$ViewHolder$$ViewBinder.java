/*
 * Binds a BlockListAdapter.ViewHolder's mText to the row view with id text. findRequiredView fails
 * with an error naming field 'mText' when no such view exists, and unbind drops the reference.
 */
package com.ralsanex.fj.options.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.ralsanex.fj.R;

public class BlockListAdapter$ViewHolder$$ViewBinder<T extends BlockListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'mText'");
    target.mText = finder.castView(view, R.id.text, "field 'mText'");
  }

  @Override public void unbind(T target) {
    target.mText = null;
  }
}
