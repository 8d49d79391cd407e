/*
 * Shows a paged list of agents for one community, with pull-to-refresh and load-more. The first
 * page loads on creation through AgentListSubscriber. Refresh and load-more go through
 * AgentListPageSubscriber, which undoes the page step when a later page fails. Both subscribers
 * call showAgentList, which clears the shared agentList on page 1 and appends on later pages, then
 * sets load-more from the total. One pending Subscriber is kept, so a new request cancels the
 * previous one.
 */
package com.ralsanex.fj.agent.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.agent.adapter.AgentListAdapter;
import com.ralsanex.fj.agent.bean.AgentDetailBean;
import com.ralsanex.fj.agent.bean.AgentListBean;
import com.ralsanex.fj.base.BaseActivity;
import com.ralsanex.fj.utils.AppUtils;
import com.ralsanex.fj.utils.http.ApiClient;
import com.ralsanex.fj.views.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class AgentListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadMoreListener {

    private String sinaId, communityName;
    @Bind(R.id.refresh)
    RefreshLayout refresh;
    @Bind(R.id.listview)
    ListView listview;
    AgentListAdapter adapter;

    private List<AgentDetailBean> agentList = new ArrayList<AgentDetailBean>();

    /**
     * Page number starting at 1: onRefresh sets it to 1, onLoadMore increments it, and
     * AgentListPageSubscriber decrements it after a failed page beyond the first.
     */
    int page = 1;
    private int pageSize = 20;

    private boolean loading = false;

    /**
     * The single request in flight; each load cancels the previous one, so a stale page cannot
     * arrive after a newer request.
     */
    private Subscriber pendingSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_list);
        ButterKnife.bind(this);
        sinaId = getIntent().getStringExtra("sinaid");
        communityName = getIntent().getStringExtra("communityName");
        // The community name comes from the intent and heads the title.
        setTitleText(communityName + " · 优质经纪人");
        initList();
        loadList();
    }


    private void loadList() {
        if (pendingSubscription != null && !pendingSubscription.isUnsubscribed()) {
            pendingSubscription.unsubscribe();
            pendingSubscription = null;
        }
        pendingSubscription = new AgentListSubscriber(this, this);
        // The sina id is sent with an "mi" prefix, along with the city code, page, page size and
        // device id.
        ApiClient.getInstance(this).getAgentList(pendingSubscription, "mi" + sinaId, AppContext.cityCode, page, pageSize, AppUtils.getDeviceId(this));
    }

    private void loadPage() {
        if (pendingSubscription != null && !pendingSubscription.isUnsubscribed()) {
            pendingSubscription.unsubscribe();
            pendingSubscription = null;
        }
        pendingSubscription = new AgentListPageSubscriber(this, this);
        ApiClient.getInstance(this).getAgentList(pendingSubscription, "mi" + sinaId, AppContext.cityCode, page, pageSize, AppUtils.getDeviceId(this));
    }

    /**
     * Worked case with row_count 45 and pageSize 20: page 1 holds 20, so load-more stays on; page
     * 2 brings 40, still on; page 3 brings 45, so it turns off. A null list leaves the rows
     * unchanged and disables load-more.
     */
    void showAgentList(AgentListBean bean) {
        if (bean.getList() != null) {
            // Page 1 replaces the rows so a refresh does not duplicate agents already shown.
            if (page == 1) {
                agentList.clear();
            }
            agentList.addAll(bean.getList());
            adapter.notifyDataSetChanged();
        }

        refresh.setLoadMoreEnable(bean.getList() != null && agentList.size() < bean.getRow_count());
    }

    private void initList() {
        refresh.initLoadMore(listview);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        adapter = new AgentListAdapter(this, agentList);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AgentItemClickListener(this));
    }


    /**
     * Returning to this screen shows the spinner and reloads from page 1, picking up changes made
     * elsewhere.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        refresh.setRefreshing(true);
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        // Cancels the outstanding request before the views are unbound.
        if (pendingSubscription != null && !pendingSubscription.isUnsubscribed()) {
            pendingSubscription.unsubscribe();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadPage();

    }

    @Override
    public void onLoadMore() {
        page++;
        loadPage();
    }
}
