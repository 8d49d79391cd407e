/*
 * Wires HomeFragment's views for ButterKnife. bind finds each required view by id in source, casts
 * it into the same-named field of target, and gives every clickable view its own debouncing
 * listener that calls target.onBindClick. unbind sets the stored fields back to null.
 * ButterKnife.bind in onCreateView runs bind and ButterKnife.unbind in onDestroyView runs unbind,
 * so the fields are usable only between those two calls. findRequiredView fails with an exception
 * if an id is missing from the inflated layout, so every id here must exist in fragment_home.
 */
package com.ralsanex.fj.home.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsanex.fj.R;
import com.ralsanex.fj.views.FixScrollView;
import com.ralsanex.fj.views.PagerSlidingTabStrip;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings appear only in the error raised for a missing view, or from castView
   * for a view whose type does not match the field. A field type changed in HomeFragment must
   * still match the layout's widget.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    // tv_choose_city is both stored and clickable, so the looked-up view gets a field and a
    // listener.
    view = finder.findRequiredView(source, R.id.tv_choose_city, "field 'tv_choose_city' and method 'onBindClick'");
    target.tv_choose_city = finder.castView(view, R.id.tv_choose_city, "field 'tv_choose_city'");
    view.setOnClickListener(new ChooseCityClickListener(this, target));
    view = finder.findRequiredView(source, R.id.gv_attention, "field 'gv_attention'");
    target.gv_attention = finder.castView(view, R.id.gv_attention, "field 'gv_attention'");
    view = finder.findRequiredView(source, R.id.vp_ranking_tabs, "field 'vp_ranking_tabs'");
    target.vp_ranking_tabs = finder.castView(view, R.id.vp_ranking_tabs, "field 'vp_ranking_tabs'");
    view = finder.findRequiredView(source, R.id.vp_ranking, "field 'vp_ranking'");
    target.vp_ranking = finder.castView(view, R.id.vp_ranking, "field 'vp_ranking'");
    view = finder.findRequiredView(source, R.id.tv_mouth, "field 'tv_mouth'");
    target.tv_mouth = finder.castView(view, R.id.tv_mouth, "field 'tv_mouth'");
    view = finder.findRequiredView(source, R.id.tv_average_price, "field 'tv_average_price'");
    target.tv_average_price = finder.castView(view, R.id.tv_average_price, "field 'tv_average_price'");
    view = finder.findRequiredView(source, R.id.tv_ranking, "field 'tv_ranking'");
    target.tv_ranking = finder.castView(view, R.id.tv_ranking, "field 'tv_ranking'");
    view = finder.findRequiredView(source, R.id.tv_chengjiao, "field 'tv_chengjiao'");
    target.tv_chengjiao = finder.castView(view, R.id.tv_chengjiao, "field 'tv_chengjiao'");
    view = finder.findRequiredView(source, R.id.tv_chengjiao_unit, "field 'tv_chengjiao_unit'");
    target.tv_chengjiao_unit = finder.castView(view, R.id.tv_chengjiao_unit, "field 'tv_chengjiao_unit'");
    view = finder.findRequiredView(source, R.id.linear_last_month, "field 'linear_last_month'");
    target.linear_last_month = finder.castView(view, R.id.linear_last_month, "field 'linear_last_month'");
    view = finder.findRequiredView(source, R.id.rd_district, "field 'rd_district'");
    target.rd_district = finder.castView(view, R.id.rd_district, "field 'rd_district'");
    // These three fields are plain View, so they are assigned without castView.
    view = finder.findRequiredView(source, R.id.include_attention, "field 'include_attention'");
    target.include_attention = view;
    view = finder.findRequiredView(source, R.id.search_layout, "field 'search_layout'");
    target.search_layout = view;
    view = finder.findRequiredView(source, R.id.statusbar, "field 'statusbar'");
    target.statusbar = view;
    // From here on the views are click targets only and are never stored. Making another view
    // clickable needs a lookup and listener here, its id in the @OnClick list, and a case in
    // onBindClick.
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onBindClick'");
    ((View) view).setOnClickListener(new SearchClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_detail, "method 'onBindClick'");
    ((View) view).setOnClickListener(new DetailClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_ranking_more, "method 'onBindClick'");
    ((View) view).setOnClickListener(new RankingMoreClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_map, "method 'onBindClick'");
    ((View) view).setOnClickListener(new MapClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_community, "method 'onBindClick'");
    ((View) view).setOnClickListener(new CommunityClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_zihun, "method 'onBindClick'");
    ((View) view).setOnClickListener(new ZihunClickListener(this, target));
    view = finder.findRequiredView(source, R.id.linear_add, "method 'onBindClick'");
    ((View) view).setOnClickListener(new AddClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_manager, "method 'onBindClick'");
    ((View) view).setOnClickListener(new ManagerClickListener(this, target));
  }

  /**
   * Only the fields set in bind are cleared. Click-only views never had a field, so there is
   * nothing to reset for them. After this call, any use of these fields in HomeFragment meets
   * null.
   */
  @Override public void unbind(T target) {
    target.scrollview = null;
    target.tv_choose_city = null;
    target.gv_attention = null;
    target.vp_ranking_tabs = null;
    target.vp_ranking = null;
    target.tv_mouth = null;
    target.tv_average_price = null;
    target.tv_ranking = null;
    target.tv_chengjiao = null;
    target.tv_chengjiao_unit = null;
    target.linear_last_month = null;
    target.rd_district = null;
    target.include_attention = null;
    target.search_layout = null;
    target.statusbar = null;
  }
}
