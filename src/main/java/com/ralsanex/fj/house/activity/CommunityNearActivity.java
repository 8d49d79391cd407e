/*
 * Shows a paged list of communities near the CommunityBean passed under the "house" extra.
 * onCreate binds the views, reads that community, sets up load-more on the list and requests page
 * 1 through ApiClient. Every request is made with a subscriber kept in the one subscription field.
 * That subscriber is cancelled before a new request is sent and again in onDestroy.
 * showNearCommunities takes one page of results, adds it to nearCommunities and turns load-more
 * off once the list reaches the server's total row count. onLoadMore moves page forward before
 * asking for the next page.
 */
package com.ralsanex.fj.house.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseActivity;
import com.ralsanex.fj.bean.CommunityBean;
import com.ralsanex.fj.house.adapter.NearCommunityAdapter;
import com.ralsanex.fj.house.bean.NearCommunityBean;
import com.ralsanex.fj.utils.http.ApiClient;
import com.ralsanex.fj.views.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 附近小区
 *
 */
public class CommunityNearActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadMoreListener {

    /**
     * Only one request runs at a time: each load cancels the subscriber stored here before
     * replacing it.
     */
    private Subscriber subscription;
    private CommunityBean community;
    @Bind(R.id.community_near_listview)
    ListView community_near_listview;
    @Bind(R.id.refresh)
    RefreshLayout refresh;
    /**
     * 1-based page number sent with every request; page 1 replaces the list, while higher pages
     * are appended to it.
     */
    private int page = 1;
    boolean canLoadMore = true;
    /**
     * Holds every loaded page; the adapter is built with this same list and is given it again on
     * later pages.
     */
    private List<CommunityBean> nearCommunities = new ArrayList<>();
    NearCommunityAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_community);
        ButterKnife.bind(this);
        // Precondition: the caller must put a CommunityBean under "house", because the load at the
        // end of onCreate reads its id, district and block.
        community = (CommunityBean) getIntent().getSerializableExtra("house");
        setTitleText("周边小区");
        initRefresh();
        setTitleRight1WithBadge(R.mipmap.icon_chat,new NearConversationClickListener(this));
        loadNearCommunities();
    }

    private void initRefresh() {
        // The refresh layout starts disabled, and onRefresh is empty; only load-more, attached to
        // the list view, asks for more data.
        refresh.setEnabled(false);
        refresh.initLoadMore(community_near_listview);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
    }

    /**
     * 加载第一页附近小区
     */
    private void loadNearCommunities() {
        // Cancels a request still in flight so that its late result cannot be mixed into the list.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        // First-page loads use NearCommunitySubscriber, while loadMoreNearCommunities uses
        // NearCommunityRequestSubscriber; both are given this activity for both arguments.
        subscription = new NearCommunitySubscriber(this, this);
        // The request carries the global city code, the community's id, district and block, and
        // the current page number.
        ApiClient.getInstance(this).getNearCommunities(subscription, AppContext.cityCode, community.getSinaid(), community.getDistrict(), community.getBlock(), page);
    }

    /**
     * 加载更多附近小区
     */
    private void loadMoreNearCommunities() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        subscription = new NearCommunityRequestSubscriber(this, this);
        ApiClient.getInstance(this).getNearCommunities(subscription, AppContext.cityCode, community.getSinaid(), community.getDistrict(), community.getBlock(), page);
    }

    /**
     * 显示小区列表
     */
    void showNearCommunities(NearCommunityBean data) {
        // A first-page result starts the list over; later pages are appended to it.
        if (page == 1){
            nearCommunities.clear();
        }
        nearCommunities.addAll(data.getList());
        // The adapter is created on the first result and reused after that, so the list view keeps
        // the same adapter.
        if(adapter == null) {
            adapter = new NearCommunityAdapter(this,nearCommunities);
            community_near_listview.setAdapter(adapter);
        }else {
            adapter.setCommunities(nearCommunities);
        }
        community_near_listview.setOnItemClickListener(new NearCommunityItemClickListener(this));

        // Example: with total_rows 45 and 20 rows per page, the list holds 40 rows after page 2,
        // which is below 45, so load-more stays on. After page 3 it holds 45 rows and load-more is
        // switched off.
        refresh.setLoadMoreEnable(nearCommunities == null || nearCommunities.size() >= data.getTotal_rows() ? false : true);
    }


    @Override
    protected void onDestroy() {
        // Cancels the pending request before the views are unbound, so no result is delivered to
        // null fields.
        if(subscription != null && !subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * Left empty; pull-to-refresh is never enabled in initRefresh.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // page is raised before the request, so showNearCommunities sees a page above 1 and
        // appends instead of clearing.
        page = (page + 1);
        loadMoreNearCommunities();
    }
}
