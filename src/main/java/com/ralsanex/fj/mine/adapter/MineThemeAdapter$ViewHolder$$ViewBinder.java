/*
 * Binds the four views of a theme list row into MineThemeAdapter.ViewHolder and clears them again;
 * ButterKnife.bind in the holder's constructor finds this class by its name.
 */
package com.ralsanex.fj.mine.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsanex.fj.R;

public class MineThemeAdapter$ViewHolder$$ViewBinder<T extends MineThemeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the given field description if the inflated row lacks the
        // id, so the layout ids and the @Bind ids must match.
        view = finder.findRequiredView(source, R.id.item_theme_title, "field 'item_theme_title'");
        target.item_theme_title = finder.castView(view, R.id.item_theme_title, "field 'item_theme_title'");
        view = finder.findRequiredView(source, R.id.item_theme_time, "field 'item_theme_time'");
        target.item_theme_time = finder.castView(view, R.id.item_theme_time, "field 'item_theme_time'");
        view = finder.findRequiredView(source, R.id.item_theme_type, "field 'item_theme_type'");
        target.item_theme_type = finder.castView(view, R.id.item_theme_type, "field 'item_theme_type'");
        view = finder.findRequiredView(source, R.id.item_theme_iv, "field 'item_theme_iv'");
        target.item_theme_iv = finder.castView(view, R.id.item_theme_iv, "field 'item_theme_iv'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the holder drop its view references.
        target.item_theme_title = null;
        target.item_theme_time = null;
        target.item_theme_type = null;
        target.item_theme_iv = null;
    }
}
