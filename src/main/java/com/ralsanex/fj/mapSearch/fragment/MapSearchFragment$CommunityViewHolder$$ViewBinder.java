/*
 * Binds a CommunityViewHolder's name, name container, price and price-rate views with required
 * lookups, so a layout lacking any of the four ids fails at bind time. unbind nulls all four.
 * createMarkerView then fills the texts and shows or hides the name container and rate depending
 * on the zoom.
 */
package com.ralsanex.fj.mapSearch.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsanex.fj.R;

public class MapSearchFragment$CommunityViewHolder$$ViewBinder<T extends MapSearchFragment.CommunityViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.marker_name_tv, "field 'tvName'"), R.id.marker_name_tv, "field 'tvName'");
    target.layoutName = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.marker_name_layout, "field 'layoutName'"), R.id.marker_name_layout, "field 'layoutName'");
    target.tvPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.marker_price_tv, "field 'tvPrice'"), R.id.marker_price_tv, "field 'tvPrice'");
    target.tvPriceRate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.marker_price_rate_tv, "field 'tvPriceRate'"), R.id.marker_price_rate_tv, "field 'tvPriceRate'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.layoutName = null;
    target.tvPrice = null;
    target.tvPriceRate = null;
  }
}
