/*
 * Lists buy-house news items. Each row shows an optional image, the title, an HTML summary, and
 * optional type, source and time labels. setNewsList swaps the whole list and refreshes the view.
 * Rows are built from item_buy_house_news and reused through a holder stored in the view's tag.
 */
package com.ralsanex.fj.home.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.quademex.utils.ImageLoaderHelper;

import com.ralsanex.fj.R;
import com.ralsanex.fj.home.bean.BuyHouseNewItemBean;
import com.ralsanex.fj.home.bean.BuyHouseNewItemBean.BuyHouseNews;

import java.util.ArrayList;
import java.util.List;

public class BuyHouseNewsAdapter extends BaseAdapter {
	private Context context;
	private List<BuyHouseNewItemBean.BuyHouseNews> newsList = new ArrayList<>();



	public BuyHouseNewsAdapter(Context context, List<BuyHouseNews> newsList) {
		this.context = context;
		this.newsList = newsList;
	}

	public void setNewsList(List<BuyHouseNews> newsList) {
		this.newsList = newsList;
		// Refreshing here means callers need not call notifyDataSetChanged themselves after
		// swapping the list.
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so getView is never asked for a position in it.
		return newsList == null ? 0 : newsList.size();
	}

	@Override
	public Object getItem(int position) {
		return newsList.size();
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsViewHolder holder;

		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_buy_house_news, null);
			// The findViewById lookups happen only when a row is first inflated; recycled rows
			// reuse the holder's references.
			holder = new NewsViewHolder();
			
			holder.title = (TextView) convertView.findViewById(R.id.tv_news_title);
			holder.content = (TextView) convertView.findViewById(R.id.tv_content);
			holder.bottomLayout = (LinearLayout) convertView.findViewById(R.id.ll_bottom);
			holder.bottomTitle = (TextView) convertView.findViewById(R.id.tv_bottom_title);
			holder.fromText = (TextView) convertView.findViewById(R.id.tv_from_news);
			holder.dateText = (TextView) convertView.findViewById(R.id.tv_data);
			holder.image = (ImageView) convertView.findViewById(R.id.img);
			convertView.setTag(holder);

		} else {
			holder = (NewsViewHolder) convertView.getTag();
		}

		final BuyHouseNews news = newsList.get(position);
		// image
		if (TextUtils.isEmpty(news.getImg())) {
			// Every optional view is set to visible in one branch and gone in the other, because a
			// recycled row may still carry the state of the item it showed before.
			holder.image.setVisibility(View.GONE);
		} else {
			holder.image.setVisibility(View.VISIBLE);
			ImageLoaderHelper helper = new ImageLoaderHelper(context);
			helper.displayImage(news.getImg(), holder.image);
		}
		holder.title.setText(news.getTitle());
		// The summary is parsed as HTML, so its markup shows as styled text rather than raw tags.
		holder.content.setText(Html.fromHtml(news.getZhaiyao()));
		// bottomTitle
		if (!TextUtils.isEmpty(news.getType())) {
			holder.bottomTitle.setVisibility(View.VISIBLE);
			holder.bottomTitle.setText(news.getType());
		} else {
			holder.bottomTitle.setVisibility(View.GONE);
		}

		// fromText
		if (!TextUtils.isEmpty(news.getMedia())) {
			holder.fromText.setVisibility(View.VISIBLE);
			holder.fromText.setText(news.getMedia());
		} else {
			holder.fromText.setVisibility(View.GONE);
		}
		// dateText
		if (!TextUtils.isEmpty(news.getCtime())) {
			holder.dateText.setVisibility(View.VISIBLE);
			holder.dateText.setText(news.getCtime());
			
		} else {
			holder.dateText.setVisibility(View.GONE);
		}

		return convertView;
	}

	static class NewsViewHolder {
		TextView title;
		TextView content;
		LinearLayout bottomLayout;
		TextView bottomTitle;
		TextView fromText;
		TextView dateText;
		ImageView image;

	}
	
	
	
}
