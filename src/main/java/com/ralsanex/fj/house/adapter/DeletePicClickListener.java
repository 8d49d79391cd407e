/*
 * Removes the picture at the position captured when its row was bound from EvaluatePicAdapter's
 * list, then refreshes the adapter so the rows and the camera button are rebuilt.
 */
package com.ralsanex.fj.house.adapter;

import android.view.View;

class DeletePicClickListener implements View.OnClickListener {

	final EvaluatePicAdapter owner;
	final int position;

	DeletePicClickListener(EvaluatePicAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		owner.pics.remove(position);
		owner.notifyDataSetChanged();
	}
}
