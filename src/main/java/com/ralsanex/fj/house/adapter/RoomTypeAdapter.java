/*
 * Lists a property's floor plans, each row with the plan image and, when known, its floor area and
 * facing direction. Rows are recycled through a holder kept in the view's tag.
 */
package com.ralsanex.fj.house.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.fj.R;
import com.ralsanex.fj.house.bean.RoomTypeBean;

import java.util.List;

import cn.com.quademex.utils.ImageLoaderHelper;

/**
 * 楼盘户型Adapter
 */
public class RoomTypeAdapter extends BaseAdapter {

	private Context context;
	private List<RoomTypeBean> roomTypes;

	public RoomTypeAdapter(Context context, List<RoomTypeBean> roomTypes) {
		this.context = context;
		this.roomTypes = roomTypes;
	}

	@Override
	public int getCount() {
		return roomTypes == null ? 0 : roomTypes.size();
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
		if (convertView == null) {
			RoomTypeViewHolder holder = new RoomTypeViewHolder();
			convertView = View.inflate(context, R.layout.item_room_type, null);
			holder.image = (ImageView) convertView.findViewById(R.id.iv_room_type);
			holder.areaDirection=(TextView)convertView.findViewById(R.id.tv_area_direction);
			convertView.setTag(holder);
		}
		RoomTypeViewHolder holder = (RoomTypeViewHolder) convertView.getTag();
		// A new ImageLoaderHelper is created on every bind to load the plan image from the bean's
		// url.
		new ImageLoaderHelper(context).displayImage(roomTypes.get(position).getUrl(), holder.image);


		//面积与朝向
		if (!TextUtils.isEmpty(roomTypes.get(position).getBuildingarea())||!TextUtils.isEmpty(roomTypes.get(position).getDirection())){
			// Shown when either the area or the direction is non-empty; the two are joined by two
			// spaces, so "89" and "南" give "89  南".
			holder.areaDirection.setVisibility(View.VISIBLE);
			holder.areaDirection.setText(roomTypes.get(position).getBuildingarea()+"  "+roomTypes.get(position).getDirection());
		}else{
			// Hiding it here also clears a visible state left on a recycled row by an earlier
			// plan.
			holder.areaDirection.setVisibility(View.GONE);
		}
		return convertView;
	}

	public class RoomTypeViewHolder {
		// 户型图片
		ImageView image;
		//面积和朝向
		TextView areaDirection;
	}

}
