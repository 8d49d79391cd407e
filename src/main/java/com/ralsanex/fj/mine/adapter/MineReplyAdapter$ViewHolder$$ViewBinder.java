/*
 * Connects each view of a user-reply row to the matching MineReplyAdapter.ViewHolder field, and
 * disconnects them on unbind. bind looks up each of the nine ids with findRequiredView, which
 * fails with the quoted field description when the row lacks that id. castView then converts the
 * view to the field's type. unbind clears the same nine fields.
 */
package com.ralsanex.fj.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsanex.fj.R;
import com.ralsanex.fj.views.RoundImageView2;

public class MineReplyAdapter$ViewHolder$$ViewBinder<T extends MineReplyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * source is the row view inflated from R.layout.item_mine_reply and passed in by ViewHolder's
   * constructor.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // item_reply_layout is the container that MineReplyAdapter fills with one text line per child
    // reply, so it must be a LinearLayout.
    view = finder.findRequiredView(source, R.id.item_reply_layout, "field 'item_reply_layout'");
    target.item_reply_layout = finder.castView(view, R.id.item_reply_layout, "field 'item_reply_layout'");
    view = finder.findRequiredView(source, R.id.item_reply_title, "field 'item_reply_title'");
    target.item_reply_title = finder.castView(view, R.id.item_reply_title, "field 'item_reply_title'");
    view = finder.findRequiredView(source, R.id.item_reply_header, "field 'item_reply_header'");
    target.item_reply_header = finder.castView(view, R.id.item_reply_header, "field 'item_reply_header'");
    view = finder.findRequiredView(source, R.id.item_reply_name, "field 'item_reply_name'");
    target.item_reply_name = finder.castView(view, R.id.item_reply_name, "field 'item_reply_name'");
    view = finder.findRequiredView(source, R.id.item_reply_time, "field 'item_reply_time'");
    target.item_reply_time = finder.castView(view, R.id.item_reply_time, "field 'item_reply_time'");
    view = finder.findRequiredView(source, R.id.item_reply_type, "field 'item_reply_type'");
    target.item_reply_type = finder.castView(view, R.id.item_reply_type, "field 'item_reply_type'");
    view = finder.findRequiredView(source, R.id.item_reply_iv, "field 'item_reply_iv'");
    target.item_reply_iv = finder.castView(view, R.id.item_reply_iv, "field 'item_reply_iv'");
    // item_user_reply_time holds the reply's own time, separate from item_reply_time, which holds
    // the topic's time.
    view = finder.findRequiredView(source, R.id.item_user_reply_time, "field 'item_user_reply_time'");
    target.item_user_reply_time = finder.castView(view, R.id.item_user_reply_time, "field 'item_user_reply_time'");
    // item_reply_rel must be a RelativeLayout; the adapter puts its click listener on this view.
    view = finder.findRequiredView(source, R.id.item_reply_rel, "field 'item_reply_rel'");
    target.item_reply_rel = finder.castView(view, R.id.item_reply_rel, "field 'item_reply_rel'");
  }

  /**
   * Nulls exactly the nine fields bind assigned, so the holder drops its references to the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.item_reply_layout = null;
    target.item_reply_title = null;
    target.item_reply_header = null;
    target.item_reply_name = null;
    target.item_reply_time = null;
    target.item_reply_type = null;
    target.item_reply_iv = null;
    target.item_user_reply_time = null;
    target.item_reply_rel = null;
  }
}
