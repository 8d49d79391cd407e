/*
 * Shows one reply as a list header above its paged child replies, and lets the user answer that
 * reply. It reuses the post-detail layout, hides the picture button and limits input to 200
 * characters. loadReplies hands results to ReplyDetailSubscriber, which sets topic, calls
 * bindTopic and appends to childReplies; sendReply posts text with replyId as the parent. All
 * requests share one subscriber field, and each new request cancels a live one. Separate listener
 * classes handle back, send, list clicks, paging and the keyboard.
 */
package com.ralsanex.fj.mine.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.quademex.utils.ImageLoaderHelper;
import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseActivity;
import com.ralsanex.fj.mine.adapter.ChildReplyAdapter;
import com.ralsanex.fj.mine.bean.ChildReplyBean;
import com.ralsanex.fj.mine.bean.TopicBaseBean;
import com.ralsanex.fj.utils.AppUtils;
import com.ralsanex.fj.utils.http.ApiClient;
import com.ralsanex.fj.views.LoadMoreListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 回复详情
 */
public class ReplyDetailActivity extends BaseActivity {
    /**
     * Accumulated across pages; ReplyDetailSubscriber clears it when a page-1 response arrives.
     */
    List<ChildReplyBean> childReplies = new ArrayList<>();
    LoadMoreListView listView;
    ChildReplyAdapter replyAdapter;
    private View headerView;
    private Subscriber subscription;
    /**
     * Null until the first response, then replaced by every response.
     */
    TopicBaseBean topic;
    int page = 1;
    int screenHeight;
    boolean keyboardShown;
    /**
     * Read from the "topicid" and "replyid" extras and sent with every request.
     */
    private String topicId, replyId;
    private int contentWidth;
    private DisplayImageOptions imageOptions;

    EditText inputEdit;
    private View rootView;
    View bottomLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the post-detail layout, which is why the picture button is hidden below.
        setContentView(R.layout.activity_post_detail);
        topicId = getIntent().getStringExtra("topicid");
        replyId = getIntent().getStringExtra("replyid");
        setTitleText("回复详情");
        initViews();
        bindListeners();
    }

    private void initViews(){
        rootView = findViewById(R.id.root_view);
        bottomLayout = findViewById(R.id.layout_bottom);
        listView = (LoadMoreListView) findViewById(R.id.lv_pd);
        inputEdit = (EditText) findViewById(R.id.et_input);
        // Caps reply text at 200 characters.
        inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        findViewById(R.id.iv_input_image).setVisibility(View.GONE);
        // The header reuses the reply item layout with its nested reply previews, "more" link and
        // divider hidden, so it shows only the reply itself.
        headerView = View.inflate(this, R.layout.item_pd_other, null);
        headerView.findViewById(R.id.tv_reply_1).setVisibility(View.GONE);
        headerView.findViewById(R.id.tv_reply_2).setVisibility(View.GONE);
        headerView.findViewById(R.id.tv_more_reply).setVisibility(View.GONE);
        headerView.findViewById(R.id.bottom_line).setVisibility(View.GONE);
        listView.addHeaderView(headerView);
        listView.initLoadMore();
        replyAdapter = new ChildReplyAdapter(this);
        listView.setAdapter(replyAdapter);
        // With the "showInput" extra, the screen opens with the input focused and the keyboard
        // requested.
        if (getIntent().getBooleanExtra("showInput", false)){
            inputEdit.requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        loadReplies();
    }

    /**
     * Runs after every response, including later pages, and rebuilds the header each time.
     */
    final void bindTopic(){
        // A response without a reply shows a toast and leaves the header as it was.
        if (topic == null){
            showToast("数据错误");
            return;
        }
        imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.image_default)
                .showImageOnFail(R.drawable.image_default).cacheInMemory(true).cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
        // Images fill the screen width less 80dp, e.g. a 1080px screen where dip2px gives 240px
        // for 80dp yields 840px.
        contentWidth = getResources().getDisplayMetrics().widthPixels - AppUtils.dip2px(this, 80);
        ImageView headView = (ImageView) headerView.findViewById(R.id.iv_avatar);
        TextView nameView = (TextView) headerView.findViewById(R.id.tv_user_name);
        TextView floorView = (TextView) headerView.findViewById(R.id.tv_floor);
        TextView timeView = (TextView) headerView.findViewById(R.id.tv_time);
        TextView contentView = (TextView) headerView.findViewById(R.id.tv_content);
        LinearLayout imageLayout = (LinearLayout) headerView.findViewById(R.id
                .linear_image_group);
        ImageLoaderHelper.getInstance(this).displayImage(topic.getFacephoto(), headView);
        // Clears images from an earlier bind so repeated calls do not stack them.
        imageLayout.removeAllViews();
        if (topic.getPicurl() != null) {
            for (TopicBaseBean.ShowPic showPic : topic.getPicurl()) {
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(contentWidth,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.setPadding(0, AppUtils.dip2px(this, 10), 0, 0);
                ImageLoaderHelper.getInstance(this).displayImage(showPic.getUrl(), imageView,
                        imageOptions);
                // Each image opens the full-screen viewer at its own url.
                imageView.setOnClickListener(new ReplyImageClickListener(this, showPic));
                imageLayout.addView(imageView);
            }
        }
        nameView.setText(topic.getNickname());
        floorView.setText(topic.getFloor() + "楼");
        timeView.setText(topic.getShowtime());
        String content = topic.getContent();
        // Literal backslash-n sequences in the content become real line breaks.
        contentView.setText(content == null ? "" : content.replace("\\n", "\n"));
    }

    final void loadReplies() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        subscription = new ReplyDetailSubscriber(this, this);
        ApiClient.getInstance(this).getReplyDetail(subscription, AppContext.cityCode, topicId,
                replyId, "" + page);
    }

    final void sendReply(){
        // The text is read before the request starts and passed to ReplySubscriber as well.
        String input = inputEdit.getText().toString();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        subscription = new ReplySubscriber(this, this, input);
        ApiClient.getInstance(this).replyTopic(subscription, AppContext.cityCode, AppUtils
                .getUniqueId(this), topicId, replyId, input, "");
    }

    private void bindListeners(){
        bottomLayout.setOnClickListener(this);
        // Back and send use dedicated listeners instead of onClick.
        titleLeft.setOnClickListener(new ReplyBackClickListener(this));
        findViewById(R.id.tv_send).setOnClickListener(new ReplySendClickListener(this));
        listView.setOnItemClickListener(new ReplyItemClickListener(this));
        listView.setOnLoadMoreListener(new ReplyLoadMoreListener(this));
        listView.setOnTouchScrollListener(new ReplyListScrollListener(this));
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        ReplyKeyboardLayoutListener keyboardLayoutListener = new ReplyKeyboardLayoutListener(this);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
    }

    /**
     * Only this reply's bean is passed, so the viewer pages through its pictures alone, starting
     * at url.
     */
    final void openImage(String url){
        Intent intent = new Intent(this, PostImageShowActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("topicBean", topic);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending request so no callback reaches the destroyed activity.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
    }
}
