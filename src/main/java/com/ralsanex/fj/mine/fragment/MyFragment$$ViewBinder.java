/*
 * Finds each view MyFragment needs by resource id, casts it into the matching field and attaches a
 * click listener to eight of them. unbind later clears the same thirteen fields. Views are bound
 * in the order the fields are declared, with five click-only views at the end. The quoted
 * descriptions name the field or method each view serves, and they appear in the error raised when
 * a required view is absent from the layout.
 */
package com.ralsanex.fj.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsanex.fj.R;
import com.ralsanex.fj.views.RoundImageView2;

public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
		// One reusable local holds whichever view is being bound, and each lookup overwrites it
		// before the next field or listener uses it.
		View view;
		view = finder.findRequiredView(source, R.id.tv_community_num, "field 'tv_community_num'");
		target.tv_community_num = finder.castView(view, R.id.tv_community_num, "field 'tv_community_num'");
		view = finder.findRequiredView(source, R.id.tv_house_num, "field 'tv_house_num'");
		target.tv_house_num = finder.castView(view, R.id.tv_house_num, "field 'tv_house_num'");
		view = finder.findRequiredView(source, R.id.tv_agent_num, "field 'tv_agent_num'");
		target.tv_agent_num = finder.castView(view, R.id.tv_agent_num, "field 'tv_agent_num'");
		view = finder.findRequiredView(source, R.id.login_layout, "field 'login_layout'");
		target.login_layout = finder.castView(view, R.id.login_layout, "field 'login_layout'");
		view = finder.findRequiredView(source, R.id.user_tv, "field 'user_tv'");
		target.user_tv = finder.castView(view, R.id.user_tv, "field 'user_tv'");
		// tv_login is both a field and a click target, so the listener goes on the view just
		// found, before view is reassigned.
		view = finder.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onBindClick'");
		target.tv_login = finder.castView(view, R.id.tv_login, "field 'tv_login'");
		view.setOnClickListener(new MyFragmentClickListener1(this, target));
		view = finder.findRequiredView(source, R.id.person_info_layout, "field 'person_info_layout'");
		target.person_info_layout = finder.castView(view, R.id.person_info_layout, "field 'person_info_layout'");
		view = finder.findRequiredView(source, R.id.header_layout, "field 'header_layout' and method 'onBindClick'");
		target.header_layout = finder.castView(view, R.id.header_layout, "field 'header_layout'");
		view.setOnClickListener(new MyFragmentClickListener2(this, target));
		view = finder.findRequiredView(source, R.id.header_image, "field 'header_image'");
		target.header_image = finder.castView(view, R.id.header_image, "field 'header_image'");
		view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
		target.tv_username = finder.castView(view, R.id.tv_username, "field 'tv_username'");
		view = finder.findRequiredView(source, R.id.login_tv_type, "field 'login_tv_type'");
		target.login_tv_type = finder.castView(view, R.id.login_tv_type, "field 'login_tv_type'");
		view = finder.findRequiredView(source, R.id.type_icon, "field 'type_icon'");
		target.type_icon = finder.castView(view, R.id.type_icon, "field 'type_icon'");
		view = finder.findRequiredView(source, R.id.linear_mine_housefriend, "field 'linear_mine_housefriend' and method 'onBindClick'");
		target.linear_mine_housefriend = finder.castView(view, R.id.linear_mine_housefriend, "field 'linear_mine_housefriend'");
		view.setOnClickListener(new MyFragmentClickListener3(this, target));
		// These five views have no field on the fragment and are looked up only to receive a click
		// listener, so unbind has nothing to clear for them.
		view = finder.findRequiredView(source, R.id.relative_community, "method 'onBindClick'");
		view.setOnClickListener(new MyFragmentClickListener4(this, target));
		view = finder.findRequiredView(source, R.id.relative_house, "method 'onBindClick'");
		view.setOnClickListener(new MyFragmentClickListener5(this, target));
		view = finder.findRequiredView(source, R.id.relative_agent, "method 'onBindClick'");
		view.setOnClickListener(new MyFragmentClickListener6(this, target));
		view = finder.findRequiredView(source, R.id.linear_agent, "method 'onBindClick'");
		view.setOnClickListener(new MyFragmentClickListener7(this, target));
		view = finder.findRequiredView(source, R.id.user_name_layout, "method 'onBindClick'");
		view.setOnClickListener(new MyFragmentClickListener8(this, target));

	}

	/**
	 * Nulls each of the thirteen bound fields so the fragment keeps no view references once the
	 * layout is gone. Listeners already set on the views are left in place.
	 */
	@Override
	public void unbind(T target) {
		target.tv_community_num = null;
		target.tv_house_num = null;
		target.tv_agent_num = null;
		target.login_layout = null;
		target.user_tv = null;
		target.tv_login = null;
		target.person_info_layout = null;
		target.header_layout = null;
		target.header_image = null;
		target.tv_username = null;
		target.login_tv_type = null;
		target.type_icon = null;
		target.linear_mine_housefriend = null;
	}
}
