/*
 * Fills the seventeen view fields of EditAttentionCommunityActivity from its inflated layout when
 * ButterKnife.bind runs, and nulls all of them on unbind. Each lookup goes through
 * findRequiredView, so the layout must contain every listed id. The activity calls bind right
 * after setContentView; called any earlier, the lookups would find nothing.
 */
package com.ralsanex.fj.attention.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsanex.fj.R;

public class EditAttentionCommunityActivity$$ViewBinder<T extends EditAttentionCommunityActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each view in the source, which is the activity here, and casts it to the declared
   * type of its field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string passed to each lookup names the field; findRequiredView uses it in
    // the error it raises when an id is missing.
    view = finder.findRequiredView(source, R.id.radiogroup, "field 'radiogroup'");
    target.radiogroup = finder.castView(view, R.id.radiogroup, "field 'radiogroup'");
    view = finder.findRequiredView(source, R.id.rb_buyer, "field 'rb_buyer'");
    target.rb_buyer = finder.castView(view, R.id.rb_buyer, "field 'rb_buyer'");
    view = finder.findRequiredView(source, R.id.rb_seller, "field 'rb_seller'");
    target.rb_seller = finder.castView(view, R.id.rb_seller, "field 'rb_seller'");
    view = finder.findRequiredView(source, R.id.tv_buy, "field 'tv_buy'");
    target.tv_buy = finder.castView(view, R.id.tv_buy, "field 'tv_buy'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'tv_unit'");
    target.tv_unit = finder.castView(view, R.id.tv_unit, "field 'tv_unit'");
    view = finder.findRequiredView(source, R.id.et_area, "field 'et_area'");
    target.et_area = finder.castView(view, R.id.et_area, "field 'et_area'");
    view = finder.findRequiredView(source, R.id.tv_unit_area, "field 'tv_unit_area'");
    target.tv_unit_area = finder.castView(view, R.id.tv_unit_area, "field 'tv_unit_area'");
    view = finder.findRequiredView(source, R.id.tv_attention_content, "field 'tv_attention_content'");
    target.tv_attention_content = finder.castView(view, R.id.tv_attention_content, "field 'tv_attention_content'");
    view = finder.findRequiredView(source, R.id.tv_confirm_back, "field 'tv_confirm_back'");
    target.tv_confirm_back = finder.castView(view, R.id.tv_confirm_back, "field 'tv_confirm_back'");
    view = finder.findRequiredView(source, R.id.gouprate, "field 'gouprate'");
    target.gouprate = finder.castView(view, R.id.gouprate, "field 'gouprate'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.esf_count, "field 'esf_count'");
    target.esf_count = finder.castView(view, R.id.esf_count, "field 'esf_count'");
    view = finder.findRequiredView(source, R.id.rec_count, "field 'rec_count'");
    target.rec_count = finder.castView(view, R.id.rec_count, "field 'rec_count'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    // Assigns the view with no castView call, because the relative_bottom field is declared as a
    // plain View.
    view = finder.findRequiredView(source, R.id.relative_bottom, "field 'relative_bottom'");
    target.relative_bottom = view;
  }

  /**
   * Resets every field bound above to null, so views from a destroyed layout are not kept through
   * the activity.
   */
  @Override public void unbind(T target) {
    target.radiogroup = null;
    target.rb_buyer = null;
    target.rb_seller = null;
    target.tv_buy = null;
    target.tv_unit = null;
    target.et_area = null;
    target.tv_unit_area = null;
    target.tv_attention_content = null;
    target.tv_confirm_back = null;
    target.gouprate = null;
    target.name = null;
    target.address = null;
    target.esf_count = null;
    target.rec_count = null;
    target.price = null;
    target.img = null;
    target.relative_bottom = null;
  }
}
