/*
 * Binds and releases DistrictMenu's seven view fields against its inflated layout. bind looks up
 * each id in source through the Finder, which fails if a required view is missing, and casts the
 * view to the field's declared type. unbind sets every field back to null. DistrictMenu calls
 * ButterKnife.bind in onCreateMenuView before bindEvents and initAdapters touch these fields, and
 * calls ButterKnife.unbind in onDestroyView.
 */
package com.ralsanex.fj.options.menus;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsanex.fj.R;

public class DistrictMenu$$ViewBinder<T extends DistrictMenu> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_district, "field 'tv_district'");
    target.tv_district = finder.castView(view, R.id.tv_district, "field 'tv_district'");
    view = finder.findRequiredView(source, R.id.iv_district, "field 'iv_district'");
    target.iv_district = finder.castView(view, R.id.iv_district, "field 'iv_district'");
    view = finder.findRequiredView(source, R.id.tv_subway, "field 'tv_subway'");
    target.tv_subway = finder.castView(view, R.id.tv_subway, "field 'tv_subway'");
    view = finder.findRequiredView(source, R.id.iv_subway, "field 'iv_subway'");
    target.iv_subway = finder.castView(view, R.id.iv_subway, "field 'iv_subway'");
    view = finder.findRequiredView(source, R.id.ll_dist_subway, "field 'll_dist_subway'");
    target.ll_dist_subway = finder.castView(view, R.id.ll_dist_subway, "field 'll_dist_subway'");
    view = finder.findRequiredView(source, R.id.lv_left, "field 'lv_left'");
    target.lv_left = finder.castView(view, R.id.lv_left, "field 'lv_left'");
    view = finder.findRequiredView(source, R.id.lv_right, "field 'lv_right'");
    target.lv_right = finder.castView(view, R.id.lv_right, "field 'lv_right'");
  }

  /**
   * Once the fields are null, methods that touch views, such as resetDistrict, need the view bound
   * again before use.
   */
  @Override public void unbind(T target) {
    target.tv_district = null;
    target.iv_district = null;
    target.tv_subway = null;
    target.iv_subway = null;
    target.ll_dist_subway = null;
    target.lv_left = null;
    target.lv_right = null;
  }
}
