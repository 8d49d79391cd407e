/*
 * On a tap, swaps the image to the weibo icon and replaces its own click listener with a
 * ShareDialogDismissListener, so later taps go to that listener.
 */
package com.ralsanex.fj.utils;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.ralsanex.fj.R;

class ShareIconClickListener implements View.OnClickListener {

	final DialogHelper parent;
	final ImageView imageView;
	final Dialog dialog;

	 ShareIconClickListener(DialogHelper parent, ImageView iv, Dialog dialog) {
		 this.parent = parent;
		this.imageView = iv;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		imageView.setImageResource(R.mipmap.icon_weibo);
		imageView.setOnClickListener(new ShareDialogDismissListener(this));
	}

}
