/*
 * Lets an outside listener decide, for each touch event, whether this scroll view swallows it,
 * rejects it or dispatches it normally.
 */
package com.ralsanex.fj.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/** 自定义ScrollView <br/> */

public class DispatchTouchScrollView extends ScrollView {
	
	/**
	 * Null means every event takes the normal ScrollView dispatch path.
	 */
	private DispatchTouchListener touchListener = null;

	/**
	 * 处理TouchEvent事件分发的接口
	 */
	public interface DispatchTouchListener {
		/**
		 * @return 1--消费该事件，2--不处理该事件，其它--按默认方式分发
		 */
		int onDispatchTouch(MotionEvent event);
	}

	/**
	 * 设置TouchEvent事件监听
	 */
	public void setDispatchTouchListener(DispatchTouchListener l) {
		this.touchListener = l;
	}

	public DispatchTouchScrollView(Context context) {
		super(context);
	}

	public DispatchTouchScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DispatchTouchScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 重写事件分发
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (touchListener != null) {
			int result = touchListener.onDispatchTouch(event);
			// Result 1 returns true without dispatching, so neither this view nor its children see
			// the event; 2 returns false, also without dispatching, so the event counts as
			// unhandled; any other value falls through to the normal path.
			if (result == 1) {
				return true;
			} else if (result == 2) {
				return false;
			}
		}
		return super.dispatchTouchEvent(event);
	}

}
