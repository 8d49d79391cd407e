/*
 * Lists the current city's buying news page by page under a picture banner. onCreate builds the
 * views, subscribes to the RxBus event stream for the title badge, then asks for page 1. Every
 * request goes through loadNews, which records the page number and hands a new
 * BuyHouseNewsSubscriber, given this activity, to ApiClient. showNewsData reads newsData against
 * that recorded page, so newsData must hold the page loadNews last asked for. Only one request
 * runs at a time, and onDestroy ends both the request and the event subscription.
 */
package com.ralsanex.fj.home.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.com.quademex.utils.rxbus.RxBus;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseActivity;
import com.ralsanex.fj.home.adapter.BuyHouseNewsAdapter;
import com.ralsanex.fj.home.bean.BuyHouseNewItemBean;
import com.ralsanex.fj.home.bean.BuyHouseNewItemBean.BuyHouseNews;
import com.ralsanex.fj.utils.AppUtils;
import com.ralsanex.fj.utils.http.ApiClient;
import com.ralsanex.fj.views.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * 购房资讯: a banner of the news' pictures over the list of news, page by page. Pulling down loads
 * the first page again, scrolling to the end loads the next one. A tapped news item or banner
 * opens its web page or detail screen. The title bar shows the unread chat count.
 */
public class BuyHouseNewsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        RefreshLayout.OnLoadMoreListener {

    /** At most this many pictured news of the first page go into the banner. */
    private static final int BANNER_SIZE = 5;

    RefreshLayout refreshLayout;
    /**
     * Built by createBadge and put in the title bar; starts hidden.
     */
    TextView unreadCountText;
    private ListView listView;
    private BGABanner banner;
    private BuyHouseNewsAdapter adapter;

    /** The page last asked for, from 1. */
    private int page = 1;
    /** The page just received. */
    BuyHouseNewItemBean newsData;
    /**
     * Every page received so far, in order. The adapter gets this same list object, so it is
     * cleared and refilled in place, never replaced.
     */
    final List<BuyHouseNews> newsList = new ArrayList<>();
    /**
     * The news behind the banner's pictures, in the same order as the pictures and titles passed
     * to it.
     */
    final List<BuyHouseNews> bannerPics = new ArrayList<>();

    /**
     * The request now running, replaced by each loadNews.
     */
    private Subscriber newsSubscriber;
    private Subscription eventSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_house_news);
        setTitleText("购房资讯");
        initViews();
        // The Subscription is kept so onDestroy can end it.
        eventSubscription = RxBus.getInstance().toObservable().subscribe(new ImUnreadCountListener(this));
        // The first load is the only one that passes showProgress true.
        loadNews(1, true);
    }

    private void initViews() {
        refreshLayout = (RefreshLayout) findViewById(R.id.refresh);
        listView = (ListView) findViewById(R.id.listview);

        // The banner is the list's header, row 0, which NewsItemClickListener skips.
        banner = new BGABanner(this, null);
        banner.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AppUtils.dip2px(this, 180)));
        banner.setAdapter(new BannerImageLoader(this));
        banner.setDelegate(new BannerItemClickListener(this));
        // Hidden until a first page brings at least one news item with a picture.
        banner.setVisibility(View.GONE);
        listView.addHeaderView(banner);

        adapter = new BuyHouseNewsAdapter(this, newsList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new NewsItemClickListener(this));

        refreshLayout.initLoadMore(listView);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        unreadCountText = createBadge();
        unreadCountText.setVisibility(View.GONE);
        setTitleRight1(unreadCountText);
    }

    private TextView createBadge() {
        TextView badge = new TextView(this);
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(11);
        badge.setGravity(Gravity.CENTER);
        int padding = AppUtils.dip2px(this, 5);
        badge.setPadding(padding, 0, padding, 0);
        badge.setMinWidth(AppUtils.dip2px(this, 18));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        // Radius 9dp is half the 18dp minimum width.
        background.setCornerRadius(AppUtils.dip2px(this, 9));
        badge.setBackgroundDrawable(background);
        return badge;
    }

    /**
     * Asks for one page; a request still running is dropped. showProgress marks a load the user
     * waits on.
     */
    private void loadNews(int page, boolean showProgress) {
        // Dropping the running request keeps a late answer for an older page from being shown
        // against the new page number.
        if (newsSubscriber != null && !newsSubscriber.isUnsubscribed()) {
            newsSubscriber.unsubscribe();
        }
        // Set before the request, so showNewsData knows which page the answer is for.
        this.page = page;
        newsSubscriber = new BuyHouseNewsSubscriber(this, this, showProgress);
        ApiClient.getInstance(this).getNewsList(newsSubscriber, AppContext.cityCode, page);
    }

    @Override
    public void onRefresh() {
        loadNews(1, false);
    }

    @Override
    public void onLoadMore() {
        // E.g. after page 3 has loaded, this asks for page 4.
        loadNews(page + 1, false);
    }

    /**
     * Shows newsData: the first page replaces the list and the banner, a later page is added to
     * the list. An empty page ends loading more.
     */
    final void showNewsData() {
        // A null newsData counts as a page without items: on page 1 the list empties and the
        // banner hides.
        List<BuyHouseNews> pageList = newsData == null ? null : newsData.getList();
        if (page == 1) {
            newsList.clear();
            // Only the first page feeds the banner; later pages leave it as it is.
            showBanner(pageList);
        }
        if (pageList != null) {
            newsList.addAll(pageList);
        }
        adapter.setNewsList(newsList);
        // Load-more stays on only after a page with items, e.g. an empty page 5 turns it off until
        // a refresh brings a non-empty page 1.
        refreshLayout.setLoadMoreEnable(pageList != null && !pageList.isEmpty());
    }

    private void showBanner(List<BuyHouseNews> pageList) {
        bannerPics.clear();
        if (pageList != null) {
            for (BuyHouseNews news : pageList) {
                // Items without a picture are skipped and, once five are taken, the rest add
                // nothing; e.g. a first page with pictures only on items 2 and 4 gives a banner of
                // 2.
                if (bannerPics.size() < BANNER_SIZE && !TextUtils.isEmpty(news.getImg())) {
                    bannerPics.add(news);
                }
            }
        }
        List<String> pictures = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (BuyHouseNews news : bannerPics) {
            pictures.add(news.getImg());
            titles.add(news.getTitle());
        }
        banner.setVisibility(bannerPics.isEmpty() ? View.GONE : View.VISIBLE);
        if (!bannerPics.isEmpty()) {
            // With no pictures the banner is only hidden; the pictures it had before stay set.
            banner.setData(pictures, titles);
        }
    }

    /**
     * A cancelable dialog.
     */
    final void showProgress() {
        showProgressDialog();
    }

    final void hideProgress() {
        dismissProgressDialog();
    }

    @Override
    protected void onDestroy() {
        // Both subscriptions end before super.onDestroy, so no answer or event reaches the
        // activity after it is destroyed.
        if (newsSubscriber != null && !newsSubscriber.isUnsubscribed()) {
            newsSubscriber.unsubscribe();
        }
        if (eventSubscription != null && !eventSubscription.isUnsubscribed()) {
            eventSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
