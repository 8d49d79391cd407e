/*
 * Shows the communities the user follows in a ListView, reusing rows through a ButterKnife-bound
 * ViewHolder. getView fills each row and tags the cancel and edit buttons with their row position.
 * The adapter's own onClick reads that tag back. Cancel opens a confirmation dialog whose confirm
 * action, CommunityUnfollowListener, edits the communities list directly. Edit opens
 * EditAttentionCommunityActivity with the selected bean, its role and its price.
 */
package com.ralsanex.fj.attention.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.quademex.utils.ImageLoaderHelper;
import cn.com.quademex.utils.NumberUtils;

import com.ralsanex.fj.R;
import com.ralsanex.fj.attention.activity.EditAttentionCommunityActivity;
import com.ralsanex.fj.base.BaseActivity;
import com.ralsanex.fj.bean.CommunityBean;
import com.ralsanex.fj.utils.DialogHelper;

import java.util.List;

/**
 * 关注小区列表
 */
public class AttentionCommunityAdapter extends BaseAdapter implements View.OnClickListener {

	/**
	 * Kept package-private because the unfollow listener reads the context and removes entries
	 * from the list itself.
	 */
	Context context;
	List<CommunityBean> communities;
	private LayoutInflater inflater;

	public AttentionCommunityAdapter(Context context, List<CommunityBean> communities) {
		this.context = context;
		this.communities = communities;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null list shows as empty rather than failing.
		return communities == null ? 0 : communities.size();
	}

	public List<CommunityBean> getCommunities() {
		return communities;
	}

	/**
	 * Replaces the list reference rather than copying it, so later changes to comms show up here
	 * after the next refresh.
	 */
	public void setCommunities(List<CommunityBean> comms) {
		this.communities = comms;
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {
		// Always null with id 0, so callers must go through getCommunities() to reach a row's
		// data.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			// Inflating with a null parent means the layout's root layout parameters are not
			// applied from the ListView.
			convertView = inflater.inflate(R.layout.item_attention_community, null);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		CommunityBean cb = communities.get(position);

		ImageLoaderHelper.getInstance(context).displayImage(cb.getPicurl(), vh.img);
		vh.name.setText(cb.getCommunityname());
		vh.address.setText(cb.getShowtext());
		vh.esf_count.setText(cb.getPropertytype());
		vh.rec_count.setText(cb.getDeliverdate());
		vh.price.setText(cb.getAvgprice());
		Drawable drawable = null;
		// A ratesign below 1, for example 0 or -1, shows the rate in green with a down arrow. Any
		// other value shows it in the title red with an up arrow, and an empty rate is shown as
		// "0%".
		if (NumberUtils.toInt(cb.getRatesign(), 1) < 1) {
			vh.gouprate.setText(cb.getGouprate() + "%");
			vh.gouprate.setTextColor(Color.parseColor("#3DC086"));
			drawable = context.getResources().getDrawable(R.mipmap.jiantou_down);

		} else {
			if (TextUtils.isEmpty(cb.getGouprate())) {
				vh.gouprate.setText("0%");
			} else {
				vh.gouprate.setText(cb.getGouprate() + "%");
			}

			vh.gouprate.setTextColor(context.getResources().getColor(R.color.title_red));
			drawable = context.getResources().getDrawable(R.mipmap.jiantou_up);
		}

		// 这一步必须要做,否则不会显示.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		vh.gouprate.setCompoundDrawables(drawable, null, null, null);
		// Both the focus price and the role must be non-empty. A role of 1 gives the buyer's
		// expected-price label, and any other number gives the seller's purchase-price label.
		if (!TextUtils.isEmpty(cb.getFocus_price()) && !TextUtils.isEmpty(cb.getFocus_role())) {
			vh.tv_buy_price.setVisibility(View.VISIBLE);
			if (Integer.parseInt(cb.getFocus_role()) == 1) {
				vh.tv_buy_price.setText("【买家】期望价:" + cb.getFocus_price() + cb.getFocus_priceunit());
			} else {
				vh.tv_buy_price.setText("【卖家】买入价:" + cb.getFocus_price() + cb.getFocus_priceunit());
			}
		} else {
			vh.tv_buy_price.setVisibility(View.GONE);
		}
		// Positions are reset on every bind because recycled rows would otherwise carry the tag of
		// the row they last showed.
		vh.tv_cancel.setOnClickListener(this);
		vh.tv_edit.setOnClickListener(this);
		vh.tv_cancel.setTag(position);
		vh.tv_edit.setTag(position);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		// Relies on getView having stored the row position as each button's tag.
		int position = (Integer) (v.getTag());
		switch (v.getId()) {
		case R.id.tv_cancel:
			// The context must be a BaseActivity to reach its fragment manager. The confirm action
			// removes the row, while the other button does nothing.
			new DialogHelper(((BaseActivity) context).getSupportFragmentManager(), context).showTwoButtonDialog("您确定要取消关注吗", new CommunityUnfollowListener(this, position), new NoOpDialogListener(this), "确定", "取消");
			break;
		case R.id.tv_edit:
			// 编辑关注询价列表
			Intent intent = new Intent(context, EditAttentionCommunityActivity.class);
			intent.putExtra("communityBean", communities.get(position));
			intent.putExtra("role", communities.get(position).getFocus_role());
			intent.putExtra("price", communities.get(position).getFocus_price());

			context.startActivity(intent);
			break;

		default:
			break;
		}
	}

	/**
	 * The fields are filled by AttentionCommunityAdapter$ViewHolder$$ViewBinder when the
	 * constructor calls ButterKnife.bind.
	 */
	static class ViewHolder {
		@Bind(R.id.img)
		ImageView img;

		@Bind(R.id.name)
		TextView name;

		@Bind(R.id.esf_count)
		TextView esf_count;

		@Bind(R.id.rec_count)
		TextView rec_count;

		@Bind(R.id.address)
		TextView address;

		@Bind(R.id.price_unit)
		TextView price_unit;

		@Bind(R.id.price)
		TextView price;

		@Bind(R.id.gouprate)
		TextView gouprate;

		@Bind(R.id.tv_buy_price)
		TextView tv_buy_price;
		@Bind(R.id.tv_cancel)
		TextView tv_cancel;
		@Bind(R.id.tv_edit)
		TextView tv_edit;

		public ViewHolder(View contentView) {

			ButterKnife.bind(this, contentView);
		}
	}
}
