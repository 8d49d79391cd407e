/*
 * Keeps HousePhotoShowActivity's photo type label and counter in step with the pager; only page
 * selection is handled, scroll callbacks do nothing.
 */
package com.ralsanex.fj.house.activity;

import android.support.v4.view.ViewPager;

import com.ralsanex.fj.house.bean.HousePicBean;

class HousePhotoPageListener implements ViewPager.OnPageChangeListener {
    final HousePhotoShowActivity activity;

    HousePhotoPageListener(HousePhotoShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.showPhotoType(activity.pics.get(position).getType());
        // The counter is one-based: selecting position 2 of 5 pictures shows 3/5.
        activity.countText.setText((position + 1) + "/" + activity.pics.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
