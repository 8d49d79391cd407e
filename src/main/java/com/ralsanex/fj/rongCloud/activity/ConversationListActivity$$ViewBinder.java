/*
 * Binds the required tv_imLogin view to ConversationListActivity's tvImLogin field on bind and
 * clears it on unbind. findRequiredView fails if the layout lacks that id.
 */
package com.ralsanex.fj.rongCloud.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsanex.fj.R;

public class ConversationListActivity$$ViewBinder<T extends ConversationListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_imLogin, "field 'tvImLogin'");
    target.tvImLogin = (TextView) finder.castView(view, R.id.tv_imLogin, "field 'tvImLogin'");
  }

  @Override public void unbind(T target) {
    target.tvImLogin = null;
  }
}
