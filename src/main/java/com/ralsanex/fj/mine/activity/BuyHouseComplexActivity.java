/*
 * Shows a paged list of forum topics for one group, chosen by the "position" extra, with
 * pull-to-refresh, load-more, sorting and a post button. onCreate reads the title, position and
 * BbsConfigBean extras, subscribes to the RxBus event stream, prepares the list and requests page
 * 1. loadTopics and loadMoreTopics share requestSubscription and the page, sortId and position
 * fields, so each new request cancels the previous one; the two differ only in the subscriber that
 * receives the response. onDestroy cancels both the bus subscription and any pending request.
 */
package com.ralsanex.fj.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.quademex.utils.rxbus.RxBus;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseActivity;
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

//买房大杂烩
public class BuyHouseComplexActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListView.OnLoadMoreListener {
    private String title;
    @Bind(R.id.listview)
    LoadMoreListView listview;
    private ImageView headerImage;
    private TextView headerTotalText;
    private TextView headerTimeText;
    private TextView headerPriceText;
    TopicBean topicBean;
    @Bind(R.id.refresh)
    SwipeRefreshLayout refresh;
    /**
     * Page number sent to the server; onRefresh resets it to 1 and onLoadMore advances it by one.
     */
    int page = 1;
    int pageSize = 20;
    View headerView;
    BbsConfigBean configBean;
    String position;
    HouseFriendAdapter friendAdapter;
    private Subscriber requestSubscription;
    private Subscription headerSubscription;
    List<String> sortNames;
    String sortId = "1";
    TextView orderTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_total);
        title = getIntent().getStringExtra("title");
        position = getIntent().getStringExtra("position");
        configBean = (BbsConfigBean) getIntent().getSerializableExtra("bbsConfigBean");
        setTitleText(title);
        ButterKnife.bind(this);
        // 订阅事件总线
        headerSubscription = RxBus.getInstance().toObservable().subscribe(new BuyHouseEventAction(this));
        initListView();
        // 获取帖子列表
        loadTopics();
    }
    final void initHeader() {
        // header初始化
        headerView = View.inflate(this, R.layout.header_friend2, null);
        headerImage = (ImageView) headerView.findViewById(R.id.buy_house_iv);
        headerTotalText = (TextView) headerView.findViewById(R.id.buy_house_total_tv);
        headerTimeText = (TextView) headerView.findViewById(R.id.tv_time);
        headerPriceText = (TextView) headerView.findViewById(R.id.header_prife);
        orderTextView = (TextView) headerView.findViewById(R.id.header_order_tv);
        // Clicks on the sort label reach this activity's onClick, which opens the sort popup.
        orderTextView.setOnClickListener(this);
        setTitleRight1Text("发帖", new BuyHouseLoginClickListener(this));
    }

    /**
     * 打开发帖界面
     */
    final void openSendPost() {
        Intent intent = new Intent(BuyHouseComplexActivity.this, SendPostActivity.class);
        intent.putExtra("groups", position);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requests that finished with RESULT_OK go further; request code 100 then opens the
        // post editor.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case 100:
                openSendPost();
                break;
        }
    }

    final void bindHeader() {
        // position selects the config header entry: "1", "2" and "3" use entries 0, 1 and 2, and
        // anything else uses entry 3, so configBean needs four header entries and position must
        // not be null. The entry's code is parsed as an integer to look up today's value in
        // topicBean's header. For example, code "7" reads getHeader().get(7), and a non-numeric
        // code makes Integer.valueOf throw.
        if (position.equals("1")) {
            headerImage.setImageResource(R.mipmap.group_house);
            headerTotalText.setText(configBean.getHeader().get(0).getName());
            headerTimeText.setText("今日:" + topicBean.getHeader().get(Integer.valueOf(configBean.getHeader().get(0).getCode())));
            headerPriceText.setText(configBean.getHeader().get(0).getDescription());
        } else if (position.equals("2")) {
            headerImage.setImageResource(R.mipmap.group_beijing);
            headerTotalText.setText(configBean.getHeader().get(1).getName());
            headerTimeText.setText("今日:" + topicBean.getHeader().get(Integer.valueOf(configBean.getHeader().get(1).getCode())));
            headerPriceText.setText(configBean.getHeader().get(1).getDescription());
        } else if (position.equals("3")) {
            headerImage.setImageResource(R.mipmap.group_face);
            headerTotalText.setText(configBean.getHeader().get(2).getName());
            headerTimeText.setText("今日:" + topicBean.getHeader().get(Integer.valueOf(configBean.getHeader().get(2).getCode())));
            headerPriceText.setText(configBean.getHeader().get(2).getDescription());
        } else {
            headerImage.setImageResource(R.mipmap.group_suggest);
            headerTotalText.setText(configBean.getHeader().get(3).getName());
            headerTimeText.setText("今日:" + topicBean.getHeader().get(Integer.valueOf(configBean.getHeader().get(3).getCode())));
            headerPriceText.setText(configBean.getHeader().get(3).getDescription());
        }
    }

    /**
     * 初始化listview
     */
    private void initListView() {
        // 排序
        sortNames = new ArrayList<String>();
        for (int i = 0; i < configBean.getSorts().size(); i++) {
            sortNames.add(configBean.getSorts().get(i).getName());
        }
        listview.initLoadMore();
        // The activity itself handles pull-to-refresh and load-more, through onRefresh and
        // onLoadMore.
        refresh.setOnRefreshListener(this);
        listview.setOnLoadMoreListener(this);
        listview.setOnItemClickListener(new TopicItemClickListener(this));
    }

    /**
     * 获取帖子列表
     */
    final void loadTopics() {
        // 取消请求
        if (requestSubscription != null && !requestSubscription.isUnsubscribed()) {
            requestSubscription.unsubscribe();
            requestSubscription = null;
        }
        // This subscriber handles a first-page response; loadMoreTopics sends the same request
        // with a different subscriber.
        requestSubscription = new BuyHouseFirstPageSubscriber(this, this);
        ApiClient.getInstance(this).getTopicList(requestSubscription, position, sortId, String.valueOf(page), AppContext.cityCode);
    }

    private void loadMoreTopics() {
        // 取消请求
        if (requestSubscription != null && !requestSubscription.isUnsubscribed()) {
            requestSubscription.unsubscribe();
            requestSubscription = null;
        }
        requestSubscription = new BuyHouseMorePageSubscriber(this, this);
        ApiClient.getInstance(this).getTopicList(requestSubscription, position, sortId, String.valueOf(page), AppContext.cityCode);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.header_order_tv: {
                // 默认排序
                AppUtils.showPopupList(BuyHouseComplexActivity.this, sortNames, null, orderTextView, 0, new BuyHouseSortClickListener(this), orderTextView.getText().toString());
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // The bus subscription is cancelled so that events stop reaching this activity after it is
        // destroyed.
        if (headerSubscription != null && !headerSubscription.isUnsubscribed()) {
            headerSubscription.unsubscribe();
        }
        if (requestSubscription != null && !requestSubscription.isUnsubscribed()) {
            requestSubscription.unsubscribe();
            requestSubscription = null;
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadTopics();
    }

    @Override
    public void onLoadMore() {
        // Works the same as page += 1: from page 1, the next request asks for page 2.
        page = (page += 1);
        loadMoreTopics();
    }
}
