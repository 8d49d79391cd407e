/*
 * Forwards each click that passes the inherited debounce to HouseMarketActivity's onClick, the
 * same target used by the other two market click listeners.
 */
package com.ralsanex.fj.house.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HouseMarketSecondClickListener extends DebouncingOnClickListener {
    final HouseMarketActivity$$ViewBinder binder;
    final HouseMarketActivity finder;

    HouseMarketSecondClickListener(HouseMarketActivity$$ViewBinder viewBinder, HouseMarketActivity activity) {
        binder = viewBinder;
        finder = activity;
    }

    @Override
    public void doClick(View view) {
        finder.onClick(view);
    }

}
