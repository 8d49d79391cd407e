/*
 * Switches the home title's city label between two looks in response to FixScrollView callbacks.
 * onScrollPast makes it black with a black arrow, and onScrollBack restores white text with the
 * down arrow. Both callbacks assume tv_choose_city is already bound.
 */
package com.ralsanex.fj.home.fragment;

import android.graphics.drawable.Drawable;

import com.ralsanex.fj.R;
import com.ralsanex.fj.views.FixScrollView;

class HomeScrollListener extends FixScrollView.ScrollListener {
    final HomeFragment homeFragment;

    HomeScrollListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onScrollPast() {
        // 标题切换为黑色
        Drawable drawable = homeFragment.getActivity().getResources().getDrawable(R.mipmap.arrow_black);
        homeFragment.tv_choose_city.setTextColor(homeFragment.getResources().getColor(R.color.black));
        // The arrow goes on the right; passing null for left, top and bottom removes any drawables
        // there.
        homeFragment.tv_choose_city.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    @Override
    public void onScrollBack() {
        // 标题恢复为白色
        Drawable drawable = homeFragment.getActivity().getResources().getDrawable(R.mipmap.home_arrow_down);
        homeFragment.tv_choose_city.setTextColor(homeFragment.getResources().getColor(R.color.white));
        homeFragment.tv_choose_city.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }
}
