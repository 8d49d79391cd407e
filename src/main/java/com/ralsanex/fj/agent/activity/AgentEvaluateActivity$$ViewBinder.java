/*
 * Binds AgentEvaluateActivity's rating bar, status text, tag grid, comment box and submit button
 * to their layout views through ButterKnife, and clears them again on unbind. bind must run after
 * the layout is set, since each view is looked up in the inflated hierarchy.
 */
package com.ralsanex.fj.agent.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsanex.fj.R;
import com.ralsanex.fj.views.NoSlideGridView;

public class AgentEvaluateActivity$$ViewBinder<T extends AgentEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails when the id is absent from the layout. The quoted field name
   * appears in that failure message. castView then checks that the view has the declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rating, "field 'rating'");
    target.rating = (RatingBar) finder.castView(view, R.id.rating, "field 'rating'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = (TextView) finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = (NoSlideGridView) finder.castView(view, R.id.gridview, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = (EditText) finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'");
    target.tv_submit = (TextView) finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
  }

  /**
   * Clears every bound view so the activity no longer holds the view tree after ButterKnife.unbind
   * in onDestroy.
   */
  @Override public void unbind(T target) {
    target.rating = null;
    target.tv_status = null;
    target.gridview = null;
    target.et_content = null;
    target.tv_submit = null;
  }
}
