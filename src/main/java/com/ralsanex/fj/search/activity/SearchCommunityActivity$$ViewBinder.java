/*
 * Assigns SearchCommunityActivity's search box, result list and tips text from their layout ids
 * when ButterKnife.bind runs, and clears the three fields again in unbind. Each lookup is
 * required, so a layout without one of these ids fails at bind time with an error naming the
 * field.
 */
package com.ralsanex.fj.search.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsanex.fj.R;

public class SearchCommunityActivity$$ViewBinder<T extends SearchCommunityActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
        target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.listview, "field 'listview'");
        view = finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'");
        target.tv_tips = finder.castView(view, R.id.tv_tips, "field 'tv_tips'");
    }

    /**
     * Runs from ButterKnife.unbind in the activity's onDestroy.
     */
    @Override
    public void unbind(T target) {
        target.et_search = null;
        target.listview = null;
        target.tv_tips = null;
    }
}
