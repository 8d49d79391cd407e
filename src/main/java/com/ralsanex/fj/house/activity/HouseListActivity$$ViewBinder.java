/*
 * Looks up the six views the activity needs in the given source by resource id, casts each one and
 * stores it in the matching field of the target, then clears those fields again in unbind.
 * ButterKnife.bind(this) in the activity's onCreate reaches bind, and ButterKnife.unbind(this) in
 * onDestroy reaches unbind.
 */
package com.ralsanex.fj.house.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.com.quademex.views.dropDownMenu.DropDownMenuBar;

import com.ralsanex.fj.R;
import com.ralsanex.fj.views.RefreshLayout;

public class HouseListActivity$$ViewBinder<T extends HouseListActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The ids are required, so a layout missing any of them stops binding at that view, and the
     * quoted field name is used in the error. Fields bound before that point stay set.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.listview, "field 'listview'");
        view = finder.findRequiredView(source, R.id.listview_like, "field 'listview_like'");
        target.listview_like = finder.castView(view, R.id.listview_like, "field 'listview_like'");
        view = finder.findRequiredView(source, R.id.footprogress, "field 'footprogress'");
        target.footprogress = finder.castView(view, R.id.footprogress, "field 'footprogress'");
        view = finder.findRequiredView(source, R.id.menubar, "field 'menuBar'");
        target.menuBar = finder.castView(view, R.id.menubar, "field 'menuBar'");
        view = finder.findRequiredView(source, R.id.contentView, "field 'contentView'");
        target.contentView = finder.castView(view, R.id.contentView, "field 'contentView'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    }

    /**
     * Nulls the same six fields bind sets, so the destroyed activity stops holding its views; this
     * list must match bind's.
     */
    @Override public void unbind(T target) {
        target.listview = null;
        target.listview_like = null;
        target.footprogress = null;
        target.menuBar = null;
        target.contentView = null;
        target.refresh = null;
    }
}
