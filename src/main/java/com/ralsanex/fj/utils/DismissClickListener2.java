package com.ralsanex.fj.utils;

import android.view.View;

/**
 * Dismisses the dialog held by the ShareIconClickListener that installed it.
 */
class DismissClickListener2 implements View.OnClickListener {

	final ShareIconClickListener parent;

	 DismissClickListener2(ShareIconClickListener parent) {
		 this.parent = parent;
	}


	@Override
	public void onClick(View v) {
		parent.dialog.dismiss();
	}

}
