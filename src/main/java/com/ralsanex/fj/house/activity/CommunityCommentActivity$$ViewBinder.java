/*
 * Butter Knife binder that looks up four required views by id in the source and assigns them, cast
 * to their field types, to the target activity's fields; unbind sets the same fields back to null.
 */
package com.ralsanex.fj.house.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsanex.fj.R;
import com.ralsanex.fj.views.RefreshLayout;

public class CommunityCommentActivity$$ViewBinder<T extends CommunityCommentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the id is absent, so the
        // layout must contain all four views.
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = (RefreshLayout) finder.castView(view, R.id.refresh, "field 'refresh'");
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = (ListView) finder.castView(view, R.id.listview, "field 'listview'");
        view = finder.findRequiredView(source, R.id.tv_go_comment, "field 'tv_go_comment'");
        target.tv_go_comment = (TextView) finder.castView(view, R.id.tv_go_comment, "field 'tv_go_comment'");
        view = finder.findRequiredView(source, R.id.tv_comment, "field 'tv_comment'");
        target.tv_comment = (TextView) finder.castView(view, R.id.tv_comment, "field 'tv_comment'");
    }

    @Override
    public void unbind(T target) {
        target.refresh = null;
        target.listview = null;
        target.tv_go_comment = null;
        target.tv_comment = null;
    }
}
