/*
 * Opens BaiduMapActivity for the fragment's community when a view is clicked, passing the list
 * position, the community's name and address, and its baidu_x and baidu_y coordinates parsed from
 * strings into doubles.
 */
package com.ralsanex.fj.house.fragment;

import android.content.Intent;
import android.view.View;

import com.ralsanex.fj.house.activity.BaiduMapActivity;

class BaiduMapClickListener implements View.OnClickListener {
    final CommunityDetailFragment fragment;
    final int position;
    BaiduMapClickListener(CommunityDetailFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v){

        Intent intent = new Intent(fragment.getActivity(), BaiduMapActivity.class);
        intent.putExtra("position", position);
        // Double.parseDouble throws NumberFormatException on a non-numeric coordinate string and
        // NullPointerException on null, so the click fails before the activity starts.
        intent.putExtra("baidu_x", Double.parseDouble(fragment.community.getBaidu_x()));
        intent.putExtra("baidu_y", Double.parseDouble(fragment.community.getBaidu_y()));
        intent.putExtra("name", fragment.community.getCommunityname());
        intent.putExtra("content", fragment.community.getCommunityaddress());

        fragment.startActivity(intent);
    }
}
