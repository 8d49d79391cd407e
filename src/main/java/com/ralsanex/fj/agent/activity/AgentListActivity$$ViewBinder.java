/*
 * Binds AgentListActivity's refresh layout and list view by id through ButterKnife, and nulls both
 * on unbind.
 */
package com.ralsanex.fj.agent.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ralsanex.fj.R;
import com.ralsanex.fj.views.RefreshLayout;

public class AgentListActivity$$ViewBinder<T extends AgentListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = (RefreshLayout) finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListView) finder.castView(view, R.id.listview, "field 'listview'");
  }

  /**
   * Drops both view references so the destroyed activity keeps no views.
   */
  @Override public void unbind(T target) {
    target.refresh = null;
    target.listview = null;
  }
}
