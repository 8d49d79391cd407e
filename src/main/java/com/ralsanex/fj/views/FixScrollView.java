/*
 * Pins a chosen view to the top edge once scrolling passes its starting position, fades in the
 * backgrounds of registered views as the content scrolls, and reports when the scroll leaves or
 * returns to the very top. All three effects run in onScrollChanged on each scroll change, reading
 * getScrollY. The pinned view's starting Y is captured on the first scroll after setFixView, and
 * the listener keeps its own state so each callback fires once per crossing.
 */
package com.ralsanex.fj.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;

/** 类描述：city和商圈列表滚动定列以及随着滚动实现透明度渐变  <br/>*/
public class FixScrollView extends ScrollView {

    private View fixView;
    private boolean needsFixTopRecord = true;
    private int fixTop;
    /**
     * currentState starts at backState, so the first scroll away from 0 calls onScrollPast and
     * later calls alternate with onScrollBack.
     */
    public static abstract class ScrollListener{
    	public abstract void onScrollPast();
    	public abstract void onScrollBack();
    	int pastState;
    	int backState;
    	int currentState;
    	{
    		pastState = 0;
    		backState = 1;
    		currentState = backState;
    	}
    }
    private ArrayList<View> alphaViews;
    private ScrollListener scrollListener;
    public FixScrollView(Context context) {
		this(context, null);
	}
    public FixScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
    public FixScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
    
    public void setFixView(View view) {
        // A different view makes the next scroll re-read its starting Y.
        if (fixView != view) {
            needsFixTopRecord = true;
            fixView = view;
        }
    }
    
    /**
     * 设置需要渐变透明的view
     */
    public void addAlphaView(View view) {
    	if(alphaViews == null) {
    		alphaViews = new ArrayList<View>();
    	}
    	if(!alphaViews.contains(view)) {
    		// mutate gives this view its own drawable state, so the alpha change does not spread
    		// to other views sharing that background; the background must not be null, and it
    		// starts fully transparent.
    		view.getBackground().mutate().setAlpha(255);
    		view.getBackground().setAlpha(0);
    		alphaViews.add(view);
    	}
    }
    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        // Returning 0 stops the scroll view from scrolling to bring a focused child on screen.
        return 0;
    }
    
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    	super.onScrollChanged(l, t, oldl, oldt);
    	if (fixView != null) {
    		if (needsFixTopRecord) {
    			// The Y read at this first scroll is taken as the unscrolled position of the
    			// pinned view.
    			fixTop = (int) ViewHelper.getY(fixView);
    			needsFixTopRecord = false;
    		}
			if (getScrollY() >= fixTop) {
				if (ViewHelper.getY(fixView) != 0) {
					ViewHelper.setY(fixView, 0);
				}
			} else {
				// Keeps the view moving with the content until it reaches the top; e.g. fixTop 300
				// and scroll 100 put it at y 200, and from scroll 300 on it stays at 0.
				ViewHelper.setY(fixView, fixTop - getScrollY());
			}
		}
    	// Alpha follows the scroll offset up to 255, e.g. scroll 100 gives alpha 100 and 400 gives
    	// 255; any offset above 0 counts as scrolled past.
    	int alpha= (getScrollY() > 255) ? 255 : getScrollY();
        if(alpha > 0) {
        	if(scrollListener != null && scrollListener.currentState != scrollListener.pastState) {
        		scrollListener.currentState = scrollListener.pastState;
        		scrollListener.onScrollPast();
        	}
        } else if(scrollListener != null && scrollListener.currentState != scrollListener.backState) {
        	scrollListener.currentState = scrollListener.backState;
        	scrollListener.onScrollBack();
        }
    	if(alphaViews != null) {
        	for(View view : alphaViews) {
        		view.getBackground().setAlpha(alpha);
        	}
    	}
    }
    
    public void setOnScrollListener(ScrollListener sl) {
    	this.scrollListener = sl;
    }
    
}
