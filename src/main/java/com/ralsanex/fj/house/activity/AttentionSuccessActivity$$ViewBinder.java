/*
 * Binds AttentionSuccessActivity's ten view fields to views found in source, and clears them in
 * unbind. Each field is looked up with findRequiredView, which throws if the id is absent from the
 * layout, then castView checks it against the field's type, with the quoted field name shown in
 * those errors. The radio group and its two buttons are bound separately, so the activity can
 * listen on the group and still reach each button.
 */
package com.ralsanex.fj.house.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralsanex.fj.R;

public class AttentionSuccessActivity$$ViewBinder<T extends AttentionSuccessActivity>
		implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.tv_community_name,
				"field 'tv_community_name'");
		target.tv_community_name = (TextView) finder
				.castView(view, R.id.tv_community_name, "field 'tv_community_name'");
		view = (View) finder.findRequiredView(source, R.id.radiogroup,
				"field 'radiogroup'");
		target.radiogroup = (RadioGroup) finder
				.castView(view, R.id.radiogroup, "field 'radiogroup'");
		view = (View) finder.findRequiredView(source, R.id.rb_buyer, "field 'rb_buyer'");
		target.rb_buyer = (RadioButton) finder.castView(view, R.id.rb_buyer, "field 'rb_buyer'");
		view = (View) finder.findRequiredView(source, R.id.rb_seller, "field 'rb_seller'");
		target.rb_seller = (RadioButton) finder.castView(view, R.id.rb_seller, "field 'rb_seller'");
		view = (View) finder.findRequiredView(source, R.id.tv_buy, "field 'tv_buy'");
		target.tv_buy = (TextView) finder.castView(view, R.id.tv_buy, "field 'tv_buy'");
		view = (View) finder.findRequiredView(source, R.id.tv_unit, "field 'tv_unit'");
		target.tv_unit = (TextView) finder.castView(view, R.id.tv_unit, "field 'tv_unit'");
		view = (View) finder.findRequiredView(source, R.id.et_area, "field 'et_area'");
		// et_area is cast to EditText because the activity reads its text when submitting.
		target.et_area = (EditText) finder.castView(view, R.id.et_area, "field 'et_area'");
		view = (View) finder.findRequiredView(source, R.id.tv_unit_area,
				"field 'tv_unit_area'");
		target.tv_unit_area = (TextView) finder
				.castView(view, R.id.tv_unit_area, "field 'tv_unit_area'");
		view = (View) finder.findRequiredView(source, R.id.tv_attention_content,
				"field 'tv_attention_content'");
		target.tv_attention_content = (TextView) finder.castView(view,
				R.id.tv_attention_content, "field 'tv_attention_content'");
		view = (View) finder.findRequiredView(source, R.id.tv_confirm_back,
				"field 'tv_confirm_back'");
		target.tv_confirm_back = (TextView) finder
				.castView(view, R.id.tv_confirm_back, "field 'tv_confirm_back'");
	}

	@Override
	public void unbind(T target) {
		// Every field assigned in bind is nulled here, matching the ButterKnife.unbind call in the
		// activity's onDestroy.
		target.tv_community_name = null;
		target.radiogroup = null;
		target.rb_buyer = null;
		target.rb_seller = null;
		target.tv_buy = null;
		target.tv_unit = null;
		target.et_area = null;
		target.tv_unit_area = null;
		target.tv_attention_content = null;
		target.tv_confirm_back = null;
	}

}
