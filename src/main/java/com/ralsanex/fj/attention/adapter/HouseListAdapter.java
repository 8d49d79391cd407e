/*
 * Shows house listings in a ListView, holding each row's views in a HouseViewHolder that is built
 * once per inflated row and then reused. getView writes the title, the address as block and
 * district, the room type with the area in m², and a price in units of 万. It also fills up to
 * three pictures and up to three tag labels. Recycled rows are cleared of old images and tags
 * before the new house is drawn.
 */
package com.ralsanex.fj.attention.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.quademex.utils.ImageLoaderHelper;

import com.ralsanex.fj.R;
import com.ralsanex.fj.bean.HouseBean;
import com.ralsanex.fj.utils.AppUtils;

import java.util.List;

/**
 * 房源列表
 */
public class HouseListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<HouseBean> houses;
	private Context context;

	public HouseListAdapter(Context context, List<HouseBean> houses) {
		this.context = context;
		this.houses = houses;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The findViewById lookups run only when a row is first inflated; reused rows take their
		// holder back from the view's tag.
		HouseViewHolder vh;
		if (convertView == null) {
			vh = new HouseViewHolder();
			convertView = inflater.inflate(R.layout.item_house_list, null);
			vh.title = (TextView) convertView.findViewById(R.id.name);
			vh.address = (TextView) convertView.findViewById(R.id.address);
			vh.roomType = (TextView) convertView.findViewById(R.id.huxing);
			vh.priceUnit = (TextView) convertView.findViewById(R.id.price_unit);
			vh.price = (TextView) convertView.findViewById(R.id.price);
			vh.tagContainer = (LinearLayout) convertView.findViewById(R.id.tags);
			vh.image = (ImageView) convertView.findViewById(R.id.img);
			vh.image2 = (ImageView) convertView.findViewById(R.id.img1);
			vh.image3 = (ImageView) convertView.findViewById(R.id.img2);
			convertView.setTag(vh);
		} else {
			vh = (HouseViewHolder) convertView.getTag();
		}
		HouseBean hb = houses.get(position);
		vh.title.setText(hb.getHousetitle());

		vh.address.setText(hb.getBlock() + " " + hb.getDistrict());

		// For example, room type "A" and area "89" give "A 89m²".
		vh.roomType.setText(hb.getRoomtypemiddle() + " " + hb.getBuildingarea() + "m²");
		vh.priceUnit.setText("万");
		vh.price.setText(hb.getPrice());
		// Fills at most three image slots, in picture order. Slots beyond the list size are left
		// empty.
		vh.image.setImageDrawable(null);
		// Clearing all three slots matters for reused rows, which would otherwise keep another
		// house's pictures when this house has fewer.
		vh.image2.setImageDrawable(null);
		vh.image3.setImageDrawable(null);
		if (hb.getPicshows() != null) {
			if (hb.getPicshows().size() > 0) {
				ImageLoaderHelper.getInstance(context).displayImage(hb.getPicshows().get(0), vh.image);
			}
			if (hb.getPicshows().size() > 1) {
				ImageLoaderHelper.getInstance(context).displayImage(hb.getPicshows().get(1), vh.image2);
			}
			if (hb.getPicshows().size() > 2) {
				ImageLoaderHelper.getInstance(context).displayImage(hb.getPicshows().get(2), vh.image3);
			}
		}
		// Without this, labels from earlier bindings of a reused row would pile up.
		vh.tagContainer.removeAllViews();
		if (hb.getTagnames() != null) {
			for (int m = 0; m < hb.getTagnames().size(); m++) {
				// Only indices 0 to 2 add labels; a house with 5 tags shows its first three.
				if (m < 3) {
					String tagText = hb.getTagnames().get(m);
					AppUtils.addLabel(context, inflater, vh.tagContainer, tagText);
				}
			}
		}
		return convertView;
	}

	/**
	 * Holds the looked-up row views so rebinding skips the view lookups.
	 */
	private class HouseViewHolder {
		public TextView title;
		public TextView address;
		public TextView roomType;
		public TextView priceUnit;
		public TextView price;
		public LinearLayout tagContainer;
		public ImageView image;
		public ImageView image2;
		public ImageView image3;

	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return houses == null ? 0 : houses.size();
	}

	@Override
	public Object getItem(int position) {
		// Always returns null, and ids are always 0; getHouses() is the way to reach the data.
		return null;
	}

	public List<HouseBean> getHouses() {
		return houses;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

}
