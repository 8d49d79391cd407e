/*
 * Hides the mask or the popup when its out animation ends, so closing menus disappear only after
 * they finish animating. It tells the two apart by comparing with the bar's shared animation
 * instances and ignores any other animation.
 */
package cn.com.quademex.views.dropDownMenu;

import android.view.View;
import android.view.animation.Animation;

class MenuAnimationListener implements Animation.AnimationListener {
    final DropDownMenuBar menuBar;


    MenuAnimationListener(DropDownMenuBar drawerMenu) {
        menuBar = drawerMenu;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (animation.equals(menuBar.maskOutAnimation)) {
            menuBar.maskView.setVisibility(View.GONE);
        } else if (animation.equals(menuBar.menuOutAnimation)) {
            menuBar.menuPopupView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
