/*
 * Shows a topic and its replies in a paged list, with a reply bar that can attach up to 10
 * pictures. Every network call shares one subscriber field, and each new request cancels any live
 * one, so only the latest request delivers results. Tapping send either calls sendReply directly
 * or, when pictures are selected, starts uploadImages instead. PostDetailLayoutListener tracks the
 * keyboard through keyboardShown and pendingShowPanel and drives showBottomPanel and
 * hideBottomPanel. An RxBus subscription lets SendReplyEventCallback reload the replies from page
 * 1.
 */
package com.ralsanex.fj.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.quademex.utils.rxbus.RxBus;
import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseActivity;
import com.ralsanex.fj.mine.adapter.PicGridAdapter;
import com.ralsanex.fj.mine.adapter.TopicDetailAdapter;
import com.ralsanex.fj.mine.bean.TopicBaseBean;
import com.ralsanex.fj.utils.AppUtils;
import com.ralsanex.fj.utils.http.ApiClient;
import com.ralsanex.fj.views.HorizontalListView;
import com.ralsanex.fj.views.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import rx.Subscriber;
import rx.Subscription;

/**
 * 帖子详情
 */
public class PostDetailActivity extends BaseActivity {
    LoadMoreListView listView;
    View bottomLayout;
    EditText inputEdit;

    /**
     * Uploaded image ids; sendReply deletes the first character before sending, so each id is
     * expected with a leading separator, e.g. ",7,9" goes out as "7,9".
     */
    StringBuilder imageIds = new StringBuilder();
    List<TopicBaseBean> replyList = new ArrayList<>();
    TopicDetailAdapter detailAdapter;
    /**
     * Stays null until a picker result arrives; a non-empty list makes send go through
     * uploadImages rather than sendReply.
     */
    ArrayList<String> selectedPaths;
    TopicBaseBean topic;
    /**
     * The one request subscriber shared by loadTopic, loadReplies, sendReply and uploadImages, and
     * cancelled in onDestroy.
     */
    private Subscriber subscription;
    /**
     * Paging state sent with getReplyList; page is one-based and SendReplyEventCallback resets it
     * to 1 before reloading.
     */
    int page = 1;
    String lastId = "";

    private PicGridAdapter picGridAdapter;
    private HorizontalListView picListView;
    private ImageView imageView;
    private TextView picCountView;
    private View rootView, bottomPicLayout;
    /**
     * screenHeight is captured in bindListeners for the keyboard check; pendingShowPanel records a
     * panel request made while the keyboard was up.
     */
    int screenHeight;
    boolean keyboardShown, pendingShowPanel;
    private Subscription busSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_detail);
        // The "topicBaseBean" extra must be present, because every request reads its topic id.
        topic = (TopicBaseBean) getIntent().getSerializableExtra("topicBaseBean");
        setTitleText("帖子详情");
        initViews();
        bindListeners();
    }

    private void initViews(){
        rootView = findViewById(R.id.root_view);
        bottomLayout = findViewById(R.id.layout_bottom);
        bottomPicLayout = findViewById(R.id.layout_bottom_pic);
        listView = (LoadMoreListView) findViewById(R.id.lv_pd);
        picListView = (HorizontalListView) findViewById(R.id.lv_pic);
        inputEdit = (EditText) findViewById(R.id.et_input);
        imageView = (ImageView) findViewById(R.id.iv_add_pic);
        picCountView = (TextView) findViewById(R.id.tv_pic_count);
        listView.initLoadMore();
        detailAdapter = new TopicDetailAdapter(this);
        listView.setAdapter(detailAdapter);
        picGridAdapter = new PicGridAdapter(this, picListView, imageView, picCountView);
        picListView.setAdapter(picGridAdapter);
        loadTopic();
    }

    /**
     * Runs from initViews, so the detail request starts before bindListeners registers the list
     * and keyboard listeners.
     */
    private void loadTopic() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        subscription = new PostDetailBeanSubscriber(this, this);
        ApiClient.getInstance(this).getTopicDetail(subscription, AppContext.cityCode, topic.getTopicid(), topic.getUid());
    }

    final void loadReplies() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        subscription = new PostDetailListSubscriber(this, this);
        // page is sent as a decimal string, e.g. page 2 becomes "2".
        ApiClient.getInstance(this).getReplyList(subscription, AppContext.cityCode, topic.getTopicid(), lastId, page + "");
    }

    final void sendReply(){
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        subscription = new ReplySubmitSubscriber(this, this);
        // Strips the leading separator from the accumulated ids.
        if (imageIds.length() > 0) imageIds.deleteCharAt(0);
        ApiClient.getInstance(this).replyTopic(subscription, AppContext.cityCode, AppUtils.getUniqueId(this),
                topic.getTopicid(), "", inputEdit.getText().toString(), imageIds.toString());
    }

    final void uploadImages(){
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        subscription = new ReplyPicUploadSubscriber(this, this);
        // Sends only the first selected path in this call.
        ApiClient.getInstance(this).uploadHousePic(subscription, AppContext.cityCode, selectedPaths.get(0), false);
    }

    /**
     * Reverses what onActivityResult shows: it empties the thumbnail strip, resets the label to
     * 0/10 and brings back the add button.
     */
    final void resetPicSelection(){
        picGridAdapter.setImages(null);
        picCountView.setText("已选" + 0 + "/10张图片");
        picListView.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
    }

    private void bindListeners(){
        imageView.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);
        findViewById(R.id.iv_input_image).setOnClickListener(this);
        findViewById(R.id.tv_send).setOnClickListener(this);
        setTitleRight1Text("只看楼主", new OnlyLandlordClickListener(this));
        listView.setOnLoadMoreListener(new PostDetailLoadMoreListener(this));
        listView.setOnTouchScrollListener(new ScrollFocusListener(this));
        // Full display height in pixels, which the layout listener compares with the visible frame
        // bottom.
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        PostDetailLayoutListener listener = new PostDetailLayoutListener(this);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        // Kept in a field so onDestroy can unsubscribe and stop bus events reaching a destroyed
        // activity.
        busSubscription = RxBus.getInstance().toObservable().subscribe(new SendReplyEventCallback(this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_send:
                // A logged-out user is sent to the login screen and nothing is submitted.
                if (AppContext.isLoggedIn()) {
                    if (TextUtils.isEmpty(inputEdit.getText())) {
                        showToast("请输入回复内容!");
                    }else if (selectedPaths != null && selectedPaths.size() > 0) {
                        showProgressDialog("正在提交,请稍后...", false);
                        uploadImages();
                    }else {
                        sendReply();
                    }
                }else {
                    startActivity(new Intent(PostDetailActivity.this, AuthLoginActivity.class));
                }
                break;
            case R.id.iv_add_pic:
                // Request code 111 is the one onActivityResult checks; origin reopens the picker
                // with the current selection, and a count of 10 matches the "/10" label.
                MultiImageSelector.create(this).showCamera(true).multi().count(10)
                        .origin(selectedPaths).start(this, 111);
                break;
            case R.id.iv_input_image:
                // While the keyboard is up, the panel is only flagged and the keyboard hidden; the
                // layout listener opens it once the keyboard is gone, so the two never share the
                // screen.
                if (keyboardShown){
                    pendingShowPanel = true;
                    AppUtils.hideSoftInput(inputEdit);
                    inputEdit.clearFocus();
                }else {
                    showBottomPanel();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 111){
            int count = 0;
            selectedPaths = data.getStringArrayListExtra("select_result");
            // A null or empty result still replaces selectedPaths and sets the label to 0/10, but
            // the thumbnail strip keeps its previous visibility.
            if (selectedPaths != null && selectedPaths.size() > 0) {
                picGridAdapter.setImages(selectedPaths);
                picListView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                count = selectedPaths.size();
            }
            picCountView.setText("已选" + count + "/10张图片");
        }
    }

    /**
     * Clearing the flag first makes a deferred request open the panel only once.
     */
    final void showBottomPanel(){
        pendingShowPanel = false;
        if (bottomPicLayout.getVisibility() == View.GONE) {
            bottomPicLayout.setVisibility(View.VISIBLE);
        }
    }

    final void hideBottomPanel(){
        if (bottomPicLayout.getVisibility() == View.VISIBLE) {
            bottomPicLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the picture panel first, and only a second press leaves the screen.
        if (bottomPicLayout.getVisibility() == View.VISIBLE){
            bottomPicLayout.setVisibility(View.GONE);
        }else{
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any in-flight request so no callback reaches the destroyed activity.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        if (busSubscription != null && !busSubscription.isUnsubscribed()) {
            busSubscription.unsubscribe();
        }
    }
}
