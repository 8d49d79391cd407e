/*
 * Renders ChooseSendInfoMessage items in the chat list and wires their two buttons to send
 * actions. newView inflates the row and stores a ChooseSendInfoViewHolder as the view tag, and
 * updateView reads that tag on every bind, so each bound view must come from newView. Each bind
 * attaches new SendImageClickListener and SendNewsClickListener instances that capture the current
 * message, so a recycled row acts on the message it now shows. The summary, click and long-click
 * callbacks forward to public helper methods.
 */
package com.ralsanex.fj.rongCloud.messages;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.fj.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import cn.com.quademex.utils.ImageLoaderHelper;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * 发送信息的选择(看图/看新闻)
 */
@ProviderTag(messageContent = ChooseSendInfoMessage.class, showPortrait = false, centerInHorizontal = true)
public class ChooseSendInfoMessageProvider extends IContainerItemProvider.MessageProvider<ChooseSendInfoMessage> {

	/**
	 * Built once in the constructor: placeholder images while loading and on failure, memory and
	 * disk caching, and RGB_565 decoding (2 bytes per pixel, no alpha).
	 */
	private DisplayImageOptions imageOptions;
	/**
	 * Passed to ImageLoaderHelper on every bind.
	 */
	private Context context;

	@Override
	public void bindView(final View v, int position, ChooseSendInfoMessage content, UIMessage message) {
		updateView(v, position, content, message);
	}

	@Override
	public Spannable getContentSummary(ChooseSendInfoMessage data) {
		return buildSummary(data);
	}

	@Override
	public void onItemClick(final View view, int position, ChooseSendInfoMessage content, UIMessage message) {
		handleItemClick(view, position, content, message);
	}

	public ChooseSendInfoMessageProvider(Context context) {
		this.context = context;
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.image_loading).showImageOnFail(R.mipmap.image_load_fail).cacheInMemory(true).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public void onItemLongClick(View view, int position, ChooseSendInfoMessage content, UIMessage message) {
		handleItemLongClick(view, position, content, message);
	}

	/**
	 * Holds the row's child views so binding skips repeated findViewById lookups.
	 */
	class ChooseSendInfoViewHolder {
		TextView sendImgTv;
		TextView sendInfoTv;
		ImageView imageView;
		LinearLayout sendImgLayout;
	}

	public void updateView(View view, int position, ChooseSendInfoMessage data, UIMessage message) {
		ChooseSendInfoViewHolder cis = (ChooseSendInfoViewHolder) view.getTag();
		if (data != null) {
			cis.sendImgTv.setOnClickListener(new SendImageClickListener(this, data));
			cis.sendInfoTv.setOnClickListener(new SendNewsClickListener(this, data));
			// A null or empty picture URL hides both the picture block and the image; for example,
			// picUrl "" gives GONE and any other value gives VISIBLE.
			cis.sendImgLayout.setVisibility(TextUtils.isEmpty(data.getPicUrl()) ? View.GONE : View.VISIBLE);
			cis.imageView.setVisibility(TextUtils.isEmpty(data.getPicUrl()) ? View.GONE : View.VISIBLE);
			// Exceptions from the image loader are caught so they do not escape bindView.
			try {
				ImageLoaderHelper.getInstance(context).displayImage(data.getPicUrl(), cis.imageView, imageOptions);
			} catch (Exception e) {
			}
		}
	}

	public Spannable buildSummary(ChooseSendInfoMessage data) {
		return null;
	}

	public void handleItemClick(View view, int position, ChooseSendInfoMessage data, UIMessage message) {

	}

	public void handleItemLongClick(View view, int position, ChooseSendInfoMessage data, UIMessage message) {

	}

	@Override
	public View newView(Context context, ViewGroup group) {
		// Inflated with no parent, so the root's layout params are not applied against the list.
		View view = LayoutInflater.from(context).inflate(R.layout.item_choose_send_info_message, null);
		ChooseSendInfoViewHolder cis = new ChooseSendInfoViewHolder();
		cis.sendImgTv = (TextView) view.findViewById(R.id.send_info_msg_sendImg_tv);
		cis.sendInfoTv = (TextView) view.findViewById(R.id.send_info_msg_sendInfo_tv);
		cis.imageView = (ImageView) view.findViewById(R.id.send_info_msg_iv);
		cis.sendImgLayout = (LinearLayout) view.findViewById(R.id.send_info_msg_sendImg_lay);
		// updateView casts this tag back, so it must stay a ChooseSendInfoViewHolder.
		view.setTag(cis);
		return view;
	}
}
