/*
 * Keeps the image viewer's counter in step with the pager: each selected page shows as its
 * one-based position over the picture total, e.g. position 2 of 5 reads "3/5".
 */
package com.ralsanex.fj.mine.activity;

import android.support.v4.view.ViewPager;

class PostImagePageListener implements ViewPager.OnPageChangeListener{
    final PostImageShowActivity activity;

    PostImagePageListener(PostImageShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.countView.setText((position + 1) + "/" + activity.pics.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
