/*
 * PagerAdapter that builds one ImageView per page on demand: instantiateItem creates it, starts
 * loading the picture's getMidd_url address through ImageLoaderHelper, adds it to the container
 * and returns it as the page key, and destroyItem removes it. No views are reused, so a page shown
 * again is rebuilt and its picture loaded again.
 */
package com.ralsanex.fj.house.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralsanex.fj.house.bean.HousePicBean;

import java.util.List;

import cn.com.quademex.utils.ImageLoaderHelper;

/**
 * Pager of house pictures loaded from getMidd_url; tapping a page opens the full viewer.
 */
public class HousePhotoPagerAdapter extends PagerAdapter {
	Context context;
	List<HousePicBean> pics;

	public HousePhotoPagerAdapter(Context context, List<HousePicBean> pics) {
		this.context = context;
		this.pics = pics;
	}

	@Override
	public int getCount() {
		// A null list gives zero pages, so instantiateItem is never asked for one.
		return pics == null ? 0 : pics.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(context);
		// 设置ImageView的ScaleType为则居中裁剪。意思是显示图像的中心。这两个尺寸（如果自上/向下或向左/向右的比例不同）的，两侧的一个被裁减以适应不同的高度或宽度。
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		String url = pics.get(position).getMidd_url();
		ImageLoaderHelper loaderHelper = ImageLoaderHelper.getInstance(context);
		loaderHelper.displayImage(url, imageView);

		// The listener gets the same address the page loads.
		imageView.setOnClickListener(new HousePhotoClickListener(this, url));
		// The page view must be added and returned as the key, since isViewFromObject compares by
		// identity.
		container.addView(imageView);
		return imageView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

		// Removes the page view that instantiateItem added and returned.
		if (object != null && object instanceof View)
			container.removeView((View) object);
	}
}
