/*
 * Binds AttentionCommunityAdapter.ViewHolder's fields to the views in a row layout and releases
 * them again. bind looks up each field's view by its resource id with findRequiredView and casts
 * it with castView. ButterKnife.bind in the holder's constructor reaches this class. unbind nulls
 * the same eleven fields, so the holder stops referring to the row's views.
 */
package com.ralsanex.fj.attention.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsanex.fj.R;

public class AttentionCommunityAdapter$ViewHolder$$ViewBinder<T extends AttentionCommunityAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The field name strings are only used in ButterKnife's error messages when an id is missing or
   * the view has the wrong type. Either case throws, so the layout must contain every id listed
   * here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = (ImageView) finder.castView(view, R.id.img, "field 'img'");
    view = (View) finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
    view = (View) finder.findRequiredView(source, R.id.esf_count, "field 'esf_count'");
    target.esf_count = (TextView) finder.castView(view, R.id.esf_count, "field 'esf_count'");
    view = (View) finder.findRequiredView(source, R.id.rec_count, "field 'rec_count'");
    target.rec_count = (TextView) finder.castView(view, R.id.rec_count, "field 'rec_count'");
    view = (View) finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = (TextView) finder.castView(view, R.id.address, "field 'address'");
    view = (View) finder.findRequiredView(source, R.id.price_unit, "field 'price_unit'");
    target.price_unit = (TextView) finder.castView(view, R.id.price_unit, "field 'price_unit'");
    view = (View) finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = (TextView) finder.castView(view, R.id.price, "field 'price'");
    view = (View) finder.findRequiredView(source, R.id.gouprate, "field 'gouprate'");
    target.gouprate = (TextView) finder.castView(view, R.id.gouprate, "field 'gouprate'");
    view = (View) finder.findRequiredView(source, R.id.tv_buy_price, "field 'tv_buy_price'");
    target.tv_buy_price = (TextView) finder.castView(view, R.id.tv_buy_price, "field 'tv_buy_price'");
    view = (View) finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel'");
    target.tv_cancel = (TextView) finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
    view = (View) finder.findRequiredView(source, R.id.tv_edit, "field 'tv_edit'");
    target.tv_edit = (TextView) finder.castView(view, R.id.tv_edit, "field 'tv_edit'");
  }

  /**
   * The list of fields must match the ones assigned in bind; a field added to one method and not
   * the other stays stale after unbinding.
   */
  @Override public void unbind(T target) {
    target.img = null;
    target.name = null;
    target.esf_count = null;
    target.rec_count = null;
    target.address = null;
    target.price_unit = null;
    target.price = null;
    target.gouprate = null;
    target.tv_buy_price = null;
    target.tv_cancel = null;
    target.tv_edit = null;
  }
}
