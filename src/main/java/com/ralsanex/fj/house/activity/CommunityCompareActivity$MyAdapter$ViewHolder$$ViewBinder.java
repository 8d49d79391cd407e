/*
 * Fills a compare row's holder with its scroll view, text-cell container and title, each looked up
 * by id inside the row view passed as source. unbind nulls all three fields.
 */
package com.ralsanex.fj.house.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsanex.fj.R;
import com.ralsanex.fj.views.MyHorizontalScrollView;

public class CommunityCompareActivity$MyAdapter$ViewHolder$$ViewBinder<T extends CommunityCompareActivity.MyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id scrollview is also bound by the activity's binder, but here it is searched only
    // within the row view. So each row gets its own scroll view, not the header's.
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.linear_add_text, "field 'linear_add_text'");
    target.linear_add_text = finder.castView(view, R.id.linear_add_text, "field 'linear_add_text'");
    view = finder.findRequiredView(source, R.id.tv_item_title, "field 'tv_item_title'");
    target.tv_item_title = finder.castView(view, R.id.tv_item_title, "field 'tv_item_title'");
  }

  @Override public void unbind(T target) {
    target.scrollview = null;
    target.linear_add_text = null;
    target.tv_item_title = null;
  }
}
