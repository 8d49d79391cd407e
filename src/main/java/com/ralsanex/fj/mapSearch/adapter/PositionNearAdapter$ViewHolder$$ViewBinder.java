/*
 * Binds the four views of a nearby-facility row holder by resource id, and releases them again on
 * unbind.
 */
package com.ralsanex.fj.mapSearch.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsanex.fj.R;

public class PositionNearAdapter$ViewHolder$$ViewBinder<T extends PositionNearAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the given field description when the row layout lacks that
        // id, and castView then checks that the view has the field's type.
        target.tvType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_position_near_type, "field 'tvType'"), R.id.tv_position_near_type, "field 'tvType'");
        target.layoutList = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_position_near_list, "field 'layoutList'"), R.id.layout_position_near_list, "field 'layoutList'");
        target.tvExpansion = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_position_near_expansion, "field 'tvExpansion'"), R.id.tv_position_near_expansion, "field 'tvExpansion'");
        target.bottom = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_position_near_bottom, "field 'bottom'"), R.id.layout_position_near_bottom, "field 'bottom'");
    }

    /**
     * Clears every bound field so the holder no longer holds the row's views.
     */
    @Override
    public void unbind(T target) {
        target.tvType = null;
        target.layoutList = null;
        target.tvExpansion = null;
        target.bottom = null;
    }
}
