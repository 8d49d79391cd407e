/*
 * Renders HouseDetailMessage items in the chat list as a listing card and reports taps to a
 * RongImManager. newView inflates the card and stores a HouseDetailViewHolder as its tag. On every
 * bind, updateView reads that tag to fill the texts, price unit and image, and sets a bubble
 * background that matches the message direction. getContentSummary joins the house name and
 * content. Taps go through handleItemClick, which forwards the message to onHouseDetailSelected
 * unless its content matches a text filter.
 */
package com.ralsanex.fj.rongCloud.messages;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.fj.R;
import com.ralsanex.fj.rongCloud.RongImManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import cn.com.quademex.utils.ImageLoaderHelper;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * 楼盘详情
 */
@ProviderTag(messageContent = HouseDetailMessage.class)
public class HouseDetailMessageProvider extends IContainerItemProvider.MessageProvider<HouseDetailMessage> {

	/**
	 * Placeholder, memory and disk cache, and RGB_565 settings shared by every image load in this
	 * provider.
	 */
	private DisplayImageOptions imageOptions;
	private Context context;
	/**
	 * Receives onHouseDetailSelected when a card passes the filter in handleItemClick.
	 */
	private RongImManager listener;

	@Override
	public void bindView(View v, int position, HouseDetailMessage content, UIMessage message) {
		updateView(v, position, content, message);
	}

	@Override
	public Spannable getContentSummary(HouseDetailMessage data) {
		return buildSummary(data);
	}

	@Override
	public void onItemClick(final View view, int position, HouseDetailMessage content, UIMessage message) {
		handleItemClick(view, position, content, message);
	}

	public HouseDetailMessageProvider(Context context, RongImManager listener) {
		super();
		this.context = context;
		this.listener = listener;
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.image_loading).showImageOnFail(R.mipmap.image_load_fail).cacheInMemory(true).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public void onItemLongClick(View view, int position, HouseDetailMessage content, UIMessage message) {
		handleItemLongClick(view, position, content, message);
	}

	/**
	 * Leaves context, listener and imageOptions unassigned; only the two-argument constructor sets
	 * them.
	 */
	public HouseDetailMessageProvider() {
		super();
	}

	class HouseDetailViewHolder {
		TextView titleView;
		TextView nameView;
		TextView contentView;
		TextView priceView;
		TextView unitView;
		ImageView imageView;
		View layoutView;

	}

	public void updateView(View v, int position, HouseDetailMessage data, UIMessage message) {
		HouseDetailViewHolder hd = (HouseDetailViewHolder) v.getTag();
		if (data != null) {
			// A null or empty value skips setText, so the view keeps whatever text it already
			// holds.
			if (!TextUtils.isEmpty(data.getTitle())) {
				hd.titleView.setText(data.getTitle());
			}
			if (!TextUtils.isEmpty(data.getHouseName())) {
				hd.nameView.setText(data.getHouseName());
			}
			if (!TextUtils.isEmpty(data.getContent())) {
				hd.contentView.setText(data.getContent());
			}
			if (!TextUtils.isEmpty(data.getPrice())) {
				hd.priceView.setText(data.getPrice());
			}
			// houseType "1" shows the unit "万", and any other value, including null, shows "元/月";
			// comparing with the constant first keeps a null houseType from throwing.
			hd.unitView.setText("1".equals(data.getHouseType()) ? "万" : "元/月");
			// Exceptions from the image loader are caught so they do not escape bindView.
			try {
				ImageLoaderHelper.getInstance(context).displayImage(data.getImageUrl(), hd.imageView, imageOptions);
			} catch (Exception e) {
			}
		}

		// Runs even when data is null: sent messages get the right-side bubble and received ones
		// the left.
		if (message.getMessageDirection() == Message.MessageDirection.SEND) {// 消息方向，自己发送的
			
			hd.layoutView.setBackgroundResource(R.drawable.rc_ic_bubble_no_right);
		} else {
			hd.layoutView.setBackgroundResource(R.drawable.rc_ic_bubble_no_left);
		}

	}

	public Spannable buildSummary(HouseDetailMessage data) {
		// String concatenation turns a null field into the text "null"; for example, name "A" and
		// null content give "A null".
		return new SpannableString(data.getHouseName() + " " + data.getContent());
	}

	public void handleItemClick(View view, int position, HouseDetailMessage data, UIMessage message) {
		// The listener is called unless the content contains 平 and none of 厅, 室 or 卫: "3室2厅" and
		// "" pass, "89平" does not, and "89平2室" passes.
		if (!data.getContent().contains("平") || data.getContent().contains("厅") || data.getContent().contains("室") || data.getContent().contains("卫")) {
			listener.onHouseDetailSelected(data);
		}
	}

	public void handleItemLongClick(View view, int position, HouseDetailMessage data, UIMessage message) {

	}

	@Override
	public View newView(Context context, ViewGroup group) {
		// Inflated with no parent, so the root's layout params are not applied against the list.
		View view = LayoutInflater.from(context).inflate(R.layout.item_housedetailmessage, null);
		HouseDetailViewHolder hd = new HouseDetailViewHolder();
		hd.titleView = (TextView) view.findViewById(R.id.item_housedetailmessage_title);
		hd.nameView = (TextView) view.findViewById(R.id.item_housedetailmessage_name);
		hd.contentView = (TextView) view.findViewById(R.id.item_housedetailmessage_content);
		hd.priceView = (TextView) view.findViewById(R.id.item_housedetailmessage_price);
		hd.unitView = (TextView) view.findViewById(R.id.item_housedetailmessage_unit);
		// The view is cast to AsyncImageView but held as a plain ImageView for the loader.
		hd.imageView = (AsyncImageView) view.findViewById(R.id.item_housedetailmessage_img);
		hd.layoutView = view.findViewById(R.id.item_housedetailmessage_layout);
		// updateView casts this tag back, so every bound view must come from this method.
		view.setTag(hd);
		return view;
	}
}
