/*
 * Butter Knife view binder for SearchMainActivity. bind looks up each required view by id in the
 * source, casts it to the target field's type and assigns it, then attaches click listeners to the
 * cancel and clear-history views. unbind clears the same view fields. bind must run before the
 * activity touches any of these fields, and after unbind they are null again.
 */
package com.ralsanex.fj.search.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsanex.fj.R;

public class SearchMainActivity$$ViewBinder<T extends SearchMainActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // In each pair, findRequiredView fails with the quoted field description if the id is
        // absent from the layout, and castView fails if the view is not of the field's type. The
        // layout therefore has to contain every id used here.
        view = finder.findRequiredView(source, R.id.search_iv, "field 'search_iv'");
        target.search_iv = finder.castView(view, R.id.search_iv, "field 'search_iv'");
        view = finder.findRequiredView(source, R.id.search_edittext, "field 'search_editText'");
        target.search_editText = finder.castView(view, R.id.search_edittext, "field 'search_editText'");
        view = finder.findRequiredView(source, R.id.search_history_gv, "field 'searchHistoryGv'");
        target.searchHistoryGv = finder.castView(view, R.id.search_history_gv, "field 'searchHistoryGv'");
        view = finder.findRequiredView(source, R.id.search_history, "field 'searchHistory'");
        target.searchHistory = finder.castView(view, R.id.search_history, "field 'searchHistory'");
        view = finder.findRequiredView(source, R.id.search_business_gv, "field 'searchBusinessGv'");
        target.searchBusinessGv = finder.castView(view, R.id.search_business_gv, "field 'searchBusinessGv'");
        view = finder.findRequiredView(source, R.id.search_business, "field 'searchBusiness'");
        target.searchBusiness = finder.castView(view, R.id.search_business, "field 'searchBusiness'");
        view = finder.findRequiredView(source, R.id.search_city_gv, "field 'searchCityGv'");
        target.searchCityGv = finder.castView(view, R.id.search_city_gv, "field 'searchCityGv'");
        view = finder.findRequiredView(source, R.id.search_city, "field 'searchCity'");
        target.searchCity = finder.castView(view, R.id.search_city, "field 'searchCity'");
        view = finder.findRequiredView(source, R.id.search_metro_gv, "field 'searchMetroGv'");
        target.searchMetroGv = finder.castView(view, R.id.search_metro_gv, "field 'searchMetroGv'");
        view = finder.findRequiredView(source, R.id.search_metro, "field 'searchMetro'");
        target.searchMetro = finder.castView(view, R.id.search_metro, "field 'searchMetro'");
        view = finder.findRequiredView(source, R.id.search_sv, "field 'searchSv'");
        target.searchSv = finder.castView(view, R.id.search_sv, "field 'searchSv'");
        view = finder.findRequiredView(source, R.id.search_result, "field 'searchResult'");
        target.searchResult = finder.castView(view, R.id.search_result, "field 'searchResult'");
        // The cancel and history-delete views are not stored in fields; they only get listeners
        // built from this binder and the target. For that reason unbind has nothing to reset for
        // them.
        view = finder.findRequiredView(source, R.id.cancel_tv, "method 'onClick'");
        view.setOnClickListener(
                new ActivityBinderClickListener(this, (com.ralsanex.fj.search.activity.SearchMainActivity) target)
                );
        view = finder.findRequiredView(source, R.id.search_history_delete, "method 'onClick'");
        view.setOnClickListener(
                new ActivityButtonClickListener(this, (com.ralsanex.fj.search.activity.SearchMainActivity) target)
                );
    }

    /**
     * Only the twelve view fields bound above are nulled. The click listeners set in bind stay
     * attached to their views.
     */
    @Override public void unbind(T target) {
        target.search_iv = null;
        target.search_editText = null;
        target.searchHistoryGv = null;
        target.searchHistory = null;
        target.searchBusinessGv = null;
        target.searchBusiness = null;
        target.searchCityGv = null;
        target.searchCity = null;
        target.searchMetroGv = null;
        target.searchMetro = null;
        target.searchSv = null;
        target.searchResult = null;
    }
}
