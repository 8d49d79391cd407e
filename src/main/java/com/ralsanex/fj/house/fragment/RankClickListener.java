/*
 * Click handler for a rising-rate ranking row in MarketFragment's adapter: it logs an analytics
 * event and opens CommunityDetailActivity with only the row's sinaid, reaching the activity
 * through the adapter's fragment.
 */
package com.ralsanex.fj.house.fragment;

import android.content.Intent;
import android.view.View;

import com.ralsanex.fj.house.activity.CommunityDetailActivity;
import com.ralsanex.fj.house.bean.MarketBean;
import com.umeng.analytics.MobclickAgent;

class RankClickListener implements View.OnClickListener {
    final MarketFragment.MarketAdapter fragmentHolder;
    final MarketBean.RateRise rateRise;
    RankClickListener(MarketFragment.MarketAdapter marketAdapter, MarketBean.RateRise rateRise) {
        this.fragmentHolder = marketAdapter;
        this.rateRise = rateRise;
    }

    @Override
    public void onClick(View v){

        MobclickAgent.onEvent(this.fragmentHolder.fragment.getActivity(), "Home_rank_tap");

        Intent intent = new Intent(fragmentHolder.fragment.getActivity(), CommunityDetailActivity.class);
        intent.putExtra("sinaid",rateRise.getSinaid());
        // Started through the activity; getActivity() returns null once the fragment is detached.
        this.fragmentHolder.fragment.getActivity().startActivity(intent);
    }
}
