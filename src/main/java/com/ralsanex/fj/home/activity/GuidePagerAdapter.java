/*
 * Serves the guide activity's page views to a ViewPager, using each view itself as the page key.
 */
package com.ralsanex.fj.home.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages are the views in activity.pages, so the pager must be notified whenever that list
 * changes size.
 */
class GuidePagerAdapter extends PagerAdapter {

    final GuideActivity activity;

    GuidePagerAdapter(final GuideActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matching by identity works because instantiateItem returns the same view it adds.
        return view == object;
    }

    @Override
    public int getCount() {
        return activity.pages.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(activity.pages.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // PagerAdapter's default reports every page as unchanged, so notifyDataSetChanged does not
        // rebuild pages that already exist.
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view returned here is the key that ViewPager later passes to isViewFromObject and
        // destroyItem.
        container.addView(activity.pages.get(position), 0);
        return activity.pages.get(position);
    }
}
