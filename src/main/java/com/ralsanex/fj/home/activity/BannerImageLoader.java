/*
 * Fills each banner page by passing its model, as an image address string, and the page view, as
 * an ImageView, to a new ImageLoaderHelper; any other model or view type throws
 * ClassCastException.
 */
package com.ralsanex.fj.home.activity;

import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import cn.com.quademex.utils.ImageLoaderHelper;

class BannerImageLoader implements BGABanner.Adapter {

    final BuyHouseNewsActivity activity;

    BannerImageLoader(BuyHouseNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void fillBannerItem(BGABanner banner, View view, Object model, int position) {
        new ImageLoaderHelper(activity)
                .displayImage((String) model, (ImageView) view);
    }
}
