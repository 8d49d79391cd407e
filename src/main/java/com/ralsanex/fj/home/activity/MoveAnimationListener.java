/*
 * Follows the flight animation of a district between the two grids in DistrictManagerActivity.
 * clickLocked stays true from the start of the animation to its end, and the end step removes the
 * flying view and moves the item's data.
 */
package com.ralsanex.fj.home.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.GridView;

import com.ralsanex.fj.views.DragGrid;

class MoveAnimationListener implements Animation.AnimationListener {

    final DistrictManagerActivity activity;
    final ViewGroup container;
    final View itemView;
    final GridView gridView;

    MoveAnimationListener(DistrictManagerActivity activity, ViewGroup container, View itemView, GridView gridView) {
        this.activity = activity;
        this.container = container;
        this.itemView = itemView;
        this.gridView = gridView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.clickLocked = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // 当动画播放完成后需要进行的操作
        container.removeView(itemView); // 移除界面上正在播放动画的那个view

        // When gridView is a DragGrid, the moved item appears in otherAdapter and leaves
        // userAdapter; otherwise the reverse happens. The target is refreshed before the source
        // drops its hidden item.
        if (gridView instanceof DragGrid) {
            activity.otherAdapter.setShowLastItem(true);// 目标列表显示新加入的项
            activity.otherAdapter.notifyDataSetChanged();
            activity.userAdapter.removeSelected(); // 从原列表移除隐藏的项
        } else {
            activity.userAdapter.setShowLastItem(true);// 目标列表显示新加入的项
            activity.userAdapter.notifyDataSetChanged();
            activity.otherAdapter.removeSelected();
        }
        activity.clickLocked = false; // 动画结束, 可以再次移动
    }
}
