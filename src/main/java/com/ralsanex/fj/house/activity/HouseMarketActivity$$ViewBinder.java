/*
 * Binds the views of HouseMarketActivity for ButterKnife: bind looks up each required view in the
 * source by its resource id, casts it to the field's declared type and stores it on the target
 * activity. It also attaches a click listener, built from this binder and the target, to the three
 * clickable views. unbind only nulls the same fields again. ButterKnife.bind(this) in the
 * activity's onCreate reaches this class, so every field below is filled before the activity's own
 * setup code reads them.
 */
package com.ralsanex.fj.house.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsanex.fj.R;
import com.ralsanex.fj.views.MyCombinedChart;
import com.ralsanex.fj.views.PagerSlidingTabStrip;

/**
 * Generic over the activity type, so a subclass of HouseMarketActivity can be bound with the same
 * lookups.
 */
public class HouseMarketActivity$$ViewBinder<T extends com.ralsanex.fj.house.activity.HouseMarketActivity>
		implements ButterKnife.ViewBinder<T> {
	/**
	 * Each lookup is a pair: find the view, then cast and assign it. The quoted description text
	 * only labels the failure message if an id is absent from the inflated layout.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails instead of returning null, so a layout without any of these ids
		// stops binding at the first missing one.
		view = finder.findRequiredView(source, R.id.tv_city, "field 'tv_city'");
		target.tv_city = finder.castView(view, R.id.tv_city, "field 'tv_city'");
		view = finder.findRequiredView(source, R.id.tv_month_price, "field 'tv_month_price'");
		target.tv_month_price = finder.castView(view, R.id.tv_month_price, "field 'tv_month_price'");
		view = finder.findRequiredView(source, R.id.tv_avgprice1, "field 'tv_avgprice1'");
		target.tv_avgprice1 = finder.castView(view, R.id.tv_avgprice1, "field 'tv_avgprice1'");
		view = finder.findRequiredView(source, R.id.tv_rate, "field 'tv_rate'");
		target.tv_rate = finder.castView(view, R.id.tv_rate, "field 'tv_rate'");
		// This view is both stored in a field and wired to a listener, which is why its
		// description names the field and the method 'onClick'.
		view = finder.findRequiredView(source, R.id.layout_businiss_price, "field 'layout_businiss_price' and method 'onClick'");
		target.layout_businiss_price = finder.castView(view, R.id.layout_businiss_price, "field 'layout_businiss_price'");
		view.setOnClickListener(new HouseMarketClickListener(this,target));
		view = finder.findRequiredView(source, R.id.linear_chengjiao_price, "field 'linear_chengjiao_price'");
		target.linear_chengjiao_price = finder.castView(view, R.id.linear_chengjiao_price, "field 'linear_chengjiao_price'");
		view = finder.findRequiredView(source, R.id.layout_high_sort, "field 'layout_high_sort' and method 'onClick'");
		target.layout_high_sort = finder.castView(view, R.id.layout_high_sort, "field 'layout_high_sort'");
		view.setOnClickListener(new HouseMarketSecondClickListener(this,target));
		view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
		target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
		view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
		target.pager = finder.castView(view, R.id.pager, "field 'pager'");
		view = finder.findRequiredView(source, R.id.linear_businiss_price, "field 'linear_businiss_price'");
		target.linear_businiss_price = finder.castView(view, R.id.linear_businiss_price, "field 'linear_businiss_price'");
		view = finder.findRequiredView(source, R.id.linear_high_sort, "field 'linear_high_sort'");
		target.linear_high_sort = finder.castView(view, R.id.linear_high_sort, "field 'linear_high_sort'");
		view = finder.findRequiredView(source, R.id.tv_rate_sign, "field 'tv_rate_sign'");
		target.tv_rate_sign = finder.castView(view, R.id.tv_rate_sign, "field 'tv_rate_sign'");
		view = finder.findRequiredView(source, R.id.iv_line1, "field 'iv_line1'");
		target.iv_line1 = finder.castView(view, R.id.iv_line1, "field 'iv_line1'");
		view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
		target.line2 = finder.castView(view, R.id.line2, "field 'line2'");
		// The field is a plain View, so the found view is assigned without a cast.
		view = finder.findRequiredView(source, R.id.bg_view1, "field 'bg_view1'");
		target.bg_view1 = view;
		view = finder.findRequiredView(source, R.id.line4, "field 'line4'");
		target.line4 = finder.castView(view, R.id.line4, "field 'line4'");
		view = finder.findRequiredView(source, R.id.rd_district, "field 'rd_district'");
		target.rd_district = finder.castView(view, R.id.rd_district, "field 'rd_district'");
		view = finder.findRequiredView(source, R.id.rg_room_type, "field 'rg_room_type'");
		target.rg_room_type = finder.castView(view, R.id.rg_room_type, "field 'rg_room_type'");
		view = finder.findRequiredView(source, R.id.chart, "field 'mChart'");
		target.mChart = finder.castView(view, R.id.chart, "field 'mChart'");


		// linear_add has no field on the activity; the binder only finds it to give it a click
		// listener, so unbind has nothing to clear for it.
		view = finder.findRequiredView(source, R.id.linear_add, "method 'onClick'");
		view.setOnClickListener(new HouseMarketThirdClickListener(this,target));
	}

	/**
	 * Nulls exactly the nineteen fields assigned in bind, so the activity holds no view references
	 * afterwards. The click listeners set during bind are not removed here.
	 */
	@Override public void unbind(T target) {
		target.tv_city = null;
		target.tv_month_price = null;
		target.tv_avgprice1 = null;
		target.tv_rate = null;
		target.layout_businiss_price = null;
		target.linear_chengjiao_price = null;
		target.layout_high_sort = null;
		target.tabs = null;
		target.pager = null;
		target.linear_businiss_price = null;
		target.linear_high_sort = null;
		target.tv_rate_sign = null;
		target.iv_line1 = null;
		target.line2 = null;
		target.bg_view1 = null;
		target.line4 = null;
		target.rd_district = null;
		target.rg_room_type = null;
		target.mChart = null;
	}
}
