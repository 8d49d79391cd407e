/*
 * Lets the user edit how they follow one community. It shows the CommunityBean passed in the
 * intent, with price data prefilled, and a buyer/seller choice. Radio changes swap the labels and
 * set role. The confirm button checks the price length and then calls followCommunity with the
 * community's sinaid, role and typed price. 300 ms after the views are filled, a delayed
 * EditAttentionCommunityRadioTask runs with this activity.
 */
package com.ralsanex.fj.attention.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.quademex.utils.ImageLoaderHelper;
import cn.com.quademex.utils.NumberUtils;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseActivity;
import com.ralsanex.fj.bean.CommunityBean;
import com.ralsanex.fj.utils.AppUtils;
import com.ralsanex.fj.utils.http.ApiClient;

import rx.Subscriber;

public class EditAttentionCommunityActivity extends BaseActivity implements
		android.widget.RadioGroup.OnCheckedChangeListener {
	@Bind(R.id.radiogroup)
	RadioGroup radiogroup;
	@Bind(R.id.rb_buyer)
	RadioButton rb_buyer;
	@Bind(R.id.rb_seller)
	RadioButton rb_seller;

	@Bind(R.id.tv_buy)
	TextView tv_buy;
	@Bind(R.id.tv_unit)
	TextView tv_unit;
	@Bind(R.id.et_area)
	EditText et_area;

	@Bind(R.id.tv_unit_area)
	TextView tv_unit_area;

	@Bind(R.id.tv_attention_content)
	TextView tv_attention_content;
	@Bind(R.id.tv_confirm_back)
	TextView tv_confirm_back;

	@Bind(R.id.gouprate)
	TextView gouprate;
	@Bind(R.id.name)
	TextView name;
	@Bind(R.id.address)
	TextView address;
	@Bind(R.id.esf_count)
	TextView esf_count;

	@Bind(R.id.rec_count)
	TextView rec_count;

	@Bind(R.id.price)
	TextView price;

	@Bind(R.id.img)
	ImageView img;

	@Bind(R.id.relative_bottom)
	View relative_bottom;

	/**
	 * Read from the "communityBean" extra; initViews uses it at once, so the intent must carry it.
	 */
	private CommunityBean community;
	private Subscriber submitSubscription;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_attention_community);
		ButterKnife.bind(this);
		community = (CommunityBean) getIntent().getSerializableExtra(
				"communityBean");
		// Overrides role only when the extra is non-empty; otherwise the default "1" set at
		// construction stays.
		if(!TextUtils.isEmpty(getIntent().getStringExtra("role"))){
			role = getIntent().getStringExtra("role");
		}
		setTitleText("编辑关注小区");
		initViews();
		bindListeners();
	}

	private void initViews() {
		// Hides the bottom area of the shared layout on this screen.
		relative_bottom.setVisibility(View.GONE);
		ImageLoaderHelper.getInstance(this).displayImage(
				community.getPicurl(), img);
		name.setText(community.getCommunityname());
		address.setText(community.getShowtext());
		esf_count.setText(community.getPropertytype());
		rec_count.setText(community.getDeliverdate());
		price.setText(community.getAvgprice());

		Drawable drawable;
		// Reads ratesign as an int with 1 passed as the fallback. For example, "0" selects the
		// green down-arrow style, while "1" or "3" selects the red up-arrow style. Only the red
		// branch shows "0%" for an empty gouprate.
		if (NumberUtils.toInt(community.getRatesign(), 1) < 1) {
			gouprate.setText(community.getGouprate() + "%");
			gouprate.setTextColor(Color.parseColor("#3DC086"));
			drawable = getResources().getDrawable(R.mipmap.jiantou_down);
		} else {
			if (TextUtils.isEmpty(community.getGouprate())) {
				gouprate.setText("0%");
			} else {
				gouprate.setText(community.getGouprate() + "%");
			}
			gouprate.setTextColor(getResources().getColor(R.color.title_red));
			drawable = getResources().getDrawable(R.mipmap.jiantou_up);
		}
		// setCompoundDrawables draws at the drawable's existing bounds, so the bounds are set to
		// the minimum size first.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		gouprate.setCompoundDrawables(drawable, null, null, null);
		
		et_area.setText(getIntent().getStringExtra("price"));
		
		// Posts the task 300 ms later on this activity's thread, after the views above are filled.
		new Handler().postDelayed(new EditAttentionCommunityRadioTask(this), 300);
	}

	private void bindListeners() {
		radiogroup.setOnCheckedChangeListener(this);
		// The activity itself is the click listener, so taps arrive in onClick below.
		tv_confirm_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_confirm_back:

			String price = et_area.getText().toString();
			// Rejects prices longer than seven characters: "12345678" shows a toast, while
			// "1234567" or an empty field goes on to submit.
			if (!TextUtils.isEmpty(price) && price.length() > 7) {
				showToast("价格不能超过7位数");
			} else {
				submit();
			}
			break;
		}
	}

	private void submit() {
		// Cancels a submit still in progress so a repeated tap leaves only one request running.
		if(submitSubscription != null && !submitSubscription.isUnsubscribed()){
			submitSubscription.unsubscribe();
			submitSubscription = null;
		}
		submitSubscription = new EditAttentionCommunitySubscriber(this,this);
		// Sends the current role and the raw text of et_area, which may be empty.
		ApiClient.getInstance(this).followCommunity(submitSubscription, AppUtils.getDeviceId(this), "", AppContext.cityCode, community.getSinaid(), role, et_area.getText().toString(), "1", "1");

	}

	/**
	 * Field initializers run at construction, before onCreate, so the intent's role extra is not
	 * overwritten by this default.
	 */
	String role = "1";

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Checking the buyer button sets role to "1" and checking the seller button sets it to
		// "2"; other ids leave role and the labels unchanged.
		switch (checkedId) {
		case R.id.rb_buyer:
			tv_buy.setText("买入期望 (选填)");
			tv_unit.setText("单价");
			tv_unit_area.setText("元/㎡");
			tv_attention_content.setText("*我们将在小区挂牌价接近您的期望时通知您");
			role = "1";
			break;
		case R.id.rb_seller:
			tv_buy.setText("房屋信息 (选填)");
			tv_unit.setText("买入价");
			tv_unit_area.setText("元/㎡");
			tv_attention_content.setText("*您的买入价格信息将完全保密,仅限您个人查看");
			role = "2";
			break;

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(submitSubscription != null && !submitSubscription.isUnsubscribed()){
			submitSubscription.unsubscribe();
		}
		ButterKnife.unbind(this);
	}

}
