/*
 * Binds a CommentAdapter row to its ViewHolder. bind looks up thirteen views by resource id, casts
 * each to its field's type and stores it in the matching holder field. unbind sets those same
 * fields back to null. Every lookup is required, so a row layout lacking any of these ids makes
 * bind fail rather than leave a field null.
 */
package com.ralsanex.fj.house.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsanex.fj.R;

/**
 * Generic over the holder type, so ButterKnife can apply it to CommentAdapter.ViewHolder or a
 * subclass of it.
 */
public class CommentAdapter$ViewHolder$$ViewBinder<T extends CommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local View is reused for each lookup before it is cast into its field.
    View view;
    // The quoted text names the field in the error thrown when the id is missing. castView
    // likewise reports that field if the found view cannot be cast to its declared type.
    view = finder.findRequiredView(source, R.id.iv_roundview, "field 'iv_roundview'");
    target.iv_roundview = finder.castView(view, R.id.iv_roundview, "field 'iv_roundview'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.ratingBar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'");
    target.tv_desc = finder.castView(view, R.id.tv_desc, "field 'tv_desc'");
    view = finder.findRequiredView(source, R.id.layout_img, "field 'layout_img'");
    target.layout_img = finder.castView(view, R.id.layout_img, "field 'layout_img'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.img1, "field 'img1'");
    target.img1 = finder.castView(view, R.id.img1, "field 'img1'");
    view = finder.findRequiredView(source, R.id.img2, "field 'img2'");
    target.img2 = finder.castView(view, R.id.img2, "field 'img2'");
    view = finder.findRequiredView(source, R.id.tags, "field 'tags'");
    target.tags = finder.castView(view, R.id.tags, "field 'tags'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'");
    target.tv_number = finder.castView(view, R.id.tv_number, "field 'tv_number'");
    view = finder.findRequiredView(source, R.id.cb_like, "field 'cb_like'");
    target.cb_like = finder.castView(view, R.id.cb_like, "field 'cb_like'");
    view = finder.findRequiredView(source, R.id.thumb_layout, "field 'thumb_layout'");
    target.thumb_layout = finder.castView(view, R.id.thumb_layout, "field 'thumb_layout'");
  }

  /**
   * Clears every reference that bind set, so the holder no longer keeps the row's views alive.
   */
  @Override
  public void unbind(T target) {
    target.iv_roundview = null;
    target.tv_name = null;
    target.ratingBar = null;
    target.tv_time = null;
    target.tv_desc = null;
    target.layout_img = null;
    target.img = null;
    target.img1 = null;
    target.img2 = null;
    target.tags = null;
    target.tv_number = null;
    target.cb_like = null;
    target.thumb_layout = null;
  }
}
