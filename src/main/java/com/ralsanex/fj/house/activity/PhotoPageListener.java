/*
 * Keeps PhotoShowActivity's title and counter labels matched to the selected page; scroll
 * callbacks are left empty.
 */
package com.ralsanex.fj.house.activity;

import android.support.v4.view.ViewPager;

import com.ralsanex.fj.bean.CommunityBean;

class PhotoPageListener implements ViewPager.OnPageChangeListener {
    final PhotoShowActivity activity;

    PhotoPageListener(PhotoShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The title comes from the picture at the same index, so pictures must line up one-to-one
        // with pager pages.
        activity.typeView.setText(activity.pictures.get(position).getTitle());
        activity.countView.setText((position + 1) + "/" + activity.pictures.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
