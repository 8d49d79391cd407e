/*
 * Clickable span for an author name, with no click action.
 */
package com.ralsanex.fj.mine.adapter;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class UserNameSpan extends ClickableSpan {
    final TopicDetailAdapter owner;

    UserNameSpan(TopicDetailAdapter owner) {
        this.owner = owner;
    }

    /**
     * Paints the name in a fixed colour equal to #2690DE with no underline, since super is not
     * called.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
    	ds.setColor(Color.rgb(38, 144, 222));	
    }
    
	@Override
	public void onClick(View widget) {
	}
}
