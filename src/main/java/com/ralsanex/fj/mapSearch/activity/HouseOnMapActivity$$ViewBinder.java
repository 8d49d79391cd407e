/*
 * Binds HouseOnMapActivity's menuBar and mapContentView by id for ButterKnife.bind, and nulls both
 * fields on unbind.
 */
package com.ralsanex.fj.mapSearch.activity;

import butterknife.ButterKnife;

import com.ralsanex.fj.R;

public class HouseOnMapActivity$$ViewBinder<T extends HouseOnMapActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is absent; the string names the field in that error.
        target.menuBar = finder.castView(finder.findRequiredView(source, R.id.house_map_bar, "field 'menuBar'"), R.id.house_map_bar, "field 'menuBar'");
        target.mapContentView = finder.castView(finder.findRequiredView(source, R.id.map_contentView, "field 'mapContentView'"), R.id.map_contentView, "field 'mapContentView'");
    }

    @Override public void unbind(T target) {
        target.menuBar = null;
        target.mapContentView = null;
    }
}
