/*
 * Connects CommunityNearActivity to its layout. bind looks up the list view and the refresh layout
 * by id, casts each to its field's type and assigns it. unbind sets both fields back to null so
 * the activity stops holding the views.
 */
package com.ralsanex.fj.house.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.ralsanex.fj.R;

public class CommunityNearActivity$$ViewBinder<T extends com.ralsanex.fj.house.activity.CommunityNearActivity> implements ViewBinder<T> {

  @Override public void bind(final Finder finder, final T target, Object source) {
    // findRequiredView fails if the layout has no view with this id, so the activity's layout must
    // contain both ids.
    target.community_near_listview = finder.castView((View) finder.findRequiredView(source, R.id.community_near_listview, "field 'community_near_listview'"), R.id.community_near_listview, "field 'community_near_listview'");
    target.refresh = finder.castView((View) finder.findRequiredView(source, R.id.refresh, "field 'refresh'"), R.id.refresh, "field 'refresh'");
  }

  @Override public void unbind(T target) {
    target.community_near_listview = null;
    target.refresh = null;
  }
}
