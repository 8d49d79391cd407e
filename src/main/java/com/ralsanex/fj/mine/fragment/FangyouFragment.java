/*
 * Fragment that shows a topic list with pull-to-refresh and load-more paging, plus a header of
 * four category slots and a sort picker. On creation it binds its views, subscribes to the RxBus
 * event stream with a SendEventRefresher and requests the BBS config. initViews, initHeader,
 * bindHeader and refreshTopics are package-visible and rely on bbsConfig and topic, which this
 * class never assigns itself. All network requests share the single subscription slot, so starting
 * any request cancels the one still running. Refresh resets page to 1, load more increments it,
 * and both send the same sortId and city code.
 */
package com.ralsanex.fj.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.quademex.utils.rxbus.RxBus;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseFragment;
import com.ralsanex.fj.mine.activity.BuyHouseComplexActivity;
import com.ralsanex.fj.mine.adapter.HouseFriendAdapter;
import com.ralsanex.fj.mine.bean.BbsConfigBean;
import com.ralsanex.fj.mine.bean.TopicBean;
import com.ralsanex.fj.utils.AppUtils;
import com.ralsanex.fj.utils.http.ApiClient;
import com.ralsanex.fj.views.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class FangyouFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
		LoadMoreListView.OnLoadMoreListener {
	BbsConfigBean bbsConfig;
	@Bind(R.id.listview) LoadMoreListView listview;
	private LinearLayout buyHouseLayout;
	private LinearLayout housePriceLayout;
	private LinearLayout storyLayout;
	private LinearLayout suggestLayout;
	private TextView buyHouseTv;
	private TextView priceTv;
	private TextView storyNumberTv;
	private TextView suggestNumberTv;
	/**
	 * Subscription to the app-wide RxBus stream, kept apart from the request slot so cancelling a
	 * request never stops event delivery; it is released in onDestroy.
	 */
	private Subscription eventSubscription;
	@Bind(R.id.refresh) SwipeRefreshLayout refresh;
	private TextView buyHouseTotalTv;
	private TextView housePriceTv;
	private TextView storyTv;
	private TextView suggestTv;
	List<String> sortNames;
	TextView headerOrderTv;
	View headerView;
	HouseFriendAdapter adapter;
	/**
	 * Page number sent with the next topic request, starting at 1; onRefresh resets it and
	 * onLoadMore advances it before the request is made.
	 */
	int page = 1;
	/**
	 * Sort id sent with every topic request; it starts at "1" and nothing in this class changes
	 * it.
	 */
	String sortId = "1";
	int pageSize = 20;
	TopicBean topic;
	/**
	 * Single in-flight request slot shared by the config, refresh and load-more requests; each
	 * loader unsubscribes whatever is still running here before replacing it.
	 */
	private Subscriber subscription;

	@Override
	public
	@Nullable
	View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		View contentView = inflater.inflate(R.layout.activity_friend_total, null, false);
		setContent(contentView, true);
		setTitleText("房友圈");
		// Binds against rootView, so the listview and refresh ids have to be present under
		// rootView at this point, or the required-view lookup fails.
		ButterKnife.bind(this, rootView);
		eventSubscription = RxBus.getInstance().toObservable().subscribe(new SendEventRefresher(this));
		loadConfig();
		return rootView;
	}

	private void loadConfig() {
		// Cancel any request still running so its subscriber cannot deliver a stale result once
		// the new request starts.
		if (subscription != null && !subscription.isUnsubscribed()) {
			subscription.unsubscribe();
			subscription = null;
		}
		subscription = new BbsConfigSubscriber(this, getActivity());
		ApiClient.getInstance(getActivity()).getBbsConfig(subscription, AppContext.cityCode);
	}

	final void initViews() {
		sortNames = new ArrayList<>();
		// Collects the sort names in config order for the popup opened from headerOrderTv; until
		// this runs, sortNames is null and that null is what the popup would receive.
		for (int i = 0; i < bbsConfig.getSorts().size(); i++) {
			sortNames.add(bbsConfig.getSorts().get(i).getName());
		}
		listview.initLoadMore();
		refresh.setOnRefreshListener(this);
		listview.setOnLoadMoreListener(this);

		listview.setOnItemClickListener(new TopicItemClickListener(this));
	}

	final void refreshTopics() {
		if (subscription != null && !subscription.isUnsubscribed()) {
			subscription.unsubscribe();
			subscription = null;
		}
		subscription = new TopicHeaderSubscriber(this, getActivity());
		// The "0" argument is fixed and load more sends the very same request; only the subscriber
		// type differs, so a refresh started during load more drops the load-more result.
		ApiClient.getInstance(getActivity()).getTopicList(subscription, "0", sortId, String.valueOf(page),
				AppContext.cityCode);
	}

	private void loadMoreTopics() {
		if (subscription != null && !subscription.isUnsubscribed()) {
			subscription.unsubscribe();
			subscription = null;
		}
		subscription = new TopicMoreSubscriber(this, getActivity());
		ApiClient.getInstance(getActivity()).getTopicList(subscription, "0", sortId, String.valueOf(page),
				AppContext.cityCode);
	}

	final void initHeader() {
		// The inflated header is not attached to the list here; this only looks up its slot views
		// and routes their clicks to onClick.
		headerView = View.inflate(getActivity(), R.layout.header_friend, null);
		buyHouseLayout = (LinearLayout) headerView.findViewById(R.id.buy_house_layout);
		housePriceLayout = (LinearLayout) headerView.findViewById(R.id.house_price_layout);
		storyLayout = (LinearLayout) headerView.findViewById(R.id.story_layout);
		suggestLayout = (LinearLayout) headerView.findViewById(R.id.suggest_layout);
		buyHouseTv = (TextView) headerView.findViewById(R.id.buy_house_tv);
		priceTv = (TextView) headerView.findViewById(R.id.price_tv);
		storyNumberTv = (TextView) headerView.findViewById(R.id.story_number_tv);
		suggestNumberTv = (TextView) headerView.findViewById(R.id.suggest_number_tv);
		buyHouseTotalTv = (TextView) headerView.findViewById(R.id.buy_house_total_tv);
		housePriceTv = (TextView) headerView.findViewById(R.id.house_price_tv);
		storyTv = (TextView) headerView.findViewById(R.id.story_tv);
		suggestTv = (TextView) headerView.findViewById(R.id.suggest_tv);
		headerOrderTv = (TextView) headerView.findViewById(R.id.header_order_tv);
		buyHouseLayout.setOnClickListener(this);
		housePriceLayout.setOnClickListener(this);
		storyLayout.setOnClickListener(this);
		suggestLayout.setOnClickListener(this);
		headerOrderTv.setOnClickListener(this);
	}

	final void bindHeader() {
		// Each of the four slots is filled only if the config header has that many entries; with
		// two entries, the first two slots get names and today's counts while the third and fourth
		// keep their layout text. Needs bbsConfig and topic set and initHeader already run.
		if (bbsConfig.getHeader().size() > 0) {
			buyHouseTotalTv.setText(bbsConfig.getHeader().get(0).getName());
			buyHouseTv.setText("今日:" + topic.getHeader().get(bbsConfig.getHeader().get(0).getCode()));
		}
		if (bbsConfig.getHeader().size() > 1) {
			housePriceTv.setText(bbsConfig.getHeader().get(1).getName());
			priceTv.setText("今日:" + topic.getHeader().get(bbsConfig.getHeader().get(1).getCode()));
		}
		if (bbsConfig.getHeader().size() > 2) {
			storyTv.setText(bbsConfig.getHeader().get(2).getName());
			storyNumberTv.setText("今日:" + topic.getHeader().get(bbsConfig.getHeader().get(2).getCode()));
		}
		if (bbsConfig.getHeader().size() > 3) {
			suggestTv.setText(bbsConfig.getHeader().get(3).getName());
			suggestNumberTv.setText("今日:" + topic.getHeader().get(bbsConfig.getHeader().get(3).getCode()));
		}

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Each category slot opens the sort page with a fixed title and a position string from "1"
		// to "4", regardless of the names bindHeader showed from config.
		switch (v.getId()) {
			case R.id.buy_house_layout://买房综合
				openSortPage("买房综合","1");
				break;
			case R.id.house_price_layout://北京房价
				openSortPage("北京房价","2");
				break;
			case R.id.story_layout://趣闻故事
				openSortPage("趣闻故事","3");
				break;
			case R.id.suggest_layout://吐槽投诉
				openSortPage("吐槽投诉","4");
				break;
			case R.id.header_order_tv:
				// Shows the sort names anchored at headerOrderTv, passing its current text as the
				// selected entry, with SortTabClickListener handling the choice.
				AppUtils.showPopupList(getActivity(), sortNames, null, headerOrderTv, 0,
						new SortTabClickListener(this), headerOrderTv.getText().toString());
				break;
		}
	}

	/**
	 * Passes the title, the position string and the current bbsConfig object to
	 * BuyHouseComplexActivity as intent extras.
	 */
	private void openSortPage(String title,String position) {
		Intent intent=new Intent(getActivity(),BuyHouseComplexActivity.class);
		intent.putExtra("title",title);
		intent.putExtra("position",position);
		intent.putExtra("bbsConfigBean",bbsConfig);
		startActivity(intent);
	}

	/**
	 * Views and both subscriptions are released when the fragment is destroyed, not when its view
	 * is; the event subscription is unsubscribed but left non-null.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
		if (eventSubscription != null && !eventSubscription.isUnsubscribed()) {
			eventSubscription.unsubscribe();
		}
		if (subscription != null && !subscription.isUnsubscribed()) {
			subscription.unsubscribe();
			subscription = null;
		}
	}
	@Override
	public void onRefresh() {
		// Back to the first page before requesting, so a refresh always reloads from page 1.
		page = 1;
		refreshTopics();
	}

	@Override
	public void onLoadMore() {
		// Advanced before the request so it asks for the next page: after page 1 has loaded, the
		// call sends "2".
		page++;
		loadMoreTopics();
	}
}
