/*
 * Binds DistrictListActivity's two ListView fields from the ids listview1 and listview2 when
 * ButterKnife.bind runs, and nulls them in unbind. The quoted field names appear in the error
 * raised if a view is missing or has another type.
 */
package com.ralsanex.fj.search.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ralsanex.fj.R;

public class DistrictListActivity$$ViewBinder<T extends DistrictListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listview1, "field 'listview1'");
        target.listview1 = finder.castView(view, R.id.listview1, "field 'listview1'");
        view = finder.findRequiredView(source, R.id.listview2, "field 'listview2'");
        target.listview2 = finder.castView(view, R.id.listview2, "field 'listview2'");
    }

    @Override
    public void unbind(T target) {
        target.listview1 = null;
        target.listview2 = null;
    }
}
