/*
 * Connects each view of a topic-post row to the matching HouseFriendAdapter.ViewHolder field, and
 * disconnects them again on unbind. bind looks up every id with findRequiredView, which fails with
 * the quoted field description if the row lacks that id. castView then converts the view to the
 * field's declared type. unbind nulls the same eleven fields, so the holder stops referencing the
 * row's views.
 */
package com.ralsanex.fj.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsanex.fj.R;
import com.ralsanex.fj.views.RoundImageView2;

public class HouseFriendAdapter$ViewHolder$$ViewBinder<T extends HouseFriendAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * source is the row view that ViewHolder's constructor passes to ButterKnife.bind, i.e. a view
   * inflated from R.layout.item_friend, so all eleven ids must exist there.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    // A single local is reused for each lookup; every pair finds a view by id and stores the cast
    // result in the field of the same name.
    View view;
    view = finder.findRequiredView(source, R.id.item_friend_title, "field 'item_friend_title'");
    target.item_friend_title = finder.castView(view, R.id.item_friend_title, "field 'item_friend_title'");
    view = finder.findRequiredView(source, R.id.item_reply_title, "field 'item_reply_title'");
    target.item_reply_title = finder.castView(view, R.id.item_reply_title, "field 'item_reply_title'");
    view = finder.findRequiredView(source, R.id.layout_img, "field 'layout_img'");
    target.layout_img = finder.castView(view, R.id.layout_img, "field 'layout_img'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.img1, "field 'img1'");
    target.img1 = finder.castView(view, R.id.img1, "field 'img1'");
    view = finder.findRequiredView(source, R.id.img2, "field 'img2'");
    target.img2 = finder.castView(view, R.id.img2, "field 'img2'");
    // item_reply_header is cast to RoundImageView2, so the layout must declare that view class for
    // this id or castView fails.
    view = finder.findRequiredView(source, R.id.item_reply_header, "field 'item_reply_header'");
    target.item_reply_header = finder.castView(view, R.id.item_reply_header, "field 'item_reply_header'");
    view = finder.findRequiredView(source, R.id.item_reply_name, "field 'item_reply_name'");
    target.item_reply_name = finder.castView(view, R.id.item_reply_name, "field 'item_reply_name'");
    view = finder.findRequiredView(source, R.id.item_reply_time, "field 'item_reply_time'");
    target.item_reply_time = finder.castView(view, R.id.item_reply_time, "field 'item_reply_time'");
    view = finder.findRequiredView(source, R.id.item_reply_iv, "field 'item_reply_iv'");
    target.item_reply_iv = finder.castView(view, R.id.item_reply_iv, "field 'item_reply_iv'");
    view = finder.findRequiredView(source, R.id.item_reply_type, "field 'item_reply_type'");
    target.item_reply_type = finder.castView(view, R.id.item_reply_type, "field 'item_reply_type'");
  }

  /**
   * Nulls exactly the fields bind set; after this the holder must not be used to update views
   * until it is bound again.
   */
  @Override public void unbind(T target) {
    target.item_friend_title = null;
    target.item_reply_title = null;
    target.layout_img = null;
    target.img = null;
    target.img1 = null;
    target.img2 = null;
    target.item_reply_header = null;
    target.item_reply_name = null;
    target.item_reply_time = null;
    target.item_reply_iv = null;
    target.item_reply_type = null;
  }
}
