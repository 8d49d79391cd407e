/*
 * Binds the three text views of a CommunityPriceAdapter row, looked up by id, into mTvBlock,
 * mTvPerPrice and mTvTotalPrice, and clears those fields again in unbind. A missing id makes bind
 * fail instead of leaving a field null.
 */
package com.ralsanex.fj.house.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsanex.fj.R;

public class CommunityPriceAdapter$ViewHolder$$ViewBinder<T extends CommunityPriceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name appears in the error raised when the id is absent or the view cannot
    // be cast to the field's type.
    view = finder.findRequiredView(source, R.id.tv_block, "field 'mTvBlock'");
    target.mTvBlock = finder.castView(view, R.id.tv_block, "field 'mTvBlock'");
    view = finder.findRequiredView(source, R.id.tv_per_price, "field 'mTvPerPrice'");
    target.mTvPerPrice = finder.castView(view, R.id.tv_per_price, "field 'mTvPerPrice'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'mTvTotalPrice'");
    target.mTvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'mTvTotalPrice'");
  }

  @Override
  public void unbind(T target) {
    target.mTvBlock = null;
    target.mTvPerPrice = null;
    target.mTvTotalPrice = null;
  }
}
