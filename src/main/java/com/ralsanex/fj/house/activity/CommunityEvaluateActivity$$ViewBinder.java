/*
 * Connects the eight annotated view fields of the review screen to views in its layout and clears
 * them again. bind finds each id in source and casts it to the field's type. unbind nulls all
 * eight fields. CommunityEvaluateActivity calls bind in onCreate and unbind in onDestroy.
 */
package com.ralsanex.fj.house.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsanex.fj.R;

public class CommunityEvaluateActivity$$ViewBinder<T extends com.ralsanex.fj.house.activity.CommunityEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id throws and names the quoted field, so activity_community_evaluate must contain
   * all eight views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.rating = finder.castView((View) finder.findRequiredView(source, R.id.rating, "field 'rating'"), R.id.rating, "field 'rating'");
    target.tv_status = finder.castView((View) finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'"), R.id.tv_status, "field 'tv_status'");
    target.gv_tag = finder.castView((View) finder.findRequiredView(source, R.id.gv_tag, "field 'gv_tag'"), R.id.gv_tag, "field 'gv_tag'");
    target.et_content = finder.castView((View) finder.findRequiredView(source, R.id.et_content, "field 'et_content'"), R.id.et_content, "field 'et_content'");
    target.tv_submit = finder.castView((View) finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'"), R.id.tv_submit, "field 'tv_submit'");
    target.tv_community = finder.castView((View) finder.findRequiredView(source, R.id.tv_community, "field 'tv_community'"), R.id.tv_community, "field 'tv_community'");
    target.tv_text_count = finder.castView((View) finder.findRequiredView(source, R.id.tv_text_count, "field 'tv_text_count'"), R.id.tv_text_count, "field 'tv_text_count'");
    target.gv_photo = finder.castView((View) finder.findRequiredView(source, R.id.gv_photo, "field 'gv_photo'"), R.id.gv_photo, "field 'gv_photo'");
  }

  /**
   * After this runs, every bound field is null, so no view may be touched later.
   */
  @Override public void unbind(T target) {
    target.rating = null;
    target.tv_status = null;
    target.gv_tag = null;
    target.et_content = null;
    target.tv_submit = null;
    target.tv_community = null;
    target.tv_text_count = null;
    target.gv_photo = null;
  }
}
