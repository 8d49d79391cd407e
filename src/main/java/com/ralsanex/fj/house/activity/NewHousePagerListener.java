/*
 * Updates NewHouseDetailActivity's picture counter when the pager selects a page; the other
 * callbacks do nothing.
 */
package com.ralsanex.fj.house.activity;

import android.support.v4.view.ViewPager;

class NewHousePagerListener implements ViewPager.OnPageChangeListener {
    final NewHouseDetailActivity activity;

    NewHousePagerListener(NewHouseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // One-based: position 0 with 4 rolling pictures shows 1/4; the total is read from
        // houseBean on each selection.
        activity.tv_pic_count.setText((position + 1) + "/" + activity.houseBean.getRollpic().size());

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
