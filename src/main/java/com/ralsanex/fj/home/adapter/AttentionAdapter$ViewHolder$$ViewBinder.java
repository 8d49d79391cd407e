/*
 * Fills the five views of an AttentionAdapter row holder by id, and clears them again on unbind.
 */
package com.ralsanex.fj.home.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsanex.fj.R;

public class AttentionAdapter$ViewHolder$$ViewBinder<T extends AttentionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is missing from the row
    // layout. castView converts the found view to the field's declared type.
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = (View) finder.findRequiredView(source, R.id.tv_range, "field 'tv_range'");
    target.tv_range = finder.castView(view, R.id.tv_range, "field 'tv_range'");
    view = (View) finder.findRequiredView(source, R.id.tv_role_price, "field 'tv_role_price'");
    target.tv_role_price = finder.castView(view, R.id.tv_role_price, "field 'tv_role_price'");
    view = (View) finder.findRequiredView(source, R.id.iv_cover, "field 'iv_cover'");
    target.iv_cover = finder.castView(view, R.id.iv_cover, "field 'iv_cover'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the holder's references to the views, so the holder no longer keeps
    // them alive.
    target.tv_name = null;
    target.tv_price = null;
    target.tv_range = null;
    target.tv_role_price = null;
    target.iv_cover = null;
  }
}
