/*
 * Shows a community's comments in a FloatListView, with a header holding the average mark, a float
 * view of mark filters and tag counts, and paged rows. loadComments fetches using the current
 * markFilter, tagId and page and hands the result to CommentSubscriber, which calls showComments.
 * onLoadMore increments page, and CommentLoadMoreSubscriber calls appendComments. Only one request
 * subscriber is held at a time, and starting a new request unsubscribes the old one. The
 * package-visible fields (page, tagId, needFloatView, floatView, comment, rootLayout, listView)
 * are the state shared with the helper subscriber and listener classes.
 */
package com.ralsanex.fj.house.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.quademex.utils.rxbus.RxBus;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseFragment;
import com.ralsanex.fj.bean.CommunityBean;
import com.ralsanex.fj.house.activity.CommunityEvaluateActivity;
import com.ralsanex.fj.house.adapter.CommentAdapter;
import com.ralsanex.fj.house.bean.CommentBean;
import com.ralsanex.fj.utils.AppUtils;
import com.ralsanex.fj.utils.http.ApiClient;
import com.ralsanex.fj.views.FloatListView;
import com.ralsanex.fj.views.RefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class CommentListFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, RadioGroup.OnCheckedChangeListener, FloatListView.LoadMoreListener {

    /**
     * Root of the inflated layout. The float view is added to it directly and later removed from
     * it by CommentEvaluateSubscriber.
     */
    FrameLayout rootLayout;
    RefreshLayout refreshLayout;
    FloatListView listView;
    CommunityBean community;
    /**
     * Latest response, stored by both subscribers. Their onCompleted and onError read it to decide
     * whether load-more stays enabled.
     */
    CommentBean comment;

    private LinearLayout noDataLayout;
    private CommentAdapter commentAdapter;

    private int position;
    private Subscription subscription;
    /**
     * The request in flight. loadComments and loadMoreComments both replace it, so a filter change
     * cancels a pending load-more and the reverse.
     */
    private Subscriber requestSubscription;
    private View header;
    /**
     * True until bindHeader has created the float view. It is set back to true in onCreateView and
     * by CommentEvaluateSubscriber so that a new one is built.
     */
    boolean needFloatView = true;
    /**
     * One-based page number, sent as a string. onLoadMore increments it before requesting, and
     * mark or tag changes reset it to 1.
     */
    int page = 1;
    private int pageSize = 10;
    private GridView tagsGrid;
    /**
     * Empty means no mark filter. onCheckedChanged sets "1", "2" or "3" for the good, middle and
     * bad buttons.
     */
    private String markFilter = "";
    /**
     * Empty means no tag filter. TagItemClickListener sets it, and every mark change clears it.
     */
    String tagId = "";
    View floatView;

    public static CommentListFragment newInstance(int position,
                                                  CommunityBean communityBean) {
        CommentListFragment c = new CommentListFragment();
        // The keys must match the ones read back in onCreate.
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putSerializable("communityBean", communityBean);
        c.setArguments(args);
        return c;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt("position");
        community = (CommunityBean) getArguments().getSerializable(
                "communityBean");

    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater,
                      ViewGroup container,
                      Bundle savedInstanceState) {
        rootLayout = (FrameLayout) inflater.inflate(R.layout.fragment_comment_list, null);
        // Reset on every view creation because any earlier floatView belonged to the previous root
        // layout.
        needFloatView = true;
        ButterKnife.bind(this, rootLayout);
        // The bus subscription lives from here until onDestroyView.
        subscription = RxBus.getInstance().toObservable().subscribe(new CommentEvaluateSubscriber(this));
        initViews();
        // Needs community, which onCreate has already read from the arguments.
        loadComments();
        return rootLayout;
    }

    private void initViews() {
        refreshLayout = (RefreshLayout) rootLayout.findViewById(R.id.refresh);
        listView = (FloatListView) rootLayout.findViewById(R.id.listview);
        noDataLayout = (LinearLayout) rootLayout.findViewById(R.id.no_data_layout);
        listView.setFocusable(false);
        // 设置刷新
        refreshLayout.setEnabled(false);
        // The header is added as a non-selectable list item and holds the rating, the count text
        // and the anchor view for the float view.
        header = View.inflate(getActivity(), R.layout.header_comment_fragment, null);
        header.setEnabled(false);
        listView.addHeaderView(header, null, false);
        // 设置加载更多
        listView.initLoadMore();

        // 设置刷新监听事件
        refreshLayout.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
    }

    final void loadComments() {
        // Cancelling the old subscriber keeps an older response from arriving after a newer
        // request and overwriting its results.
        if (requestSubscription != null && !requestSubscription.isUnsubscribed()) {
            requestSubscription.unsubscribe();
            requestSubscription = null;
        }
        // CommentSubscriber replaces the whole list, while the load-more path appends.
        requestSubscription = new CommentSubscriber(this, getActivity());
        ApiClient.getInstance(getActivity()).getCommunityComments(
                requestSubscription, community.getSinaid(), AppContext.cityCode, markFilter,
                tagId, String.valueOf(page), String.valueOf(pageSize));

    }

    private void loadMoreComments() {
        if (requestSubscription != null && !requestSubscription.isUnsubscribed()) {
            requestSubscription.unsubscribe();
            requestSubscription = null;
        }
        requestSubscription = new CommentLoadMoreSubscriber(this, getActivity());
        ApiClient.getInstance(getActivity()).getCommunityComments(
                requestSubscription, community.getSinaid(), AppContext.cityCode, markFilter,
                tagId, String.valueOf(page), String.valueOf(pageSize));

    }

    /**
     * Builds a new adapter on every call rather than updating the old one, then scrolls back to
     * the first row.
     */
    void showComments(CommentBean comments) {
        bindHeader(comments);
        // 加载列表
        commentAdapter = new CommentAdapter(getActivity(), comments.getList());
        listView.setAdapter(commentAdapter);
        // Example: a null or empty list shows noDataLayout, and any other list hides it.
        noDataLayout.setVisibility(comments.getList() == null || comments.getList().size() == 0 ? View.VISIBLE : View.GONE);
        noDataLayout.setOnClickListener(new EvaluateClickListener(this));
        listView.setSelection(0);
    }

    void appendComments(CommentBean comments) {
        // Requires showComments to have run first, because commentAdapter is created there.
        commentAdapter.getEvaluations().addAll(comments.getList());
        commentAdapter.notifyDataSetChanged();
    }

    private void bindHeader(CommentBean comments) {
        //评分
        RatingBar ratingBar = (RatingBar) header.findViewById(R.id.rating);
        // avgmark must be a numeric string. Float.valueOf parses it for the bar, while the text
        // view shows it unchanged.
        ratingBar.setRating(Float.valueOf(comments.getAvgmark()));
        TextView tv = (TextView) header.findViewById(R.id.header_tv_markers);
        tv.setText(comments.getAvgmark());

        // The float view is created once per needFloatView cycle, and later results only rebind
        // it.
        if (needFloatView) {
            needFloatView = false;
            View topView = header.findViewById(R.id.view_top);
            floatView = View.inflate(getActivity(), R.layout.view_comment_float, null);
            rootLayout.addView(floatView);
            listView.setFloatView(floatView, topView, 0);
        }
        // Rebinding runs on every full result, so the counts and tags always match the current
        // response.
        bindFloatView(comments);
        updateHeaderHeight(comments);
    }

    /**
     * The header spacer grows with the tag count so the tag grid fits. One to three tags give
     * 130dp, four to six give 170dp, none or more than six give 70dp. A null tag list counts as
     * none.
     */
    private void updateHeaderHeight(CommentBean comments) {
        View view = header.findViewById(R.id.view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int tagCount = comments.getTagsinfo() == null ? 0 : comments.getTagsinfo().size();
        if (tagCount <= 3 && tagCount != 0) {
            params.height = AppUtils.dip2px(getActivity(), 130);
        } else if (tagCount >= 4 && tagCount <= 6) {
            params.height = AppUtils.dip2px(getActivity(), 170);
        } else {
            params.height = AppUtils.dip2px(getActivity(), 70);
        }
        view.setLayoutParams(params);
    }

    /**
     * Looks up the float view's controls on each call and refills them from the response. The
     * listeners are set again each time.
     */
    private void bindFloatView(CommentBean comments) {
        RadioButton rb_all = (RadioButton) floatView.findViewById(R.id.rb_allgood);
        RadioButton rb_good = (RadioButton) floatView.findViewById(R.id.rb_good);
        RadioButton rb_little = (RadioButton) floatView.findViewById(R.id.rb_littlegood);
        RadioButton rb_bad = (RadioButton) floatView.findViewById(R.id.rb_bad);
        RadioGroup mark_group = (RadioGroup) floatView.findViewById(R.id.rg_goodmark);
        tagsGrid = (GridView) floatView.findViewById(R.id.gridview);
        mark_group.setOnCheckedChangeListener(this);

        // Each label is a caption, a line break, then the count from the response.
        rb_all.setText("全部好评\n" + comments.getRow_count());
        rb_good.setText("好评\n" + comments.getHighCount().getValue());
        rb_little.setText("中评\n" + comments.getMiddleCount().getValue());
        rb_bad.setText("差评\n" + comments.getLowCount().getValue());
        // A null or empty tag list hides the grid. The adapter is still set because its getCount
        // treats null as zero.
        if (comments.getTagsinfo() != null && comments.getTagsinfo().size() != 0) {
            tagsGrid.setVisibility(View.VISIBLE);
        } else {
            tagsGrid.setVisibility(View.GONE);
        }
        tagsGrid.setAdapter(new TagsAdapter(getActivity(), comments.getTagsinfo()));
        // The listener captures this response, so a clicked position indexes the same tag list the
        // grid shows.
        tagsGrid.setOnItemClickListener(new TagItemClickListener(this, comments));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both subscriptions are dropped here so that no bus event or late response touches views
        // that no longer exist.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (requestSubscription != null && !requestSubscription.isUnsubscribed()) {
            requestSubscription.unsubscribe();
            requestSubscription = null;
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Incremented before the request. CommentLoadMoreSubscriber.onError decrements it again so
        // the same page is retried.
        page++;
        loadMoreComments();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the one EvaluateClickListener uses for login. After a successful
        // login the evaluation screen opens directly.
        if (resultCode == getActivity().RESULT_OK) {
            switch (requestCode) {
                case 100:
                    Intent intent = new Intent(getActivity(), CommunityEvaluateActivity.class);
                    intent.putExtra("communityBean", community);
                    startActivity(intent);
                    break;
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        MobclickAgent.onEvent(getActivity(), "Xqdetail_pjdj_tap");
        // Each case clears tagId and resets page to 1, so a mark filter always starts from the
        // first page with no tag. Unknown ids do nothing.
        switch (checkedId) {
            case R.id.rb_allgood:
                markFilter = "";
                tagId = "";
                page = 1;
                loadComments();
                break;
            case R.id.rb_good:
                markFilter = "1";
                tagId = "";
                page = 1;
                loadComments();
                break;
            case R.id.rb_littlegood:
                markFilter = "2";
                tagId = "";
                page = 1;
                loadComments();
                break;
            case R.id.rb_bad:
                markFilter = "3";
                tagId = "";
                page = 1;
                loadComments();
                break;
        }
    }

    /**
     * 小区评价标签项
     */
    class TagsAdapter extends BaseAdapter {
        private Context context;
        private List<CommentBean.TagsBean> tags;

        public TagsAdapter(Context context, List<CommentBean.TagsBean> tags) {
            this.context = context;
            this.tags = tags;
        }

        @Override
        public int getCount() {
            // A null tag list gives zero items, so getView is never reached with tags null.
            return tags == null ? 0 : tags.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on each call, ignoring convertView. Example: tag name A with
            // count 12 shows "A  12", with two spaces between.
            View child = View.inflate(context, R.layout.item_comment_tags, null);
            TextView tv = (TextView) child.findViewById(R.id.tags_name);
            tv.setText(tags.get(position).getTag_name() + "  " + tags.get(position).getTag_count());
            return child;
        }
    }

}
