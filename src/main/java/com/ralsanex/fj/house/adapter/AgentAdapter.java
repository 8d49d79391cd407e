/*
 * Backs a list of estate agents for a property page, showing only the first agent until
 * refreshCount expands the list to every entry. The adapter keeps the agent list and a separate
 * row count: setAgents and showFirstOnly set the count to one, refreshCount sets it to the list
 * size, and getCount reports whatever was set last. Each bound row gets three click listeners from
 * this package. They read the adapter's context to open the agent's detail page, start a chat, or
 * act on the phone button.
 */
package com.ralsanex.fj.house.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.fj.R;
import com.ralsanex.fj.house.bean.AgentInfoBean;
import com.ralsanex.fj.views.RoundImageView2;

import java.util.List;

import cn.com.quademex.utils.ImageLoaderHelper;

/**
 * 楼盘查看经纪人列表Adapter
 */
public class AgentAdapter extends BaseAdapter {

	/**
	 * Package-private so the click listeners in this package can start activities and
	 * conversations from it.
	 */
	Context context;
	private List<AgentInfoBean> agents;
	private int count;

	/**
	 * Needs setAgents to have stored a non-null list first, since it reads that list's size; for
	 * example, three agents give three rows.
	 */
	public void refreshCount() {
		this.count = agents.size();
		notifyDataSetChanged();
	}

	public AgentAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return count;
	}

	public void showFirstOnly() {
		this.count = 1;
		notifyDataSetChanged();
	}

	public void setAgents(List<AgentInfoBean> agents) {
		// A non-null list starts collapsed to one row, while null gives zero rows, so getView is
		// never asked for an agent.
		this.count = agents == null ? 0 : 1;
		this.agents = agents;
		notifyDataSetChanged();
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
		// The holder is built only when a fresh row is inflated and is stored as the view's tag;
		// recycled rows reuse it below.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_house_agent, null);
			AgentViewHolder holder = new AgentViewHolder();

			holder.avatar = (RoundImageView2) convertView
					.findViewById(R.id.iv_avatar);
			holder.goldBadge = (ImageView) convertView
					.findViewById(R.id.iv_gold_agent);
			holder.phoneButton = (ImageView) convertView
					.findViewById(R.id.iv_phone);
			holder.msgButton = (ImageView) convertView.findViewById(R.id.iv_msg);

			holder.name = (TextView) convertView.findViewById(R.id.tv_agent);
			holder.company = (TextView) convertView
					.findViewById(R.id.tv_company);
			holder.year = (TextView) convertView.findViewById(R.id.tv_year);
			holder.askCount = (TextView) convertView.findViewById(R.id.tv_num);
			holder.desc = (TextView) convertView.findViewById(R.id.tv_desc);
			convertView.setTag(holder);
		}
		AgentViewHolder holder = (AgentViewHolder) convertView.getTag();

		final AgentInfoBean bean = agents.get(position);

		ImageLoaderHelper loaderHelper = new ImageLoaderHelper(context);
		// The agent's picture url is loaded into the round avatar, with the medal image given as
		// the fallback resource.
		loaderHelper.displayImage(bean.getPicurl(), holder.avatar, R.mipmap.icon_medal_agent);
		// 显示经纪人金牌勋章
		if ("1".equals(bean.getLevel())) {
			holder.goldBadge.setVisibility(View.VISIBLE);
		} else {
			// The else branch matters because a recycled row may still show the badge set for an
			// earlier agent whose level was "1".
			holder.goldBadge.setVisibility(View.GONE);
		}
		holder.name.setText(bean.getUsername());
		holder.company.setText("(" + bean.getCompanyname() + ")");
		holder.name.setText(bean.getUsername());
		holder.year.setText(bean.getShop_year() + "年");
		holder.askCount.setText(bean.getAsk_count()+"人");

		// Listeners are replaced on every bind so that a recycled row acts on the agent it now
		// shows, not the one it held before.
		holder.avatar.setOnClickListener(new AgentDetailClickListener(this, bean));
		holder.msgButton.setOnClickListener(new AgentChatClickListener(this, bean));
		holder.phoneButton.setOnClickListener(new AgentPhoneClickListener(this, bean));

		return convertView;
	}

	class AgentViewHolder {
		// 经纪人头像
		RoundImageView2 avatar;
		// 经纪人金牌勋章
		ImageView goldBadge;
		// 给经纪人打电话
		ImageView phoneButton;
		// 给经纪人发消息
		ImageView msgButton;
		// 经纪人名字
		TextView name;
		// 经纪人所属公司
		TextView company;
		// 经纪人入行年份
		TextView year;
		// 咨询过他的购房者人数
		TextView askCount;
		// 经纪人描述
		TextView desc;
	}

}
