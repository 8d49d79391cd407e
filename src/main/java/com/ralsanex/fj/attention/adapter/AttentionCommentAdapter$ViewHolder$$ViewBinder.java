/*
 * Binds and releases the six view fields of the comment row ViewHolder. bind resolves each id from
 * source through the finder, which requires the view to be present, and casts it to the field
 * type. unbind nulls the same six fields.
 */
package com.ralsanex.fj.attention.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ralsanex.fj.R;

// ButterKnife finds this binder through its class name.
public class AttentionCommentAdapter$ViewHolder$$ViewBinder<T extends AttentionCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
        /**
         * A missing id throws during binding, so the item_agent_comment layout must hold all six
         * ids.
         */
        @Override
        public void bind(final ButterKnife.Finder finder, final T target, Object source) {
            target.img = finder.castView((View) finder.findRequiredView(source, R.id.img, "field 'img'"), R.id.img, "field 'img'");
            target.name = finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
            target.company = finder.castView((View) finder.findRequiredView(source, R.id.company, "field 'company'"), R.id.company, "field 'company'");
            target.description = finder.castView((View) finder.findRequiredView(source, R.id.description, "field 'description'"), R.id.description, "field 'description'");
            target.reply = finder.castView((View) finder.findRequiredView(source, R.id.reply, "field 'reply'"), R.id.reply, "field 'reply'");
            target.time = finder.castView((View) finder.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'");
        }

        /**
         * Clears exactly the fields bind set, and the two methods must stay in step when fields
         * change.
         */
        @Override
        public void unbind(T target) {
            target.img = null;
            target.name = null;
            target.company = null;
            target.description = null;
            target.reply = null;
            target.time = null;
        }
    }
