/*
 * Fragment listing the current user's replies with pull-to-refresh and load-more paging.
 * onCreateView inflates the layout, binds the views, subscribes to the RxBus stream with a
 * ReplyEventRefresher, wires the list listeners and requests page 1. Both loaders send the user's
 * uid, the page number and the city code through one shared subscription slot, so a new request
 * cancels any still running. They differ only in the subscriber: ReplyListSubscriber for the first
 * page and ReplyMoreSubscriber for later pages.
 */
package com.ralsanex.fj.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.quademex.utils.rxbus.RxBus;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseFragment;
import com.ralsanex.fj.mine.adapter.MineReplyAdapter;
import com.ralsanex.fj.utils.http.ApiClient;
import com.ralsanex.fj.views.LoadMoreListView;

import rx.Subscriber;
import rx.Subscription;

public class MineReplyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        LoadMoreListView.OnLoadMoreListener {
    @Bind(R.id.refresh) SwipeRefreshLayout refresh;
    @Bind(R.id.reply_listview)
    LoadMoreListView reply_listview;
    @Bind(R.id.tv_no_data) TextView tv_no_data;
    private View rootView;
    MineReplyAdapter adapter;
    int page = 1;
    int pageSize = 20;
    private Subscription eventSubscription;
    private Subscriber subscription;

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mine_reply, null);
        ButterKnife.bind(this, rootView);
        eventSubscription = RxBus.getInstance().toObservable().subscribe(new ReplyEventRefresher(this));
        initListView();
        loadFirstPage();
        return rootView;
    }

    private void initListView() {
        reply_listview.initLoadMore();
        refresh.setOnRefreshListener(this);
        reply_listview.setOnLoadMoreListener(this);
    }

    final void loadFirstPage() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        subscription = new ReplyListSubscriber(this, getActivity());
        // Reads AppContext.currentUser without a check, so it must be set before this fragment
        // loads; the page goes out as a string.
        ApiClient.getInstance(getActivity()).getMyReplies(subscription, AppContext.currentUser.getUid(), String.valueOf(page),
                AppContext.cityCode);
    }

    private
    void loadNextPage() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        subscription = new ReplyMoreSubscriber(this, getActivity());
        ApiClient.getInstance(getActivity()).getMyReplies(subscription,AppContext.currentUser.getUid(), String.valueOf(page), AppContext.cityCode);
    }

    /**
     * Released when the view goes, matching onCreateView, which rebinds, resubscribes and reloads
     * page 1 each time the view is rebuilt.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
        page = 1;
        loadFirstPage();
    }

    @Override
    public void onLoadMore() {
        // Incremented first, so from page 1 the next request asks for page "2"; onRefresh puts it
        // back to 1.
        page++;
        loadNextPage();
    }
}
