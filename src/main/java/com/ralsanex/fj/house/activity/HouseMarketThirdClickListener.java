/*
 * Debounced click forwarder: clicks that DebouncingOnClickListener lets through reach doClick,
 * which passes the view unchanged to HouseMarketActivity's onClick.
 */
package com.ralsanex.fj.house.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HouseMarketThirdClickListener extends DebouncingOnClickListener {
    final HouseMarketActivity$$ViewBinder binder;
    final HouseMarketActivity finder;

    HouseMarketThirdClickListener(HouseMarketActivity$$ViewBinder viewBinder, HouseMarketActivity activity) {
        binder = viewBinder;
        finder = activity;
    }

    @Override
    public void doClick(View view) {
        finder.onClick(view);
    }

}
