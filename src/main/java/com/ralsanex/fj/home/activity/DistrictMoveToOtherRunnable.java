/*
 * Starts the flight of a tapped district from the othergridview side toward the user grid. It
 * takes the window position of the user grid's last visible child as the end point, hides the item
 * at position in otherAdapter and hands both points to animateItem.
 */
package com.ralsanex.fj.home.activity;

import android.widget.ImageView;

import com.ralsanex.fj.home.bean.DistrictBean;

class DistrictMoveToOtherRunnable implements Runnable {

    final DistrictManagerActivity activity;
    final int position;
    final ImageView imageView;
    final int[] location;
    final DistrictBean bean;

    DistrictMoveToOtherRunnable(DistrictManagerActivity activity, int position, ImageView imageView, int[] location, DistrictBean bean) {
        this.activity = activity;
        this.position = position;
        this.imageView = imageView;
        this.location = location;
        this.bean = bean;
    }

    @Override
    public void run() {
        try {
            int[] end_location = new int[2];// 获取终点的坐标
            // Any exception here, such as getChildAt returning null, skips the animation without
            // notice.
            activity.usergridview.getChildAt(
                    activity.usergridview.getLastVisiblePosition())
                    .getLocationInWindow(end_location);
            activity.otherAdapter.setSelectedPosition(position);// 隐藏当前选中对象
            activity.animateItem(imageView, location, end_location, bean,activity.othergridview);
        } catch (Exception localException) {
        }
    }
}
