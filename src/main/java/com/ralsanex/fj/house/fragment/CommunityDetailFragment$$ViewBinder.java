/*
 * Binds the views of CommunityDetailFragment to its fields and later clears them. bind looks up
 * each view by resource id in source, casts it to the field's declared type and stores it on the
 * target. unbind sets those same fields back to null. The fragment calls bind through
 * ButterKnife.bind in onCreateView before it touches any view, and calls unbind through
 * ButterKnife.unbind in onDestroyView. Any field that bind assigns must also be cleared in unbind,
 * so a new view field has to be added to both methods.
 */
package com.ralsanex.fj.house.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsanex.fj.R;
import com.ralsanex.fj.views.CustomScrollView;
import com.ralsanex.fj.views.MyCombinedChart;

/**
 * The type parameter allows this binder to serve CommunityDetailFragment or any subclass of it.
 * The fields it writes are package-private, so this class must stay in the fragment's package.
 */
public class CommunityDetailFragment$$ViewBinder<T extends CommunityDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is filled with one lookup and one cast, in the same order as the field
   * declarations. No lookup depends on another, so the order could change without effect. The
   * finder hides whether source is a View, an Activity or a Dialog. The fragment passes its
   * inflated root view, so every id must exist in fragment_community_detail or in a layout it
   * includes.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view is reused for every lookup. findRequiredView does not return null. If the id
    // is missing from the layout it throws, and the quoted text names the field in that error. So
    // a view removed from the layout fails here, when the view is bound, instead of later as a
    // null field.
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    // castView checks the found view against the field type and fails with the same description if
    // the type is wrong. If the layout changes, for example from ImageView to another widget, this
    // line and the field declaration must change together.
    target.img = (ImageView) finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.price_avg_unit, "field 'price_avg_unit'");
    target.price_avg_unit = (TextView) finder.castView(view, R.id.price_avg_unit, "field 'price_avg_unit'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = (TextView) finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.gouprate, "field 'gouprate'");
    target.gouprate = (TextView) finder.castView(view, R.id.gouprate, "field 'gouprate'");
    view = finder.findRequiredView(source, R.id.sale_house_layout, "field 'sale_house_layout'");
    target.sale_house_layout = (LinearLayout) finder.castView(view, R.id.sale_house_layout, "field 'sale_house_layout'");
    view = finder.findRequiredView(source, R.id.sale_house_count_tv, "field 'sale_house_count_tv'");
    target.sale_house_count_tv = (TextView) finder.castView(view, R.id.sale_house_count_tv, "field 'sale_house_count_tv'");
    view = finder.findRequiredView(source, R.id.deal_count_layout, "field 'deal_count_layout'");
    target.deal_count_layout = (LinearLayout) finder.castView(view, R.id.deal_count_layout, "field 'deal_count_layout'");
    view = finder.findRequiredView(source, R.id.deal_count_tv, "field 'deal_count_tv'");
    target.deal_count_tv = (TextView) finder.castView(view, R.id.deal_count_tv, "field 'deal_count_tv'");
    view = finder.findRequiredView(source, R.id.focus_layout, "field 'focus_layout'");
    target.focus_layout = (LinearLayout) finder.castView(view, R.id.focus_layout, "field 'focus_layout'");
    view = finder.findRequiredView(source, R.id.focus_tv, "field 'focus_tv'");
    target.focus_tv = (TextView) finder.castView(view, R.id.focus_tv, "field 'focus_tv'");
    view = finder.findRequiredView(source, R.id.layout_open, "field 'layout_open'");
    target.layout_open = (RelativeLayout) finder.castView(view, R.id.layout_open, "field 'layout_open'");
    view = finder.findRequiredView(source, R.id.tv_open, "field 'tv_open'");
    target.tv_open = (TextView) finder.castView(view, R.id.tv_open, "field 'tv_open'");
    view = finder.findRequiredView(source, R.id.linear_community_price, "field 'linear_community_price'");
    target.linear_community_price = (LinearLayout) finder.castView(view, R.id.linear_community_price, "field 'linear_community_price'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = (TextView) finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = (TextView) finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.tv_building_type, "field 'tv_building_type'");
    target.tv_building_type = (TextView) finder.castView(view, R.id.tv_building_type, "field 'tv_building_type'");
    view = finder.findRequiredView(source, R.id.tv_building_age, "field 'tv_building_age'");
    target.tv_building_age = (TextView) finder.castView(view, R.id.tv_building_age, "field 'tv_building_age'");
    view = finder.findRequiredView(source, R.id.tv_building_green, "field 'tv_building_green'");
    target.tv_building_green = (TextView) finder.castView(view, R.id.tv_building_green, "field 'tv_building_green'");
    view = finder.findRequiredView(source, R.id.tv_building_area, "field 'tv_building_area'");
    target.tv_building_area = (TextView) finder.castView(view, R.id.tv_building_area, "field 'tv_building_area'");
    view = finder.findRequiredView(source, R.id.tv_house_type, "field 'tv_house_type'");
    target.tv_house_type = (TextView) finder.castView(view, R.id.tv_house_type, "field 'tv_house_type'");
    view = finder.findRequiredView(source, R.id.tv_building_person, "field 'tv_building_person'");
    target.tv_building_person = (TextView) finder.castView(view, R.id.tv_building_person, "field 'tv_building_person'");
    view = finder.findRequiredView(source, R.id.tv_building_company, "field 'tv_building_company'");
    target.tv_building_company = (TextView) finder.castView(view, R.id.tv_building_company, "field 'tv_building_company'");
    view = finder.findRequiredView(source, R.id.linear_type_price, "field 'linear_type_price'");
    target.linear_type_price = (LinearLayout) finder.castView(view, R.id.linear_type_price, "field 'linear_type_price'");
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = (ImageView) finder.castView(view, R.id.mapView, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.layout_map, "field 'layout_map'");
    target.layout_map = (RelativeLayout) finder.castView(view, R.id.layout_map, "field 'layout_map'");
    view = finder.findRequiredView(source, R.id.linear_near_community, "field 'linear_near_community'");
    target.linear_near_community = (LinearLayout) finder.castView(view, R.id.linear_near_community, "field 'linear_near_community'");
    // The scroll view is cast to the project's CustomScrollView, so the layout must declare that
    // class at this id and not a plain ScrollView.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (CustomScrollView) finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.layout_near_community, "field 'layout_near_community'");
    target.layout_near_community = (RelativeLayout) finder.castView(view, R.id.layout_near_community, "field 'layout_near_community'");
    view = finder.findRequiredView(source, R.id.linear_map_tags, "field 'linear_map_tags'");
    target.linear_map_tags = (LinearLayout) finder.castView(view, R.id.linear_map_tags, "field 'linear_map_tags'");
    view = finder.findRequiredView(source, R.id.type_layout, "field 'type_layout'");
    target.type_layout = (LinearLayout) finder.castView(view, R.id.type_layout, "field 'type_layout'");
    view = finder.findRequiredView(source, R.id.school_layout, "field 'school_layout'");
    target.school_layout = (LinearLayout) finder.castView(view, R.id.school_layout, "field 'school_layout'");
    view = finder.findRequiredView(source, R.id.school_count_tv, "field 'school_count_tv'");
    target.school_count_tv = (TextView) finder.castView(view, R.id.school_count_tv, "field 'school_count_tv'");
    view = finder.findRequiredView(source, R.id.school_tv, "field 'school_tv'");
    target.school_tv = (TextView) finder.castView(view, R.id.school_tv, "field 'school_tv'");
    view = finder.findRequiredView(source, R.id.bus_layout, "field 'bus_layout'");
    target.bus_layout = (LinearLayout) finder.castView(view, R.id.bus_layout, "field 'bus_layout'");
    view = finder.findRequiredView(source, R.id.bus_count_tv, "field 'bus_count_tv'");
    target.bus_count_tv = (TextView) finder.castView(view, R.id.bus_count_tv, "field 'bus_count_tv'");
    view = finder.findRequiredView(source, R.id.bus_tv, "field 'bus_tv'");
    target.bus_tv = (TextView) finder.castView(view, R.id.bus_tv, "field 'bus_tv'");
    view = finder.findRequiredView(source, R.id.shop_layout, "field 'shop_layout'");
    target.shop_layout = (LinearLayout) finder.castView(view, R.id.shop_layout, "field 'shop_layout'");
    view = finder.findRequiredView(source, R.id.shop_count_tv, "field 'shop_count_tv'");
    target.shop_count_tv = (TextView) finder.castView(view, R.id.shop_count_tv, "field 'shop_count_tv'");
    view = finder.findRequiredView(source, R.id.shop_tv, "field 'shop_tv'");
    target.shop_tv = (TextView) finder.castView(view, R.id.shop_tv, "field 'shop_tv'");
    view = finder.findRequiredView(source, R.id.hospital_layout, "field 'hospital_layout'");
    target.hospital_layout = (LinearLayout) finder.castView(view, R.id.hospital_layout, "field 'hospital_layout'");
    view = finder.findRequiredView(source, R.id.hospital_count_tv, "field 'hospital_count_tv'");
    target.hospital_count_tv = (TextView) finder.castView(view, R.id.hospital_count_tv, "field 'hospital_count_tv'");
    view = finder.findRequiredView(source, R.id.hospital_tv, "field 'hospital_tv'");
    target.hospital_tv = (TextView) finder.castView(view, R.id.hospital_tv, "field 'hospital_tv'");
    // The RadioGroup bound here is the one whose checked-change events later select which market
    // series the chart shows.
    view = finder.findRequiredView(source, R.id.rg_room_type, "field 'rg_room_type'");
    target.rg_room_type = (RadioGroup) finder.castView(view, R.id.rg_room_type, "field 'rg_room_type'");
    // The field name and the id differ here: mChart is bound from R.id.chart. The quoted text uses
    // the field name, so an error message will name mChart.
    view = finder.findRequiredView(source, R.id.chart, "field 'mChart'");
    target.mChart = (MyCombinedChart) finder.castView(view, R.id.chart, "field 'mChart'");
    view = finder.findRequiredView(source, R.id.linear_tags_layout, "field 'linear_tags_layout'");
    target.linear_tags_layout = (LinearLayout) finder.castView(view, R.id.linear_tags_layout, "field 'linear_tags_layout'");
    view = finder.findRequiredView(source, R.id.total_unit_tv, "field 'total_unit_tv'");
    target.total_unit_tv = (TextView) finder.castView(view, R.id.total_unit_tv, "field 'total_unit_tv'");
    view = finder.findRequiredView(source, R.id.unit_tv, "field 'unit_tv'");
    target.unit_tv = (TextView) finder.castView(view, R.id.unit_tv, "field 'unit_tv'");
  }

  /**
   * Sets every view field that bind assigned back to null, so the fragment holds no views after
   * its view is destroyed. After this call, code that reads these fields must check for null.
   * updateSchoolInfo and updateBusInfo do that for school_layout and bus_layout.
   */
  @Override public void unbind(T target) {
    target.img = null;
    target.name = null;
    target.price_avg_unit = null;
    target.price = null;
    target.gouprate = null;
    target.sale_house_layout = null;
    target.sale_house_count_tv = null;
    target.deal_count_layout = null;
    target.deal_count_tv = null;
    target.focus_layout = null;
    target.focus_tv = null;
    target.layout_open = null;
    target.tv_open = null;
    target.linear_community_price = null;
    target.tv_address = null;
    target.tv_money = null;
    target.tv_building_type = null;
    target.tv_building_age = null;
    target.tv_building_green = null;
    target.tv_building_area = null;
    target.tv_house_type = null;
    target.tv_building_person = null;
    target.tv_building_company = null;
    target.linear_type_price = null;
    target.mapView = null;
    target.layout_map = null;
    target.linear_near_community = null;
    target.scrollView = null;
    target.layout_near_community = null;
    target.linear_map_tags = null;
    target.type_layout = null;
    target.school_layout = null;
    target.school_count_tv = null;
    target.school_tv = null;
    target.bus_layout = null;
    target.bus_count_tv = null;
    target.bus_tv = null;
    target.shop_layout = null;
    target.shop_count_tv = null;
    target.shop_tv = null;
    target.hospital_layout = null;
    target.hospital_count_tv = null;
    target.hospital_tv = null;
    target.rg_room_type = null;
    // Once this runs, onCheckedChanged must not be triggered again. It dereferences mChart with no
    // null check.
    target.mChart = null;
    target.linear_tags_layout = null;
    target.total_unit_tv = null;
    target.unit_tv = null;
  }
}
