/*
 * Shows a list of house listings, each row with a title, block and community, room type with floor
 * area, a price in 万, up to three photos and up to three tag labels. Rows are recycled through a
 * view holder kept in the view's tag, so every bind resets the photo slots and the tag container
 * before filling them. getHouses hands out the very list the adapter reads, so a caller that
 * changes it must call notifyDataSetChanged for the rows to follow.
 */
package com.ralsanex.fj.house.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.fj.R;
import com.ralsanex.fj.bean.HouseBean;
import com.ralsanex.fj.utils.AppUtils;

import java.util.List;

import cn.com.quademex.utils.ImageLoaderHelper;

public class HouseAdapter extends BaseAdapter {
	private List<HouseBean> houses;
	private LayoutInflater inflater;
	private Context context;

	public HouseAdapter(Context context, List<HouseBean> houses) {
		this.context = context;
		this.houses = houses;
		// The inflater is fetched once and reused both for the rows and for the tag labels added
		// through AppUtils.
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return houses == null ? 0 : houses.size();
	}
	
	public List<HouseBean> getHouses(){
		return houses;
	}
	
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	private class HouseViewHolder {
		public TextView name, address, roomType, priceUnit, price;
		public ImageView photo1, photo2, photo3;
		public LinearLayout tags;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HouseViewHolder holder;
		if (convertView == null) {
			holder = new HouseViewHolder();
			convertView = inflater.inflate(R.layout.item_house_list, null);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.address = (TextView) convertView.findViewById(R.id.address);
			holder.roomType = (TextView) convertView.findViewById(R.id.huxing);
			holder.priceUnit = (TextView) convertView.findViewById(R.id.price_unit);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.tags = (LinearLayout) convertView.findViewById(R.id.tags);
			holder.photo1 = (ImageView) convertView.findViewById(R.id.img);
			holder.photo2 = (ImageView) convertView.findViewById(R.id.img1);
			holder.photo3 = (ImageView) convertView.findViewById(R.id.img2);
			convertView.setTag(holder);
		} else {
			holder = (HouseViewHolder) convertView.getTag();
		}
		HouseBean bean = houses.get(position);
		holder.name.setText(bean.getHousetitle());
		// Block and community name are joined by one space, so block "A" and community "B" show as
		// "A B".
		holder.address.setText(bean.getBlock() + " " + bean.getCommunityname());
		// Room type and area are joined by one space with "m²" appended, so "3室2厅" and "89" read
		// "3室2厅 89m²".
		holder.roomType.setText(bean.getRoomtypemiddle() + " " + bean.getBuildingarea() + "m²");
		holder.priceUnit.setText("万");
		holder.price.setText(bean.getPrice());
		// Each photo slot is cleared, then filled only when the list has a picture for it; pictures
		// past the third are ignored.
		holder.photo1.setImageDrawable(null);
		holder.photo2.setImageDrawable(null);
		holder.photo3.setImageDrawable(null);
		if (bean.getPicshows()!=null){
			if (bean.getPicshows().size()>0)
				ImageLoaderHelper.getInstance(context).displayImage(bean.getPicshows().get(0),holder.photo1);
			if (bean.getPicshows().size()>1)
				ImageLoaderHelper.getInstance(context).displayImage(bean.getPicshows().get(1),holder.photo2);
			if (bean.getPicshows().size()>2)
				ImageLoaderHelper.getInstance(context).displayImage(bean.getPicshows().get(2),holder.photo3);
		}
		// Cleared first because a recycled row still holds the labels of its earlier listing.
		// getTagnames must be non-null here, since the loop calls size on it; with five tags, only
		// indices 0 to 2 are added.
		holder.tags.removeAllViews();
		// 最多显示3个标签
		for(int i = 0; i<bean.getTagnames().size(); i++){
			if (i<3) {
				String tag = bean.getTagnames().get(i);
				AppUtils.addLabel(context,inflater, holder.tags, tag);
			}

		}
		return convertView;
	}
}
