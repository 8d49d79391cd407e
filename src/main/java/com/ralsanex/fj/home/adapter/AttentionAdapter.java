/*
 * Adapts a list of followed communities for a ListView. Each row shows the cover image, name and
 * average price, a role price badge, and the rate of change in colored text. Rows are inflated
 * from item_home_attention once and reused through a ButterKnife-bound holder kept in the view's
 * tag.
 */
package com.ralsanex.fj.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.quademex.utils.ImageLoaderHelper;

import com.ralsanex.fj.R;
import com.ralsanex.fj.home.bean.AttentionBean;
import cn.com.quademex.utils.NumberUtils;

import java.util.List;

public class AttentionAdapter extends BaseAdapter {
	private Context context;
	private List<AttentionBean> beans;

	public AttentionAdapter(Context context, List<AttentionBean> beans) {
		this.context = context;
		this.beans = beans;
	}

	@Override
	public int getCount() {
		// A null list shows as empty. getBeans returns the same list the adapter reads, so changes
		// to it need notifyDataSetChanged.
		return beans == null ? 0 : beans.size();
	}

    public List<AttentionBean>getBeans(){
        return this.beans;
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
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder = null;
		if (view == null) {
			view = View.inflate(context, R.layout.item_home_attention, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		}
		// The holder is always read back from the tag, so fresh and recycled rows take the same
		// path.
		holder = (ViewHolder) view.getTag();
		AttentionBean attentionBean = beans.get(position);
		ImageLoaderHelper imageLoaderHelper = new ImageLoaderHelper(context);
		imageLoaderHelper.displayImage(attentionBean.getPicurl(), holder.iv_cover);
		holder.tv_name.setText(attentionBean.getCommunityname());
		if(TextUtils.isEmpty(attentionBean.getAvgprice())){
			holder.tv_price.setText("暂无");
		}else{
			holder.tv_price.setText(attentionBean.getAvgprice()+"/㎡");	
		}
		// INVISIBLE rather than GONE keeps the badge's space, so the row layout does not shift.
		if(TextUtils.isEmpty(attentionBean.getRole())||TextUtils.isEmpty(attentionBean.getRole_price())){
				holder.tv_role_price.setVisibility(View.INVISIBLE);
		}else{
			holder.tv_role_price.setVisibility(View.VISIBLE);
				// The role must be a numeric string here. A value of 1 selects the red "期望价"
				// label; any other number selects the green "买入价" label.
				if(Integer.parseInt(attentionBean.getRole())==1){
					holder.tv_role_price.setText("期望价: " +attentionBean.getRole_price()+"/㎡");
					holder.tv_role_price.setBackgroundResource(R.drawable.bg_red_number);
				}else{
					holder.tv_role_price.setText("买入价: " +attentionBean.getRole_price()+"/㎡");
					holder.tv_role_price.setBackgroundResource(R.drawable.bg_green_numbe);
				}
		}
		// An empty or "0" rate shows a black dash. Otherwise the sign comes from ratesign, read
		// with a default of 1, so a missing or unreadable sign counts as a rise. For example, rate
		// "2.5" with ratesign "-1" shows "-2.5%" in the down color, while with ratesign "1" or ""
		// it shows "+2.5%" in red.
		if (TextUtils.isEmpty(attentionBean.getGouprate())||"0".equals(attentionBean.getGouprate())) {
			holder.tv_range.setTextColor(context.getResources().getColor(R.color.black));
			holder.tv_range.setText("-");
		}else{
			if (NumberUtils.toInt(attentionBean.getRatesign(), 1) == -1) {
				holder.tv_range.setTextColor(context.getResources().getColor(R.color.down_color));
				holder.tv_range.setText("-" + attentionBean.getGouprate()+ "%");				
			}else{
				holder.tv_range.setTextColor(context.getResources().getColor(R.color.text_red));
				holder.tv_range.setText("+" + attentionBean.getGouprate()+ "%");
			}
		}
		
		return view;
	}

	class ViewHolder {
		@Bind(R.id.tv_name)
		TextView tv_name;
		@Bind(R.id.tv_price)
		TextView tv_price;
		@Bind(R.id.tv_range)
		TextView tv_range;
		@Bind(R.id.tv_role_price)
		TextView tv_role_price;
		@Bind(R.id.iv_cover)
		ImageView iv_cover;

		public ViewHolder(View v) {
			ButterKnife.bind(this, v);
		}
	}
}
