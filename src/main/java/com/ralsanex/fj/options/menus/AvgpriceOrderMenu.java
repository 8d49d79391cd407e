/*
 * Defines a sort tab that has no drop-down panel. Tapping it cycles through states, and a separate
 * listener turns each state into an average-price order by swapping the tab text and the submitted
 * item. The order list comes from the global search options and is cached when the tab title is
 * requested.
 */
package com.ralsanex.fj.options.menus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.search.bean.OptionsBean;

import java.util.List;

import cn.com.quademex.views.dropDownMenu.DropDownMenuFragment;

/**
 * Sort toggle with no drop-down view, since onCreateMenuView returns null. State changes are
 * handled by AvgpriceOrderSelectListener.
 */
public class AvgpriceOrderMenu extends DropDownMenuFragment {

	/**
	 * Assigned only in getTabTitle, so the state listener depends on that call having run. The
	 * listener reads entries 1 and 2, so the list needs at least three entries.
	 */
	List<OptionsBean.AvgpriceOrder> avgpriceOrders;
	public AvgpriceOrderMenu() {
		setupMenu();
	};

	private void setupMenu(){
		setUnselectedIcon(R.mipmap.filter_rankdown);
		setTabIcon(R.mipmap.filter_rankdefault);
		setSelectedIcon(R.mipmap.filter_rankup);
		setTextSelectedColor(R.color.price_red);
		setTextUnselectedColor(R.color.price_red);
        setOnStateChangedListener(new AvgpriceOrderSelectListener(this));
	}

	@Override
	protected View onCreateMenuView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	@Override
	protected String getTabTitle() {
		avgpriceOrders = AppContext.searchOptions.getAvgprice_order();
		return avgpriceOrders.get(0).getName();
	}

	public void resetDisplay(){
		setTextDefaultColor(getResources().getColor(R.color.black));
		reset();
	}
	
}
