/*
 * Lists comments for the community passed in the intent, requesting them from ApiClient ten at a
 * time. Each resume and each pull-to-refresh resets to page 1 and reloads, and reaching the end of
 * the list increments page and requests the next one. Every request first cancels the inherited
 * pendingSubscription if it is still active, so only the newest request stays subscribed. fill
 * replaces the adapter with a fresh one, and fillPage appends to the existing adapter.
 */
package com.ralsanex.fj.house.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseActivity;
import com.ralsanex.fj.bean.CommunityBean;
import com.ralsanex.fj.house.adapter.AgentEvaluateAdapter;
import com.ralsanex.fj.house.bean.CommentBean;
import com.ralsanex.fj.utils.http.ApiClient;
import com.ralsanex.fj.views.RefreshLayout;

public class CommunityCommentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadMoreListener {
    @Bind(R.id.refresh)
    RefreshLayout refresh;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.tv_go_comment)
    TextView tv_go_comment;
    @Bind(R.id.tv_comment)
    TextView tv_comment;
    AgentEvaluateAdapter adapter;
    CommunityBean communityBean;
    /**
     * Page number sent with each request, starting at 1; onLoadMore raises it before requesting.
     */
    int page = 1;
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_comment_list);
        setTitleText("小区点评");
        // Views must be bound before initListeners uses refresh and listview.
        ButterKnife.bind(this);
        // communityBean must be present, since every request reads its sinaid.
        communityBean = (CommunityBean) getIntent().getSerializableExtra("communityBean");
        initListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        loadComments();
    }

    private void initListeners() {
        refresh.initLoadMore(listview);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        tv_go_comment.setOnClickListener(new CommunityEvaluateClickListener(this));
    }

    private void loadComments() {
        // An earlier request that has not finished is unsubscribed first, so its result cannot
        // arrive after this one.
        if (pendingSubscription != null && !pendingSubscription.isUnsubscribed()) {
            pendingSubscription.unsubscribe();
            pendingSubscription = null;
        }
        pendingSubscription = new CommunityEvaluationObserver(this, this);
        ApiClient.getInstance(this).getCommunityComments(pendingSubscription, communityBean.getSinaid(), AppContext.cityCode, "",
                "", String.valueOf(page), String.valueOf(pageSize));
    }

    private void loadMoreComments() {
        if (pendingSubscription != null && !pendingSubscription.isUnsubscribed()) {
            pendingSubscription.unsubscribe();
            pendingSubscription = null;
        }
        pendingSubscription = new CommunityEvaluationPageObserver(this, this);
        ApiClient.getInstance(this).getCommunityComments(pendingSubscription, communityBean.getSinaid(), AppContext.cityCode, "",
                "", String.valueOf(page), String.valueOf(pageSize));
    }

    // Called by the observers once the first page has arrived
    void fill(CommentBean bean) {
        showComments(bean);
    }

    void showComments(CommentBean bean) {
        // page is reset here as well, so the next load-more asks for page 2.
        page = 1;
        adapter = new AgentEvaluateAdapter(getApplicationContext(), bean.getList());
        listview.setAdapter(adapter);
        // tv_comment is shown in place of the list whenever the adapter is empty.
        listview.setEmptyView(tv_comment);
    }

    // Called by the observers once a further page has arrived
    void fillPage(CommentBean bean) {
        appendComments(bean);
    }

    void appendComments(CommentBean bean) {
        // Needs the adapter created by showComments; new items are added to its existing list in
        // place, and the list view is redrawn.
        adapter.getItems().addAll(bean.getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {
        // For example, after page 1 has loaded, the first load-more requests page 2.
        ++page;
        loadMoreComments();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadComments();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
