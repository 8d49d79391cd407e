/*
 * Binds PositionNearActivity's lvPositionNear list by id during ButterKnife.bind, failing when the
 * view is missing, and clears the field on unbind.
 */
package com.ralsanex.fj.mapSearch.activity;

import butterknife.ButterKnife;

import com.ralsanex.fj.R;

public class PositionNearActivity$$ViewBinder<T extends PositionNearActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.lvPositionNear = finder.castView(finder.findRequiredView(source, R.id.lv_position_near, "field 'lvPositionNear'"), R.id.lv_position_near, "field 'lvPositionNear'");
    }

    @Override public void unbind(T target) {
        target.lvPositionNear = null;
    }
}
