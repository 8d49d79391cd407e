/*
 * Binds the item_price_tv view of a room type cell to ViewHolder.mText, failing if that view is
 * missing, and sets the field back to null on unbind.
 */
package com.ralsanex.fj.options.menus;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsanex.fj.R;

public class HouseTypeMenu$HouseTypeAdapter$ViewHolder$$ViewBinder<T extends HouseTypeMenu.HouseTypeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_price_tv, "field 'mText'");
    target.mText = finder.castView(view, R.id.item_price_tv, "field 'mText'");
  }

  @Override public void unbind(T target) {
    target.mText = null;
  }
}
