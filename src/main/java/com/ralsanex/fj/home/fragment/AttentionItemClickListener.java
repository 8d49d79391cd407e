/*
 * Opens the community detail screen for a tapped row in the home fragment's followed-community
 * list, logging an analytics event first. The tapped bean is read straight from the fragment's
 * attention adapter, so the list position must index that adapter's bean list.
 */
package com.ralsanex.fj.home.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralsanex.fj.home.bean.AttentionBean;
import com.ralsanex.fj.house.activity.CommunityDetailActivity;
import com.umeng.analytics.MobclickAgent;

class AttentionItemClickListener implements AdapterView.OnItemClickListener {
    final HomeFragment homeFragment;

    AttentionItemClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MobclickAgent.onEvent(homeFragment.getActivity(), "Home_gz_tap");
        Intent intent = new Intent(homeFragment.getActivity(), CommunityDetailActivity.class);
        // The cast assumes the adapter's list holds AttentionBean items; only the sinaid is passed
        // on to the detail screen.
        intent.putExtra("sinaid", ((AttentionBean) homeFragment.attentionAdapter.getBeans().get(position)).getSinaid());
        homeFragment.getActivity().startActivity(intent);
    }
}
