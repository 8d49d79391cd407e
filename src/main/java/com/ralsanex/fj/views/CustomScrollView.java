/*
 * Keeps a vertical scroll view from taking over gestures that are mostly horizontal, so its
 * children can handle them.
 */
package com.ralsanex.fj.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 类描述：处理ScrollView事件分发，禁止横向滑动 <br/>
 */
public class CustomScrollView extends ScrollView{

	private float lastX;
	private float lastY;
	private float totalDy;
	private float totalDx;

	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Totals restart at each down event, so every gesture is judged on its own.
				totalDy = 0;
				totalDx = 0;
				lastX = event.getX();
				lastY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				float curX = event.getX();
				float curY = event.getY();
				// Absolute distances are summed over all moves; once the horizontal total passes
				// the vertical one, e.g. 30 px across against 12 px down, returning false leaves
				// the move to the child.
				totalDx += Math.abs(curX - lastX);
				totalDy += Math.abs(curY - lastY);
				lastX = curX;
				lastY = curY;
				if (totalDx > totalDy)
					return false;
				break;
		}
		return super.onInterceptTouchEvent(event);
	}

}
