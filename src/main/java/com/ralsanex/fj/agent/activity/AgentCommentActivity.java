/*
 * Shows agent comments in a list with pull-to-refresh and load-more paging. A refresh resets the
 * page counter and requests with one subscriber type, and load-more raises the counter and
 * requests with another. Only one request subscriber is kept: starting a request unsubscribes the
 * previous one, and onDestroy unsubscribes the last. showComments replaces the adapter with a new
 * list, while appendComments adds rows to the adapter it built.
 */
package com.ralsanex.fj.agent.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.attention.adapter.AttentionCommentAdapter;
import com.ralsanex.fj.base.BaseActivity;
import com.ralsanex.fj.bean.AgentCommentBean;
import com.ralsanex.fj.utils.AppUtils;
import com.ralsanex.fj.utils.http.ApiClient;
import com.ralsanex.fj.views.RefreshLayout;

import rx.Subscriber;

/**
 * 经纪人评论列表
 */

public class AgentCommentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadMoreListener {

    /**
     * Page number sent with every request.
     */
    int page = 1;

    @Bind(R.id.refresh)
    RefreshLayout refresh;

    @Bind(R.id.listview)
    ListView listview;

    @Bind(R.id.tv_no_data)
    TextView tv_no_data;

    AttentionCommentAdapter adapter;

    /**
     * Subscriber of the latest request, kept so a newer request or onDestroy can unsubscribe it.
     */
    private Subscriber pendingSubscription;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_list);
        // Binding must run before initRefresh, which uses refresh and listview.
        ButterKnife.bind(this);

        initRefresh();
        // The first request uses the initial page value of 1.
        loadFirstPage();
    }
    private void initRefresh() {
        refresh.initLoadMore(listview);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
    }

    private void loadFirstPage() {
        // Unsubscribing the old request means only the newest subscriber stays subscribed.
        if (null != pendingSubscription && !pendingSubscription.isUnsubscribed()) {
            pendingSubscription.unsubscribe();
            pendingSubscription = null;
        }

        pendingSubscription = new AgentCommentSubscriber(this, this);
        // The request carries the device id, the city code held in AppContext and the current
        // page.
        ApiClient.getInstance(this).getAgentComments(pendingSubscription, AppUtils.getUniqueId(getApplicationContext()), AppContext.cityCode, page);
    }

    private void loadNextPage() {
        if (null != pendingSubscription && !pendingSubscription.isUnsubscribed()) {
            pendingSubscription.unsubscribe();
            pendingSubscription = null;
        }

        // Uses a different subscriber type than the first-page load.
        pendingSubscription = new AgentCommentPageSubscriber(this, this);
        ApiClient.getInstance(this).getAgentComments(pendingSubscription, AppUtils.getUniqueId(getApplicationContext()), AppContext.cityCode, page);
    }

    void showComments(AgentCommentBean bean) {
        // Showing a fresh list always resets the counter to 1.
        page = 1;
        adapter = new AttentionCommentAdapter(getApplicationContext(), bean.getList());
        listview.setAdapter(adapter);

        // The list shows tv_no_data whenever the adapter has no rows.
        listview.setEmptyView(tv_no_data);

        // The count shows only when it is nonzero; a row count of 12 gives the title 经纪人点评(12).
        if(bean.getRow_count()!=0){
            setTitleText("经纪人点评("+bean.getRow_count()+")");
        }else {
            setTitleText("经纪人点评");
        }
    }

    void appendComments(AgentCommentBean bean) {
        // showComments must have run first, since it creates the adapter used here.
        adapter.getComments().addAll(bean.getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {
        // page is raised before the request, so it already names the page being fetched; a failed
        // load-more lowers it again.
        page++;
        loadNextPage();
    }

    @Override
    public void onRefresh() {
        // The counter goes back to 1, so the next load-more asks for page 2.
        page = 1;
        loadFirstPage();
    }

    @Override
    protected void onDestroy() {
        // The request is unsubscribed before super.onDestroy runs.
        if (null != pendingSubscription && !pendingSubscription.isUnsubscribed()) {
            pendingSubscription.unsubscribe();
        }
        pendingSubscription = null;
        super.onDestroy();
        // Unbinding after super clears the view fields.
        ButterKnife.unbind(this);
    }
}
