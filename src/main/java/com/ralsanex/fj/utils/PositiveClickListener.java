/*
 * Handles the alert's positive button: calls the fragment's positiveListener, if set, with 0 as
 * the which argument, then dismisses the dialog in every case.
 */
package com.ralsanex.fj.utils;

import android.app.AlertDialog;
import android.view.View;

class PositiveClickListener implements View.OnClickListener {

	final DialogHelper.AlertFragment parent;
	final AlertDialog dialog;

	 PositiveClickListener(DialogHelper.AlertFragment parent, AlertDialog dialog) {
		 this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (parent.positiveListener != null) {
			parent.positiveListener.onClick(dialog, 0);
		}
		dialog.dismiss();
	}

}
