/*
 * Lists the houses the user follows. Each onResume cancels any pending request, then calls
 * getAttentionHouses with an AttentionHouseSubscriber that hands the reply to showList. Unlike the
 * agent and community screens, it has no RxBus listener, so the list changes only when the screen
 * resumes. onDestroy unbinds the views and cancels the pending request.
 */
package com.ralsanex.fj.attention.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsanex.fj.utils.AppUtils;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.attention.adapter.HouseListAdapter;
import com.ralsanex.fj.base.BaseActivity;
import com.ralsanex.fj.bean.HouseBean;
import com.ralsanex.fj.utils.http.ApiClient;

import java.util.List;

import rx.Subscriber;

public class AttentionHouseActivity extends BaseActivity {
	@Bind(R.id.listview)
    ListView listview;
	@Bind(R.id.tv_no_data)
	TextView tv_no_data;
	
	HouseListAdapter adapter;
	
	private Subscriber loadSubscription;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attention);
		setTitleText("关注房源");
		ButterKnife.bind(this);
	}

	private void initViews() {
		// Cancels the earlier request so a slow reply from a previous resume cannot overwrite the
		// newer list.
		if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
			loadSubscription.unsubscribe();
			loadSubscription = null;
		}
		loadSubscription = new AttentionHouseSubscriber(this,this);
		ApiClient.getInstance(this).getAttentionHouses(loadSubscription,
				AppUtils.getDeviceId(getApplicationContext()), "",
				AppContext.cityCode, "0");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		initViews();
	}


	void showList(List<HouseBean> houses){
		if (houses != null && houses.size() != 0) {
			listview.setVisibility(View.VISIBLE);
			tv_no_data.setVisibility(View.GONE);
			// Builds the adapter with the application context rather than the activity, unlike the
			// other two list screens.
			adapter = new HouseListAdapter(getApplicationContext(), houses);
			listview.setAdapter(adapter);
			listview.setOnItemClickListener(new AttentionHouseItemClickListener(this));
		}else{
			// Handles both a null and an empty reply here by hiding the list and showing the empty
			// text.
			listview.setVisibility(View.GONE);
			tv_no_data.setVisibility(View.VISIBLE);
			tv_no_data.setText("暂无收藏的房源");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
		if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
			loadSubscription.unsubscribe();
			loadSubscription = null;
		}
	}

}
