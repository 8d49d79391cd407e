/*
 * Binds AddCompareActivity's view fields to views found in source, and clears them again in
 * unbind. Each lookup uses findRequiredView, which throws if the id is missing, then castView,
 * which checks the field type; the quoted field names appear in those errors.
 */
package com.ralsanex.fj.house.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsanex.fj.R;
import com.ralsanex.fj.views.NoSlideListView;

public class AddCompareActivity$$ViewBinder<T extends AddCompareActivity>
		implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.listview1,
				"field 'listview1'");
		target.listview1 = (NoSlideListView) finder
				.castView(view, R.id.listview1, "field 'listview1'");
		view = (View) finder.findRequiredView(source, R.id.listview2,
				"field 'listview2'");
		target.listview2 = (NoSlideListView) finder
				.castView(view, R.id.listview2, "field 'listview2'");
		view = (View) finder.findRequiredView(source, R.id.layout_add_community,
				"field 'layout_add_community'");
		// layout_add_community is a plain View, so it needs no castView step.
		target.layout_add_community = view;
		view = (View) finder.findRequiredView(source, R.id.tv_compare, "field 'tv_compare'");
		target.tv_compare = (TextView) finder.castView(view, R.id.tv_compare, "field 'tv_compare'");
	}

	@Override
	public void unbind(T target) {
		// Every field set in bind is nulled, so the activity no longer refers to its views.
		target.listview1 = null;
		target.listview2 = null;
		target.layout_add_community = null;
		target.tv_compare = null;
	}

}
