/*
 * Forwards each click that passes the debounce inherited from DebouncingOnClickListener to
 * HouseMarketActivity's onClick, passing the clicked view unchanged.
 */
package com.ralsanex.fj.house.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HouseMarketClickListener extends DebouncingOnClickListener {
    final HouseMarketActivity$$ViewBinder binder;
    final HouseMarketActivity finder;

    HouseMarketClickListener(HouseMarketActivity$$ViewBinder viewBinder, HouseMarketActivity activity) {
        binder = viewBinder;
        finder = activity;
    }

    @Override
    public void doClick(View view) {
        finder.onClick(view);
    }

}
