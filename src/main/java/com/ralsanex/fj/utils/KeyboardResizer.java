/*
 * Shrinks an activity's content view to the area left above the soft keyboard. LayoutListener
 * calls possiblyResize on each global layout, and possiblyResize acts only when the visible height
 * has changed since its last call. Nothing happens below KitKat.
 */
package com.ralsanex.fj.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

public class KeyboardResizer {

	// To use this class, simply invoke assistActivity() on an Activity that
	// already has its content view set.

	public static void assistActivity(Activity activity) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
			new KeyboardResizer(activity);
	}

	private View contentView;
	private int usableHeight;
	private FrameLayout.LayoutParams contentParams;

	private KeyboardResizer(Activity activity) {
		FrameLayout content = (FrameLayout) activity
				.findViewById(android.R.id.content);
		contentView = content.getChildAt(0);
		contentView.getViewTreeObserver().addOnGlobalLayoutListener(
				new LayoutListener(this));
		contentParams = (FrameLayout.LayoutParams) contentView
				.getLayoutParams();
	}

	final void possiblyResize() {
		int computedUsableHeight = computeVisibleHeight();
		if (computedUsableHeight != usableHeight) {
			int rootHeight = contentView.getRootView().getHeight();
			int keyboardHeight = rootHeight - computedUsableHeight;
			// A gap above a quarter of the root height counts as a keyboard. For example, root
			// 1920 and visible 1100 leave 820 > 480, so the height becomes 1100; visible 1850
			// leaves 70, which restores 1920.
			if (keyboardHeight > (rootHeight / 4)) {
				contentParams.height = rootHeight - keyboardHeight;
			} else {
				contentParams.height = rootHeight;
			}
			contentView.requestLayout();
			usableHeight = computedUsableHeight;
		}
	}

	private int computeVisibleHeight() {
		Rect r = new Rect();
		contentView.getWindowVisibleDisplayFrame(r);
		// Zeroing top makes the status bar area count as visible height.
		r.top = 0;
		return r.bottom - r.top;
	}

}
