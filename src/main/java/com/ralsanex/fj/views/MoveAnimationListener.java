/*
 * Drives DragGrid's drag fields from the move animations: moveDisabled is set as each animation
 * starts and cleared only by the one whose text matches grid.animationInfo.
 */
package com.ralsanex.fj.views;

import android.view.animation.Animation;

import com.ralsanex.fj.home.adapter.DistrictAdapter;

/**
 * Ends one step of a DragGrid drag. Moves are blocked while the items slide; when the animation of
 * the item landing on the drop position ends, the adapter swaps the dragged district to the drop
 * position and the drag goes on from there.
 */
class MoveAnimationListener implements Animation.AnimationListener {

    final DragGrid grid;

    MoveAnimationListener(DragGrid grid) {
        this.grid = grid;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        grid.moveDisabled = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Any other animation that ends leaves moveDisabled set; only the matching one completes
        // the step.
        if (animation.toString().equalsIgnoreCase(grid.animationInfo)) {
            // The cast requires the grid's adapter to be a DistrictAdapter.
            DistrictAdapter adapter = (DistrictAdapter) grid.getAdapter();
            adapter.exchange(grid.lastPosition, grid.dropPosition);
            grid.lastPosition = grid.dropPosition;
            grid.dragPosition = grid.dropPosition;
            grid.moveDisabled = false;
        }
    }
}
