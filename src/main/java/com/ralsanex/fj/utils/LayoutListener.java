/*
 * Forwards each global layout pass of the observed view tree to KeyboardResizer.possiblyResize.
 */
package com.ralsanex.fj.utils;

import android.view.ViewTreeObserver;

class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final KeyboardResizer resizer;

	 LayoutListener(KeyboardResizer resizer) {
		 this.resizer = resizer;
	}

	@Override
	public void onGlobalLayout() {
		resizer.possiblyResize();
	}

}
