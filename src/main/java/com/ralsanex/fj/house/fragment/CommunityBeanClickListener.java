/*
 * On click, records an analytics event and opens CommunityDetailActivity for the CommunityBean
 * given at construction, which need not be the fragment's own community.
 */
package com.ralsanex.fj.house.fragment;

import android.content.Intent;
import android.view.View;

import com.ralsanex.fj.bean.CommunityBean;
import com.ralsanex.fj.house.activity.CommunityDetailActivity;
import com.umeng.analytics.MobclickAgent;

class CommunityBeanClickListener implements View.OnClickListener {
    final CommunityDetailFragment fragment;
    final CommunityBean community;
    CommunityBeanClickListener(CommunityDetailFragment fragment, CommunityBean community) {
        this.fragment = fragment;
        this.community = community;
    }

    @Override
    public void onClick(View v){
        // The event is logged before the intent is built, so the tap is counted even if starting
        // the activity fails.
        MobclickAgent.onEvent(this.fragment.getActivity(), "Xqdetail_zb_tap");

        Intent intent = new Intent(fragment.getActivity(), CommunityDetailActivity.class);
        intent.putExtra("CommunityBean", community);
        fragment.startActivity(intent);
    }
}
