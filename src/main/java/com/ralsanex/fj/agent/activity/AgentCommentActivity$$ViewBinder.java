/*
 * Finds the three views the activity needs by resource id, casts each to its field's type and
 * stores it on the target; unbind sets the same three fields back to null.
 */
package com.ralsanex.fj.agent.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsanex.fj.R;

public class AgentCommentActivity$$ViewBinder<T extends com.ralsanex.fj.agent.activity.AgentCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks this id, and the quoted text names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'");
    target.tv_no_data = finder.castView(view, R.id.tv_no_data, "field 'tv_no_data'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the references to the views once binding ends.
    target.refresh = null;
    target.listview = null;
    target.tv_no_data = null;
  }
}
