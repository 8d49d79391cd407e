/*
 * Updates RoomTypePicActivity's labels when a page is selected: the type label always gets the
 * same fixed text and the counter shows the one-based position.
 */
package com.ralsanex.fj.house.activity;

import android.support.v4.view.ViewPager;

class RoomTypePagerListener implements ViewPager.OnPageChangeListener {
    final RoomTypePicActivity activity;

    RoomTypePagerListener(RoomTypePicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.typeView.setText("户型图");
        // E.g. position 0 of 6 pictures shows 1/6.
        activity.countView.setText((position + 1) + "/" + activity.pictures.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
