/*
 * Lists the agents the user follows. Each onResume sends a fresh request through ApiClient, and
 * AttentionAgentSubscriber hands the reply to showList, which either fills the ListView or shows
 * the empty message. An RxBus subscription made in onCreate lets AttentionAgentEventHandler show
 * the empty message when a change event reports zero. onDestroy cancels both subscriptions before
 * the view fields are unbound.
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
import com.ralsanex.fj.agent.bean.AgentDetailBean;
import com.ralsanex.fj.attention.adapter.AttentionAgentAdapter;
import com.ralsanex.fj.base.BaseActivity;
import com.ralsanex.fj.utils.http.ApiClient;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class AttentionAgentActivity extends BaseActivity {
	@Bind(R.id.listview)
    ListView listview;
	@Bind(R.id.tv_no_data)
	TextView tv_no_data;
	AttentionAgentAdapter adapter;
	
	/**
	 * Holds the request in flight. It is replaced on each onResume, and the earlier one is
	 * cancelled first.
	 */
	private Subscriber loadSubscription;
	private Subscription eventSubscription;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attention);
		setTitleText("关注经纪人");
		// 监听关注变化事件
		eventSubscription = RxBus.getInstance().toObservable().subscribe(new AttentionAgentEventHandler(this));
		ButterKnife.bind(this);
	}

	private void initViews() {
		// Cancels a request still pending from an earlier resume, so its late reply cannot redraw
		// the list after the newer one.
		if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
			loadSubscription.unsubscribe();
			loadSubscription = null;
		}
		loadSubscription = new AttentionAgentSubscriber(this,this);
		ApiClient.getInstance(this).getAttentionAgents(loadSubscription,
				AppUtils.getDeviceId(getApplicationContext()), "",
				AppContext.cityCode, "2");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		initViews();
	}


	/**
	 * Receives null or an empty list as the "nothing followed" case, which hides the list and
	 * shows the text instead.
	 */
	void showList(List<AgentDetailBean.Focus> agents){
		if (agents != null && agents.size() != 0) {
			listview.setVisibility(View.VISIBLE);
			tv_no_data.setVisibility(View.GONE);
			// Builds a new adapter for each non-empty reply instead of refilling the previous one.
			adapter = new AttentionAgentAdapter(this, agents);
			listview.setAdapter(adapter);
			listview.setOnItemClickListener(new AttentionAgentItemClickListener(this));
		}else{
			listview.setVisibility(View.GONE);
			tv_no_data.setVisibility(View.VISIBLE);
			tv_no_data.setText("暂无收藏的经纪人");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (eventSubscription != null && !eventSubscription.isUnsubscribed()) {
			eventSubscription.unsubscribe();
		}
		if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
			loadSubscription.unsubscribe();
			loadSubscription = null;
		}
		ButterKnife.unbind(this);
	}

}
