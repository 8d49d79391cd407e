/*
 * Sets up the area sort tab, which has no dropdown view and reacts only to state changes. The
 * constructor copies the area order options from the shared search options and registers
 * AreaSortItemListener, which reads entries 1 and 2 of that copy. resetArea and refresh return the
 * tab to its default look.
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

public class AreaSortMenu extends DropDownMenuFragment {

    List<ChildBean> areaOrders = new ArrayList<>();  //面积排序条件

    public AreaSortMenu() {
        setUnselectedIcon(R.mipmap.filter_rankdown);
        setTabIcon(R.mipmap.filter_rankdefault);
        setSelectedIcon(R.mipmap.filter_rankup);

        setTextSelectedColor(R.color.price_red);
        setTextUnselectedColor(R.color.price_red);
        // The constructor stops here unless exactly three area order options exist. In that case
        // no state listener is registered, so AreaSortItemListener never indexes a shorter list.
        if (AppContext.searchOptions == null || TextUtils.isEmpty(AppContext.searchOptions.toString())
                || AppContext.searchOptions.getArea_order() == null || AppContext.searchOptions.getArea_order().size() == 0
                || AppContext.searchOptions.getArea_order().size() != 3)
            return ;
        areaOrders.clear();
        areaOrders.addAll(AppContext.searchOptions.getArea_order());
        setOnStateChangedListener(new AreaSortItemListener(this));
    }

    @Override
    protected View onCreateMenuView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected String getTabTitle() {
        return "面积";
    }

    public void refresh() {
        reset();
    }

    public void resetArea() {
        setUnselectedIcon(R.mipmap.filter_rankdefault);
        setTabIcon(R.mipmap.filter_rankdefault);
        setTabText("面积");
    }

}
