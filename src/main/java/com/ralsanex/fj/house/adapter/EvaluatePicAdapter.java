/*
 * Lays out up to three picked picture files with delete buttons, plus a trailing camera button
 * while fewer than three are picked. The picture list is stored as passed, not copied, and is
 * package-visible so that DeletePicClickListener can remove from it and refresh the adapter.
 */
package com.ralsanex.fj.house.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralsanex.fj.R;

import java.util.List;

import cn.com.quademex.utils.ImageLoaderHelper;

public class EvaluatePicAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Picture count cached by getCount; getView compares positions against it, so it is only
	 * current after getCount has run.
	 */
	private int count;
	List<String> pics;

	public EvaluatePicAdapter(Context context,List<String> pics) {
		this.context = context;
		this.pics=pics;
	}

	@Override
	public int getCount() {
		// 最多3项，未满3张时末尾多一个拍照按钮
		count= pics == null ? 0 : pics.size();
		// For example, 2 pictures give 3 rows with the camera at position 2, 3 pictures give 3
		// rows and no camera, and 0 pictures give just the camera.
		return count<3?count+1:3;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call, so no visibility or listener carries over from an
		// earlier position.
		convertView = View.inflate(context, R.layout.item_evaluate_pic, null);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.imageview);
		ImageView iv_delete=(ImageView)convertView.findViewById(R.id.iv_delete);
		if (position==count){
			imageView.setBackgroundResource(R.mipmap.btn_default_camera);
			iv_delete.setVisibility(View.GONE);
		}else if (position<pics.size()){
			iv_delete.setVisibility(View.VISIBLE);
			ImageLoaderHelper.getInstance(context).displayFileImage(pics.get(position),imageView);
			iv_delete.setOnClickListener(new DeletePicClickListener(this,position));
		}

		return convertView;
	}

}
