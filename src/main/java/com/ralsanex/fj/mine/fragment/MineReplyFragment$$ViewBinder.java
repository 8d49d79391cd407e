/*
 * ButterKnife view binder for MineReplyFragment: bind looks up the refresh layout, the
 * reply_listview list and the tv_no_data text view by id in the source and stores them in the
 * fragment, cast to the field types; unbind nulls all three so the fragment no longer holds them
 * after its view is gone.
 */
package com.ralsanex.fj.mine.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsanex.fj.R;
import com.ralsanex.fj.views.LoadMoreListView;

public class MineReplyFragment$$ViewBinder<T extends MineReplyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.reply_listview, "field 'reply_listview'");
    target.reply_listview = finder.castView(view, R.id.reply_listview, "field 'reply_listview'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'");
    target.tv_no_data = finder.castView(view, R.id.tv_no_data, "field 'tv_no_data'");
  }

  @Override
  public void unbind(T target) {
    target.refresh = null;
    target.reply_listview = null;
    target.tv_no_data = null;
  }
}
