/*
 * ButterKnife view binder for FangyouFragment: bind finds the listview and refresh views by id in
 * the source, casts them to the field types and stores them in the fragment, and unbind sets both
 * fields back to null.
 */
package com.ralsanex.fj.mine.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.ralsanex.fj.R;
import com.ralsanex.fj.views.LoadMoreListView;

public class FangyouFragment$$ViewBinder<T extends FangyouFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
  }

  @Override
  public void unbind(T target) {
    target.listview = null;
    target.refresh = null;
  }
}
