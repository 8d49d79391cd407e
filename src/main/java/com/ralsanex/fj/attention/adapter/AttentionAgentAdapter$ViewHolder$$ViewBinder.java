/*
 * Binds and releases the twelve view fields of the agent row ViewHolder. bind looks up each id in
 * source through the finder, which requires the view to exist, then casts it to the field's
 * declared type. The quoted field name labels the failure message for that lookup. unbind nulls
 * the same twelve fields so the holder stops referencing the row's views.
 */
package com.ralsanex.fj.attention.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsanex.fj.R;

// ButterKnife finds this binder through its class name.
public class AttentionAgentAdapter$ViewHolder$$ViewBinder<T extends AttentionAgentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
        /**
         * findRequiredView fails when an id is absent, so the item_agent layout inflated by
         * AttentionAgentAdapter must contain all twelve ids or binding a row throws.
         */
        @Override
        public void bind(final ButterKnife.Finder finder, final T target, Object source) {
            // castView casts the found view to the target field type, here ImageView, so a layout
            // widget of another class fails at this point rather than later.
            target.img = finder.castView((View) finder.findRequiredView(source, R.id.img, "field 'img'"), R.id.img, "field 'img'");
            target.name = finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
            target.company = finder.castView((View) finder.findRequiredView(source, R.id.company, "field 'company'"), R.id.company, "field 'company'");
            target.img_id_card = finder.castView((View) finder.findRequiredView(source, R.id.img_id_card, "field 'img_id_card'"), R.id.img_id_card, "field 'img_id_card'");
            target.img_license = finder.castView((View) finder.findRequiredView(source, R.id.img_license, "field 'img_license'"), R.id.img_license, "field 'img_license'");
            target.mark = finder.castView((View) finder.findRequiredView(source, R.id.mark, "field 'mark'"), R.id.mark, "field 'mark'");
            target.question = finder.castView((View) finder.findRequiredView(source, R.id.question, "field 'question'"), R.id.question, "field 'question'");
            target.reply = finder.castView((View) finder.findRequiredView(source, R.id.reply, "field 'reply'"), R.id.reply, "field 'reply'");
            target.deal_num = finder.castView((View) finder.findRequiredView(source, R.id.deal_num, "field 'deal_num'"), R.id.deal_num, "field 'deal_num'");
            // This lookup must resolve to a CheckBox, because the adapter calls setChecked on it
            // for every row.
            target.ck_attention = finder.castView((View) finder.findRequiredView(source, R.id.ck_attention, "field 'ck_attention'"), R.id.ck_attention, "field 'ck_attention'");
            target.img_phone = finder.castView((View) finder.findRequiredView(source, R.id.img_phone, "field 'img_phone'"), R.id.img_phone, "field 'img_phone'");
            target.img_msg = finder.castView((View) finder.findRequiredView(source, R.id.img_msg, "field 'img_msg'"), R.id.img_msg, "field 'img_msg'");
        }

        /**
         * Each field set in bind is cleared here, so a field added to the holder needs a line in
         * both methods.
         */
        @Override
        public void unbind(T target) {
            target.img = null;
            target.name = null;
            target.company = null;
            target.img_id_card = null;
            target.img_license = null;
            target.mark = null;
            target.question = null;
            target.reply = null;
            target.deal_num = null;
            target.ck_attention = null;
            target.img_phone = null;
            target.img_msg = null;
        }
    }
