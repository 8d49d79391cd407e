/*
 * Opens the photo viewer for one page of HousePhotoPagerAdapter, passing that adapter's whole
 * picture list and the tapped url, or shows a toast when there are no pictures.
 */
package com.ralsanex.fj.house.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ralsanex.fj.house.activity.HousePhotoShowActivity;

import java.io.Serializable;

class HousePhotoClickListener implements View.OnClickListener {

	final HousePhotoPagerAdapter owner;
	final String url;

	HousePhotoClickListener(HousePhotoPagerAdapter owner, String url) {
		this.owner = owner;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		// 跳到图片查看的activity
		if (owner.pics != null && owner.pics.size() > 0) {
			Intent in = new Intent(owner.context, HousePhotoShowActivity.class);
			// The cast needs the list's runtime class to be Serializable; otherwise a
			// ClassCastException is thrown here.
			in.putExtra("piclist", (Serializable) owner.pics);
			in.putExtra("url", url);
			owner.context.startActivity(in);
		} else {
			Toast.makeText(owner.context, "没有图片可供查看", Toast.LENGTH_SHORT).show();
		}
	}
}
