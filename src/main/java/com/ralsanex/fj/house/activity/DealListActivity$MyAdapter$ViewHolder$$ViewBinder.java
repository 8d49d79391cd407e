/*
 * Fills a DealListActivity row holder from one inflated row view. bind looks up ten views by id:
 * the month header block, the house info block and eight text views. The two blocks are kept as
 * plain Views, while each text view is cast to its field's TextView type. unbind sets all ten
 * fields back to null. Every lookup is required, so a row layout that lacks any of these ids
 * cannot be bound.
 */
package com.ralsanex.fj.house.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.ralsanex.fj.R;

public class DealListActivity$MyAdapter$ViewHolder$$ViewBinder<T extends DealListActivity.MyAdapter.ViewHolder> implements ViewBinder<T> {

  @Override public void bind(final Finder finder, final T target, Object source) {
    // The field's type is View, so findRequiredView's result is assigned without a castView check.
    target.layout_month = (View) finder.findRequiredView(source, R.id.layout_month, "field 'layout_month'");
    target.layout_house_info = (View) finder.findRequiredView(source, R.id.layout_house_info, "field 'layout_house_info'");
    // castView checks the found view against the field's declared type; here that is TextView, as
    // it is for all eight tv_ fields.
    target.tv_month = finder.castView((View) finder.findRequiredView(source, R.id.tv_month, "field 'tv_month'"), R.id.tv_month, "field 'tv_month'");
    target.tv_day = finder.castView((View) finder.findRequiredView(source, R.id.tv_day, "field 'tv_day'"), R.id.tv_day, "field 'tv_day'");
    target.tv_room_type = finder.castView((View) finder.findRequiredView(source, R.id.tv_room_type, "field 'tv_room_type'"), R.id.tv_room_type, "field 'tv_room_type'");
    target.tv_floor = finder.castView((View) finder.findRequiredView(source, R.id.tv_floor, "field 'tv_floor'"), R.id.tv_floor, "field 'tv_floor'");
    target.tv_orientation = finder.castView((View) finder.findRequiredView(source, R.id.tv_orientation, "field 'tv_orientation'"), R.id.tv_orientation, "field 'tv_orientation'");
    target.tv_area = finder.castView((View) finder.findRequiredView(source, R.id.tv_area, "field 'tv_area'"), R.id.tv_area, "field 'tv_area'");
    target.tv_price = finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'"), R.id.tv_price, "field 'tv_price'");
    target.tv_unit_price = finder.castView((View) finder.findRequiredView(source, R.id.tv_unit_price, "field 'tv_unit_price'"), R.id.tv_unit_price, "field 'tv_unit_price'");
  }

  @Override public void unbind(T target) {
    // Clears exactly the ten fields assigned in bind.
    target.layout_month = null;
    target.layout_house_info = null;
    target.tv_month = null;
    target.tv_day = null;
    target.tv_room_type = null;
    target.tv_floor = null;
    target.tv_orientation = null;
    target.tv_area = null;
    target.tv_price = null;
    target.tv_unit_price = null;
  }
}
