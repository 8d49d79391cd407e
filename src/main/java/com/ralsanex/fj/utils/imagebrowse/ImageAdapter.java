/*
 * Grid adapter that shows the image files of one directory and lets the user tick up to maxNum of
 * them. It holds bare file names for display but records selections as full dir/name paths in
 * selectedPaths. ItemSelectListener updates that list on each tap, and the detail activities read
 * it back as their result.
 */
package com.ralsanex.fj.utils.imagebrowse;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.ralsanex.fj.R;

import cn.com.quademex.utils.ImageLoaderHelper;

import java.util.LinkedList;
import java.util.List;

/**
 * 选中与未选中的显示图片适配器
 */
public class ImageAdapter extends BaseAdapter {

	/**
	 * Holds full paths (dir + "/" + name), not the bare names kept in paths; contains and remove
	 * scan the list linearly.
	 */
	public List<String> selectedPaths = new LinkedList<String>();
	OnSelectChangedListener listener;// 监听器

	private LayoutInflater inflater;
	String dir;
	Context context;
	private List<String> paths;

	/**
	 * Selection cap, checked in ItemSelectListener before adding; with the default of 1, a second
	 * pick is refused until the first is cleared.
	 */
	int maxNum = 1;

	public ImageAdapter(Context context, List<String> values, String dir,
			int maxNum) {
		this.context = context;
		this.dir = dir;
		this.paths = values;
		this.maxNum = maxNum;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Only this constructor sets listener; the other leaves it null, which ItemSelectListener
	 * checks before calling it.
	 */
	public ImageAdapter(Context context, List<String> values, String dir,
			int maxNum, OnSelectChangedListener listener) {
		this.context = context;
		this.dir = dir;
		this.paths = values;
		this.maxNum = maxNum;
		this.listener = listener;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public List<String> getSelectedPaths() {
		return selectedPaths;
	}

	@Override
	public int getCount() {
		return paths.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = null;
		// A recycled convertView already carries its ViewHolder as tag, so the child lookups run
		// only for freshly inflated views.
		if (convertView == null) {
			// 初始化View的子控件
			ViewHolder holder = new ViewHolder();
			view = inflater.inflate(R.layout.image_browse_griditem, null,
					false);
			holder.imageView = (ImageView) view.findViewById(R.id.id_item_image);
			holder.selectButton = (ImageButton) view
					.findViewById(R.id.id_item_select);
			view.setTag(holder);
		} else {
			view = convertView;
		}
		bindItem(
				(ViewHolder) view.getTag(), paths.get(position));
		return view;
	}

	/**
	 * 绑定图片及选中状态
	 */
	private void bindItem(final ViewHolder holder, final String path) {
		// 默认图片
		holder.imageView.setImageResource(R.mipmap.pictures_no);
		// Resets to the unselected look on every bind, because a recycled view may still show a
		// previous row's selection.
		holder.selectButton.setImageResource(R.mipmap.picture_unselected);
		ImageLoaderHelper.getInstance(context).displayFileImage(dir + "/" + path,
				holder.imageView);
		holder.imageView.setColorFilter(null);
		// A new listener per bind keeps the clicked path and holder tied to the row this view now
		// shows.
		holder.imageView.setOnClickListener(new ItemSelectListener(this, path, holder));

		// 判断选中
		if (selectedPaths.contains(dir + "/" + path)) {
			holder.selectButton.setImageResource(R.mipmap.pictures_selected);
			holder.imageView.setColorFilter(Color.parseColor("#77000000"));
		}
	}

	class ViewHolder {
		public ImageView imageView;
		public ImageButton selectButton;
	}

	/**
	 * 选中状态监听接口
	 */
	public static interface OnSelectChangedListener {
		public void onSelectionChanged();
	}
}
