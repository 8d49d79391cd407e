/*
 * Connects the nine annotated view fields of the community detail screen to views in the inflated
 * layout, and later releases them. bind looks up each id in source and casts the view to the
 * field's declared type. unbind sets the same nine fields back to null. CommunityDetailActivity
 * calls ButterKnife.bind in onCreate and ButterKnife.unbind in onDestroy, so the fields are only
 * usable between those two calls.
 */
package com.ralsanex.fj.house.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsanex.fj.R;

public class CommunityDetailActivity$$ViewBinder<T extends com.ralsanex.fj.house.activity.CommunityDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the layout lacks an id, naming the quoted field, so every one of
   * these nine views must exist in activity_community_detail.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.title_left = finder.castView((View) finder.findRequiredView(source, R.id.title_left, "field 'title_left'"), R.id.title_left, "field 'title_left'");
    target.radiogroup = finder.castView((View) finder.findRequiredView(source, R.id.radiogroup, "field 'radiogroup'"), R.id.radiogroup, "field 'radiogroup'");
    target.title_checkbox = finder.castView((View) finder.findRequiredView(source, R.id.title_checkbox, "field 'title_checkbox'"), R.id.title_checkbox, "field 'title_checkbox'");
    target.title_right1 = finder.castView((View) finder.findRequiredView(source, R.id.title_right1, "field 'title_right1'"), R.id.title_right1, "field 'title_right1'");
    target.zizun_layout = finder.castView((View) finder.findRequiredView(source, R.id.zizun_layout, "field 'zizun_layout'"), R.id.zizun_layout, "field 'zizun_layout'");
    target.tv_compare = finder.castView((View) finder.findRequiredView(source, R.id.tv_compare, "field 'tv_compare'"), R.id.tv_compare, "field 'tv_compare'");
    target.tv_comment = finder.castView((View) finder.findRequiredView(source, R.id.tv_comment, "field 'tv_comment'"), R.id.tv_comment, "field 'tv_comment'");
    target.tv_zixun = finder.castView((View) finder.findRequiredView(source, R.id.tv_zixun, "field 'tv_zixun'"), R.id.tv_zixun, "field 'tv_zixun'");
    target.rb_detail = finder.castView((View) finder.findRequiredView(source, R.id.rb_detail, "field 'rb_detail'"), R.id.rb_detail, "field 'rb_detail'");
  }

  /**
   * Releases the view references so the activity holds none of them after onDestroy; any field
   * access after this point sees null.
   */
  @Override public void unbind(T target) {
    target.title_left = null;
    target.radiogroup = null;
    target.title_checkbox = null;
    target.title_right1 = null;
    target.zizun_layout = null;
    target.tv_compare = null;
    target.tv_comment = null;
    target.tv_zixun = null;
    target.rb_detail = null;
  }
}
