/*
 * Lists the titles of news related to a buy-house news detail, using item_buy_news_detail rows.
 */
package com.ralsanex.fj.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralsanex.fj.R;
import com.ralsanex.fj.home.bean.BuyHouseNewsDetailBean;
import com.ralsanex.fj.home.bean.BuyHouseNewsDetailBean.NewsRelate;
import com.ralsanex.fj.views.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewsRelateAdapter extends BaseListAdapter {
	private List<NewsRelate> relates =new ArrayList<BuyHouseNewsDetailBean.NewsRelate>();
	private Context context;
	public NewsRelateAdapter(Context context, List<NewsRelate> list) {
		super(context, list);
		this.context =context;
	    // The list is handed to BaseListAdapter and also kept here, since getItemView reads titles
	    // from this field.
	    this.relates = list;
	}
	
	public void setRelates(List<NewsRelate> relates) {
		this.relates = relates;
	    notifyDataSetChanged();
	}

	@Override
	public View getItemView(int position) {
		// Each call inflates a fresh row with no view reuse, and the title is read from relates at
		// that position.
		View view = LayoutInflater.from(context).inflate(R.layout.item_buy_news_detail, null);
		TextView titleText = (TextView)view.findViewById(R.id.tv_title);
		titleText.setText(relates.get(position).getTitle());
		return view;
	}

}
