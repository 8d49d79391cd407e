/*
 * Lists the residential communities the user follows. It works like the agent screen: each
 * onResume sends a new request whose AttentionCommunitySubscriber calls showList, which fills the
 * list or shows the empty text. An RxBus subscription made in onCreate routes change events to
 * AttentionCommunityChangeListener. The title bar's right icon is wired to
 * AttentionCommunitySearchClickListener. onDestroy unbinds the views, then cancels and nulls both
 * subscriptions.
 */
package com.ralsanex.fj.attention.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsanex.fj.utils.AppUtils;
import cn.com.quademex.utils.rxbus.RxBus;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.attention.adapter.AttentionCommunityAdapter;
import com.ralsanex.fj.base.BaseActivity;
import com.ralsanex.fj.bean.CommunityBean;
import com.ralsanex.fj.utils.http.ApiClient;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class AttentionCommunityActivity extends BaseActivity {
	@Bind(R.id.listview)
    ListView listview;
	@Bind(R.id.tv_no_data)
	TextView tv_no_data;
	AttentionCommunityAdapter adapter;
	/**
	 * Keeps the last reply, whether null, empty or filled. The adapter shares this same list
	 * object.
	 */
	List<CommunityBean> communities;
	
	private Subscriber loadSubscription;
	private Subscription eventSubscription;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attention);
		setTitleText("关注小区");
		setTitleRight1Icon(R.mipmap.add_guanzhu, new AttentionCommunitySearchClickListener(this));
		// 监听关注变化事件
		eventSubscription= RxBus.getInstance().toObservable().subscribe(new AttentionCommunityChangeListener(this));
		ButterKnife.bind(this);
	}

	private void initViews() {
		// Drops a request still pending from an earlier resume, so only the newest reply reaches
		// showList.
		if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
			loadSubscription.unsubscribe();
			loadSubscription = null;
		}
		loadSubscription = new AttentionCommunitySubscriber(this,this);
		// Passes the literal "1" as the last argument; the agent and house screens pass "2" and
		// "0" to their own calls.
		ApiClient.getInstance(this).getAttentionCommunities(loadSubscription,
				AppUtils.getDeviceId(getApplicationContext()), "",
				AppContext.cityCode, "1");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		initViews();
	}


	void showList(List<CommunityBean> communities){
		// Stores the list before the emptiness check, so an empty or null reply also replaces the
		// previous data.
		this.communities = communities;
		if (this.communities != null && this.communities.size() != 0) {
			listview.setVisibility(View.VISIBLE);
			tv_no_data.setVisibility(View.GONE);
			adapter = new AttentionCommunityAdapter(this, this.communities);
			listview.setAdapter(adapter);
			listview.setOnItemClickListener(new AttentionCommunityItemClickListener(this));
		}else{
			listview.setVisibility(View.GONE);
			tv_no_data.setVisibility(View.VISIBLE);
			tv_no_data.setText("暂无收藏的小区");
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
		if (eventSubscription != null && !eventSubscription.isUnsubscribed()) {
			eventSubscription.unsubscribe();
			eventSubscription = null;
		}
	}

	

}
