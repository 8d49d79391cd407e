/*
 * Binds DistrictManagerActivity's two grid fields to their layout views: bind looks up each id,
 * casts the view and assigns the field, and unbind sets both fields back to null.
 */
package com.ralsanex.fj.home.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsanex.fj.R;

public class DistrictManagerActivity$$ViewBinder<T extends DistrictManagerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing, and the field description is used in the
        // error message.
        view = finder.findRequiredView(source, R.id.usergridview, "field 'usergridview'");
        target.usergridview = finder.castView(view, R.id.usergridview, "field 'usergridview'");
        view = finder.findRequiredView(source, R.id.othergridview, "field 'othergridview'");
        target.othergridview = finder.castView(view, R.id.othergridview, "field 'othergridview'");
    }

    @Override
    public void unbind(T target) {
        target.usergridview = null;
        target.othergridview = null;
    }
}
