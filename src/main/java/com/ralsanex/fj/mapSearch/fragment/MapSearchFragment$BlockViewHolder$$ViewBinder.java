/*
 * Binds a BlockViewHolder's name and price text views through required lookups. The layout they
 * come from is shared by district and block markers, so each new holder built in createMarkerView
 * runs one bind. unbind nulls both fields.
 */
package com.ralsanex.fj.mapSearch.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsanex.fj.R;

public class MapSearchFragment$BlockViewHolder$$ViewBinder<T extends MapSearchFragment.BlockViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.marker_name, "field 'tvName'"), R.id.marker_name, "field 'tvName'");
    target.tvPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.marker_price, "field 'tvPrice'"), R.id.marker_price, "field 'tvPrice'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvPrice = null;
  }
}
