/*
 * Binds the four views CommunityCompareActivity reads to its fields, each found by id in source
 * and cast to the field's type. unbind clears the same four fields.
 */
package com.ralsanex.fj.house.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsanex.fj.R;
import com.ralsanex.fj.views.MyHorizontalScrollView;

public class CommunityCompareActivity$$ViewBinder<T extends CommunityCompareActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required, so a layout without one of these ids fails here rather than leaving
    // the field null. The string names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'");
    target.tv_tips = finder.castView(view, R.id.tv_tips, "field 'tv_tips'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'topScrollView'");
    target.topScrollView = finder.castView(view, R.id.scrollview, "field 'topScrollView'");
    view = finder.findRequiredView(source, R.id.linear_add_pic, "field 'linear_add_pic'");
    target.linear_add_pic = finder.castView(view, R.id.linear_add_pic, "field 'linear_add_pic'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  /**
   * Only the references are cleared; the views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.tv_tips = null;
    target.topScrollView = null;
    target.linear_add_pic = null;
    target.listview = null;
  }
}
