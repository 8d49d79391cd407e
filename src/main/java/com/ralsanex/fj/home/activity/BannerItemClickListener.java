/*
 * Opens the target of a tapped banner page by the type of the matching entry in the activity's
 * bannerPics. "html" opens MyWebViewActivity with a fixed title, the entry's URL and sharing on,
 * "news" opens BuyHouseNewsDetailActivity with the entry's id, and any other type does nothing.
 */
package com.ralsanex.fj.home.activity;

import android.content.Intent;
import android.view.View;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.ralsanex.fj.utils.MyWebViewActivity;

class BannerItemClickListener implements BGABanner.Delegate {

    final BuyHouseNewsActivity activity;

    BannerItemClickListener(BuyHouseNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBannerItemClick(BGABanner banner, View view, Object model, int position) {

        // Indexes bannerPics by position rather than using model, so bannerPics must be in the
        // same order as the banner's pages.
        if ("html".equals(activity.bannerPics.get(position).getMtype())) {

            Intent webutil = new Intent(activity, MyWebViewActivity.class);
            webutil.putExtra("housetitle", "购房资讯");
            webutil.putExtra("houseurl", activity.bannerPics.get(position).getUrl());
            webutil.putExtra("isShare", true);
            activity.startActivity(webutil);

        } else if ("news".equals(activity.bannerPics.get(position).getMtype())) {// 资讯类型打开详情页
            Intent newsdetail = new Intent(activity, BuyHouseNewsDetailActivity.class);
            newsdetail.putExtra("id", activity.bannerPics.get(position).getId());
            activity.startActivity(newsdetail);
        }

    }
}
