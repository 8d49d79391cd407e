/*
 * Connects the view fields of NewHouseDetailActivity to the widgets of its inflated layout, and
 * later detaches them, in the form of ButterKnife's view binder for that class. ButterKnife.bind
 * reaches bind, which looks up each resource id in source and stores the result on the target.
 * ButterKnife.unbind reaches unbind, which sets the same fields back to null. Because every lookup
 * is required, bind only works after the activity's content view holding all these ids has been
 * set.
 */
package com.ralsanex.fj.house.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsanex.fj.R;

/**
 * The type parameter lets the same binder serve NewHouseDetailActivity or any subclass of it,
 * while the fields are written directly. That direct write is why the activity's bound fields are
 * package-private rather than private.
 */
public class NewHouseDetailActivity$$ViewBinder<T extends com.ralsanex.fj.house.activity.NewHouseDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups in field order. The quoted description in each call is only used to build the
   * error message, and the first id missing from source aborts the whole bind with that message.
   * Fields bound before the failure keep their values.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // layout_title is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layout_title'");
    target.layout_title = view;
    view = finder.findRequiredView(source, R.id.title_left, "field 'title_left'");
    target.title_left = view;
    view = finder.findRequiredView(source, R.id.title_right1, "field 'title_right1'");
    // castView is used wherever the field has a narrower type than View. If the widget in the
    // layout has a type the field cannot hold, binding fails here with the field description,
    // instead of failing later at first use.
    target.title_right1 = finder.castView(view, R.id.title_right1, "field 'title_right1'");
    view = finder.findRequiredView(source, R.id.title_checkbox, "field 'title_checkbox'");
    target.title_checkbox = finder.castView(view, R.id.title_checkbox, "field 'title_checkbox'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.linear_tags, "field 'linear_tags'");
    target.linear_tags = finder.castView(view, R.id.linear_tags, "field 'linear_tags'");
    view = finder.findRequiredView(source, R.id.linear_near_house, "field 'linear_near_house'");
    target.linear_near_house = finder.castView(view, R.id.linear_near_house, "field 'linear_near_house'");
    view = finder.findRequiredView(source, R.id.linear_map_tags, "field 'linear_map_tags'");
    target.linear_map_tags = finder.castView(view, R.id.linear_map_tags, "field 'linear_map_tags'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'");
    target.tv_desc = finder.castView(view, R.id.tv_desc, "field 'tv_desc'");
    view = finder.findRequiredView(source, R.id.tv_open, "field 'tv_open'");
    target.tv_open = finder.castView(view, R.id.tv_open, "field 'tv_open'");
    view = finder.findRequiredView(source, R.id.tv_pic_count, "field 'tv_pic_count'");
    target.tv_pic_count = finder.castView(view, R.id.tv_pic_count, "field 'tv_pic_count'");
    view = finder.findRequiredView(source, R.id.iv_line, "field 'iv_line'");
    target.iv_line = finder.castView(view, R.id.iv_line, "field 'iv_line'");
    view = finder.findRequiredView(source, R.id.tv_house_name, "field 'tv_house_name'");
    target.tv_house_name = finder.castView(view, R.id.tv_house_name, "field 'tv_house_name'");
    view = finder.findRequiredView(source, R.id.tv_unit_price, "field 'tv_unit_price'");
    target.tv_unit_price = finder.castView(view, R.id.tv_unit_price, "field 'tv_unit_price'");
    view = finder.findRequiredView(source, R.id.tv_price_unit, "field 'tv_price_unit'");
    target.tv_price_unit = finder.castView(view, R.id.tv_price_unit, "field 'tv_price_unit'");
    view = finder.findRequiredView(source, R.id.tv_model_room, "field 'tv_model_room'");
    target.tv_model_room = finder.castView(view, R.id.tv_model_room, "field 'tv_model_room'");
    view = finder.findRequiredView(source, R.id.tv_model_hall, "field 'tv_model_hall'");
    target.tv_model_hall = finder.castView(view, R.id.tv_model_hall, "field 'tv_model_hall'");
    view = finder.findRequiredView(source, R.id.iv_agent, "field 'iv_agent'");
    target.iv_agent = finder.castView(view, R.id.iv_agent, "field 'iv_agent'");
    view = finder.findRequiredView(source, R.id.iv_community_cover, "field 'iv_community_cover'");
    target.iv_community_cover = finder.castView(view, R.id.iv_community_cover, "field 'iv_community_cover'");
    view = finder.findRequiredView(source, R.id.layout_roll_pic, "field 'layout_roll_pic'");
    target.layout_roll_pic = view;
    view = finder.findRequiredView(source, R.id.layout_desc, "field 'layout_desc'");
    target.layout_desc = view;
    view = finder.findRequiredView(source, R.id.layout_more_house, "field 'layout_more_house'");
    target.layout_more_house = view;
    view = finder.findRequiredView(source, R.id.layout_more_agent, "field 'layout_more_agent'");
    target.layout_more_agent = view;
    view = finder.findRequiredView(source, R.id.lv_agent, "field 'lv_agent'");
    target.lv_agent = finder.castView(view, R.id.lv_agent, "field 'lv_agent'");
    view = finder.findRequiredView(source, R.id.tv_more_agent, "field 'tv_more_agent'");
    target.tv_more_agent = finder.castView(view, R.id.tv_more_agent, "field 'tv_more_agent'");
  }

  /**
   * Clears every field that bind set, so the activity stops holding its view tree after destroy. A
   * field read after this returns null.
   */
  @Override public void unbind(T target) {
    target.layout_title = null;
    target.title_left = null;
    target.title_right1 = null;
    target.title_checkbox = null;
    target.tv_title = null;
    target.mapView = null;
    target.scrollView = null;
    target.viewPager = null;
    target.linear_tags = null;
    target.linear_near_house = null;
    target.linear_map_tags = null;
    target.tv_desc = null;
    target.tv_open = null;
    target.tv_pic_count = null;
    target.iv_line = null;
    target.tv_house_name = null;
    target.tv_unit_price = null;
    target.tv_price_unit = null;
    target.tv_model_room = null;
    target.tv_model_hall = null;
    target.iv_agent = null;
    target.iv_community_cover = null;
    target.layout_roll_pic = null;
    target.layout_desc = null;
    target.layout_more_house = null;
    target.layout_more_agent = null;
    target.lv_agent = null;
    target.tv_more_agent = null;
  }
}
