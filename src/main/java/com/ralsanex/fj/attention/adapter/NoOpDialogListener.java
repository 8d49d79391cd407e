/*
 * Does nothing on click; AttentionCommunityAdapter passes it as the unfollow dialog's second
 * button listener, so that choice changes no data.
 */
package com.ralsanex.fj.attention.adapter;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {

	final AttentionCommunityAdapter adapter;

	NoOpDialogListener(AttentionCommunityAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		// noop
	}
}
