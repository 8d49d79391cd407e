/*
 * Connects AttentionCommunityActivity's listview and tv_no_data fields to their layout views on
 * ButterKnife.bind. It clears both on unbind. findRequiredView fails when either id is absent from
 * the layout that was set.
 */
package com.ralsanex.fj.attention.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsanex.fj.R;

public class AttentionCommunityActivity$$ViewBinder<T extends AttentionCommunityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'");
    target.tv_no_data = finder.castView(view, R.id.tv_no_data, "field 'tv_no_data'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
    target.tv_no_data = null;
  }
}
