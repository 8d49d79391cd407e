/*
 * Connects the views of a CommunityFragment layout to its fields and attaches click listeners to
 * the detail, find-agent and close controls. bind finds each view by id in source and casts it to
 * the field type. unbind nulls the fields again once the view is gone. The close icon is bound
 * only for its click, so there is no field for unbind to clear.
 */
package com.ralsanex.fj.mapSearch.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsanex.fj.R;

/**
 * The binder writes package-private fields of the fragment, so it must stay in the same package.
 */
public class CommunityFragment$$ViewBinder<T extends CommunityFragment>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.community_dialog_name_tv, "field 'name_tv'");
    target.name_tv = (TextView) finder.castView(view, R.id.community_dialog_name_tv, "field 'name_tv'");
    view = finder.findRequiredView(source, R.id.community_dialog_price_tv, "field 'price_tv'");
    target.price_tv = (TextView) finder.castView(view, R.id.community_dialog_price_tv, "field 'price_tv'");
    view = finder.findRequiredView(source, R.id.community_dialog_ratio_tv, "field 'ratio_tv'");
    target.ratio_tv = (TextView) finder.castView(view, R.id.community_dialog_ratio_tv, "field 'ratio_tv'");
    view = finder.findRequiredView(source, R.id.community_dialog_deal_tv, "field 'deal_tv'");
    target.deal_tv = (TextView) finder.castView(view, R.id.community_dialog_deal_tv, "field 'deal_tv'");
    view = finder.findRequiredView(source, R.id.community_dialog_tag_tv, "field 'tag_tv'");
    target.tag_tv = (TextView) finder.castView(view, R.id.community_dialog_tag_tv, "field 'tag_tv'");
    view = finder.findRequiredView(source, R.id.community_dialog_detail_btn, "field 'detail_btn' and method 'onClick'");
    target.detail_btn = (TextView) finder.castView(view, R.id.community_dialog_detail_btn, "field 'detail_btn'");
    // Each control gets its own listener class, built with this binder and the target fragment.
    view.setOnClickListener(new com.ralsanex.fj.mapSearch.fragment.CommunityClickListener(this,target));
    view = finder.findRequiredView(source, R.id.community_dialog_find_agent_btn, "field 'find_agent_btn' and method 'onClick'");
    target.find_agent_btn = (TextView) finder.castView(view, R.id.community_dialog_find_agent_btn, "field 'find_agent_btn'");
    view.setOnClickListener(new com.ralsanex.fj.mapSearch.fragment.CommunityClickListenerTwo(this,target));
    view = finder.findRequiredView(source, R.id.community_dialog_room_price_lv, "field 'room_price_lv'");
    target.room_price_lv = (ListView) finder.castView(view, R.id.community_dialog_room_price_lv, "field 'room_price_lv'");
    view = finder.findRequiredView(source, R.id.community_dialog_room_price_empty, "field 'tvPriceEmpty'");
    target.tvPriceEmpty = (TextView) finder.castView(view, R.id.community_dialog_room_price_empty, "field 'tvPriceEmpty'");
    view = finder.findRequiredView(source, R.id.community_dialog_deal_unit_tv, "field 'deal_unit_tv'");
    target.deal_unit_tv = (TextView) finder.castView(view, R.id.community_dialog_deal_unit_tv, "field 'deal_unit_tv'");
    view = finder.findRequiredView(source, R.id.community_dialog_tag_unit_tv, "field 'tag_unit_tv'");
    target.tag_unit_tv = (TextView) finder.castView(view, R.id.community_dialog_tag_unit_tv, "field 'tag_unit_tv'");
    // Only a listener is attached here; no field holds the close icon.
    view = finder.findRequiredView(source, R.id.community_dialog_close_iv, "method 'onClick'");
    view.setOnClickListener(new com.ralsanex.fj.mapSearch.fragment.CommunityClickListenerThree(this,target));
  }

  /**
   * The close icon is missing from this list because bind stores no field for it.
   */
  @Override public void unbind(T target) {
    target.name_tv = null;
    target.price_tv = null;
    target.ratio_tv = null;
    target.deal_tv = null;
    target.tag_tv = null;
    target.detail_btn = null;
    target.find_agent_btn = null;
    target.room_price_lv = null;
    target.tvPriceEmpty = null;
    target.deal_unit_tv = null;
    target.tag_unit_tv = null;
  }
}
