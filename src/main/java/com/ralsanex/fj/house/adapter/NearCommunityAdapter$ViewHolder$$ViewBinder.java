/*
 * Binds a NearCommunityAdapter row. bind looks up eight views by resource id, casts each to its
 * holder field's type and stores it; unbind sets the same eight fields to null. Each lookup is
 * required, so a layout missing one of these ids makes bind fail instead of leaving a field null.
 */
package com.ralsanex.fj.house.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsanex.fj.R;

/**
 * Typed on the holder, so ButterKnife can apply it to NearCommunityAdapter.ViewHolder and its
 * subclasses.
 */
public class NearCommunityAdapter$ViewHolder$$ViewBinder<T extends NearCommunityAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    // The quoted name identifies the field in the error raised if the id is missing or the found
    // view cannot be cast to it.
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.esf_count, "field 'esf_count'");
    target.esf_count = finder.castView(view, R.id.esf_count, "field 'esf_count'");
    view = finder.findRequiredView(source, R.id.rec_count, "field 'rec_count'");
    target.rec_count = finder.castView(view, R.id.rec_count, "field 'rec_count'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.price_unit, "field 'price_unit'");
    target.price_unit = finder.castView(view, R.id.price_unit, "field 'price_unit'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.gouprate, "field 'gouprate'");
    target.gouprate = finder.castView(view, R.id.gouprate, "field 'gouprate'");
  }

  /**
   * Releases the row's views so the holder stops referencing them.
   */
  @Override
  public void unbind(T target) {
    target.img = null;
    target.name = null;
    target.esf_count = null;
    target.rec_count = null;
    target.address = null;
    target.price_unit = null;
    target.price = null;
    target.gouprate = null;
  }
}
