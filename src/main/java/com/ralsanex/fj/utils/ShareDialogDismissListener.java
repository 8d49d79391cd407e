/*
 * Reads parent.dialog when clicked, not when built, so it closes whatever dialog the parent holds
 * at that moment.
 */
package com.ralsanex.fj.utils;

import android.view.View;

/**
 * Dismisses the dialog held by the ShareIconClickListener that installed it.
 */
class ShareDialogDismissListener implements View.OnClickListener {

	final ShareIconClickListener parent;

	 ShareDialogDismissListener(ShareIconClickListener parent) {
		 this.parent = parent;
	}


	@Override
	public void onClick(View v) {
		parent.dialog.dismiss();
	}

}
