/*
 * Binds the three views of a community row holder by id through ButterKnife's finder, which
 * requires each view to be present in the row, and clears them again on unbind.
 */
package com.ralsanex.fj.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsanex.fj.R;

public class SearchCommunityAdapter$ViewHolder$$ViewBinder<T extends SearchCommunityAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws if the id is missing from the source, and the string names the field
    // in that error.
    target.textview = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textview, "field 'textview'"), R.id.textview, "field 'textview'");
    target.tv_already_add = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_already_add, "field 'tv_already_add'"), R.id.tv_already_add, "field 'tv_already_add'");
    target.iv_add = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_add, "field 'iv_add'"), R.id.iv_add, "field 'iv_add'");
  }

  @Override
  public void unbind(T target) {
    // Each field is nulled, so the holder drops its references to the row's views.
    target.textview = null;
    target.tv_already_add = null;
    target.iv_add = null;
  }
}
