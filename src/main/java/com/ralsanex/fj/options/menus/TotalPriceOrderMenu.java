/*
 * Defines the total-price sort tab, which has no drop-down view. Tapping it cycles through states
 * that TotalPriceSelectListener turns into a sort code. The sort entries are copied from the
 * global search options when the menu is constructed.
 */
package com.ralsanex.fj.options.menus;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.bean.ChildBean;

import java.util.ArrayList;
import java.util.List;

import cn.com.quademex.views.dropDownMenu.DropDownMenuFragment;

public class  TotalPriceOrderMenu extends DropDownMenuFragment{
	
	List<ChildBean> sortItems = new ArrayList<>();

	public TotalPriceOrderMenu() {
		setUnselectedIcon(R.mipmap.filter_rankdown);
		setTabIcon(R.mipmap.filter_rankdefault);
		setSelectedIcon(R.mipmap.filter_rankup);
		setTextSelectedColor(R.color.price_red);
		setTextUnselectedColor(R.color.price_red);

		// The listener is attached only when the price order list holds exactly three entries.
		// Otherwise sortItems stays empty and state changes do nothing.
		if(AppContext.searchOptions != null 
				&& !TextUtils.isEmpty(AppContext.searchOptions.toString())
				&& AppContext.searchOptions.getPrice_order() != null 
				&& AppContext.searchOptions.getPrice_order().size() != 0){
			if(AppContext.searchOptions.getPrice_order().size() == 3){
				sortItems.clear();
				sortItems.addAll(AppContext.searchOptions.getPrice_order());
				setOnStateChangedListener(new TotalPriceSelectListener(this));
			}
		}
	}

	@Override
	protected View onCreateMenuView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	@Override
	protected String getTabTitle() {
		return "总价";
	}
	
	public void refresh(){
		reset();
	}
	
	/**
	 * Restores the default icon for both tab states and the 总价 title without calling reset.
	 */
	public void resetToDefault(){
		setUnselectedIcon(R.mipmap.filter_rankdefault);
		setTabIcon(R.mipmap.filter_rankdefault);
		setTabText("总价");
	}
}
