/*
 * Marks reply body text as clickable, with no click action.
 */
package com.ralsanex.fj.mine.adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class ContentSpan extends ClickableSpan {
    final TopicDetailAdapter owner;

    ContentSpan(TopicDetailAdapter owner) {
        this.owner = owner;
    }

    /**
     * Without super, no link colour or underline is applied, and the paint keeps its current
     * colour.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
    	ds.setColor(ds.getColor());
    }

	@Override
	public void onClick(View widget) {
		
	}
}
