/*
 * Fragment listing the current user's topics with pull-to-refresh, load-more paging and item
 * clicks handled by ThemeItemClickListener. onCreateView inflates the layout, binds the views,
 * wires the list and requests page 1; unlike the reply list it does not listen to the RxBus
 * stream. The first page and later pages go through one shared subscription slot, with
 * ThemeListSubscriber and ThemeTopicCallback respectively. Each loader cancels any request still
 * running before starting its own.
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

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseFragment;
import com.ralsanex.fj.mine.adapter.MineThemeAdapter;
import com.ralsanex.fj.mine.bean.TopicBean;
import com.ralsanex.fj.utils.http.ApiClient;
import com.ralsanex.fj.views.LoadMoreListView;

import rx.Subscriber;

public class MineThemeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        LoadMoreListView.OnLoadMoreListener {
    @Bind(R.id.refresh) SwipeRefreshLayout refresh;
    @Bind(R.id.theme_listview)
    LoadMoreListView theme_listview;
    @Bind(R.id.tv_no_data) TextView tv_no_data;
    private View rootView;
    MineThemeAdapter adapter;
    /**
     * Page sent with the next request; onRefresh resets it to 1 and onLoadMore raises it before
     * calling loadNextPage, so the second page is requested as "2".
     */
    int page = 1;
    int pageSize = 20;
    private Subscriber subscription;
    TopicBean topics;


    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mine_theme, null);
        ButterKnife.bind(this, rootView);
        initListView();
        loadFirstPage();
        return rootView;
    }



    private void initListView() {
        theme_listview.initLoadMore();
        refresh.setOnRefreshListener(this);
        theme_listview.setOnLoadMoreListener(this);
        theme_listview.setOnItemClickListener(new ThemeItemClickListener(this));
    }

    private
    void loadFirstPage() {// 加载MineThemeFragment的第一页数据
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        subscription = new ThemeListSubscriber(this, getActivity());
        // Needs AppContext.currentUser to be set, since its uid is read without a check.
        ApiClient.getInstance(getActivity()).getMyTopics(subscription,AppContext.currentUser.getUid(), String.valueOf(page), AppContext.cityCode);
    }

    private
    void loadNextPage() {// 加载MineThemeFragment的下一页数据
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        subscription = new ThemeTopicCallback(this, getActivity());
        ApiClient.getInstance(getActivity()).getMyTopics(subscription,AppContext.currentUser.getUid(), String.valueOf(page), AppContext.cityCode);
    }


    /**
     * Cancels any running request when the view goes, so a late response is not delivered to this
     * fragment's subscriber after its views are unbound.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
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
        page++;
        loadNextPage();
    }
}
