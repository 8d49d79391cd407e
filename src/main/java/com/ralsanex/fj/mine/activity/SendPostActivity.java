/*
 * Composes a new topic with a title, content and up to 10 pictures, posted to the groups in the
 * "groups" extra. One subscriber field serves uploadImages and sendPost, and each new request
 * cancels a live one. sendPost sends the accumulated imageIds. PostKeyboardLayoutListener tracks
 * the keyboard through keyboardShown and inputPending. Opening the picture panel also fixes the
 * scroll view's height.
 */
package com.ralsanex.fj.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseActivity;
import com.ralsanex.fj.mine.adapter.PicGridAdapter;
import com.ralsanex.fj.utils.AppUtils;
import com.ralsanex.fj.utils.http.ApiClient;
import com.ralsanex.fj.views.DispatchTouchScrollView;
import com.ralsanex.fj.views.HorizontalListView;

import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelector;

import rx.Subscriber;

/**
 * 发帖
 */
public class SendPostActivity extends BaseActivity {
    /**
     * Passed unchanged to publishTopic.
     */
    private String groupIds;
    EditText titleEdit, contentEdit;
    DispatchTouchScrollView scrollView;

    /**
     * sendPost deletes the first character, so ids are expected with a leading separator, e.g.
     * ",3,8" is sent as "3,8".
     */
    StringBuilder imageIds = new StringBuilder();
    ArrayList<String> selectedPaths;
    private PicGridAdapter picGridAdapter;
    private HorizontalListView picListView;
    private ImageView addPicView;
    private TextView picCountView;
    private View rootView;
    View bottomLayout;
    View bottomPicLayout;
    /**
     * Alias for this, used as picker host and as the dip2px context.
     */
    Activity activity;
    private Subscriber subscription;
    int screenHeight;
    /**
     * inputPending defers the picture panel until the keyboard closes; scrollResized is set
     * whenever setScrollHeight runs.
     */
    boolean keyboardShown, inputPending, scrollResized;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_send_post);
        groupIds = getIntent().getStringExtra("groups");
        setTitleText("发帖");
        initViews();
        bindListeners();
    }

    private void initViews(){
        rootView = findViewById(R.id.root_view);
        bottomLayout = findViewById(R.id.layout_bottom);
        bottomPicLayout = findViewById(R.id.layout_bottom_pic);
        scrollView = (DispatchTouchScrollView) findViewById(R.id.scrollview);
        picListView = (HorizontalListView) findViewById(R.id.lv_pic);
        titleEdit = (EditText) findViewById(R.id.et_title);
        contentEdit = (EditText) findViewById(R.id.et_content);
        addPicView = (ImageView) findViewById(R.id.iv_add_pic);
        picCountView = (TextView) findViewById(R.id.tv_pic_count);
        picGridAdapter = new PicGridAdapter(this, picListView, addPicView, picCountView);
        picListView.setAdapter(picGridAdapter);
    }

    final void sendPost(){
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        subscription = new SendPostSubscriber(this, this);
        // Strips the leading separator before sending.
        if (imageIds.length() > 0) imageIds.deleteCharAt(0);
        ApiClient.getInstance(this).publishTopic(subscription, AppContext.cityCode, AppUtils.getUniqueId(this),
               groupIds, titleEdit.getText().toString(), contentEdit.getText().toString(), imageIds.toString());
    }

    final void uploadImages(){
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        subscription = new PicUploadSubscriber(this, this);
        // Uploads only the first selected path per call.
        ApiClient.getInstance(this).uploadHousePic(subscription, AppContext.cityCode, selectedPaths.get(0), false);
    }

    private void bindListeners(){
        addPicView.setOnClickListener(this);
        findViewById(R.id.iv_input_image).setOnClickListener(this);
        // The title-bar publish button goes through SendPostClickListener, not onClick.
        setTitleRight1Text("发布", new SendPostClickListener(this));
        scrollView.setDispatchTouchListener(new PostTouchListener(this));
        // Full display height in pixels, used for keyboard detection and the panel's scroll
        // height.
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        PostKeyboardLayoutListener listener = new PostKeyboardLayoutListener(this);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    /**
     * Sets a fixed pixel height on the scroll view and records that it was resized.
     */
    final void setScrollHeight(int height){
        scrollResized = true;
        ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();
        layoutParams.height = height;
        scrollView.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.iv_add_pic:
                // Request code 111 matches onActivityResult; origin keeps the current selection,
                // and 10 matches the "/10" label.
                MultiImageSelector.create(activity).showCamera(true).multi().count(10)
                        .origin(selectedPaths).start(activity, 111);
                break;
            case R.id.iv_input_image:
                // While the keyboard is up, the panel is only flagged and the keyboard hidden for
                // whichever field has focus.
                if (keyboardShown){
                    inputPending = true;
                    AppUtils.hideSoftInput(getCurrentFocus());
                }else {
                    showBottomPanel();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 111) {
            int count = 0;
            selectedPaths = data.getStringArrayListExtra("select_result");
            // A null or empty result still replaces selectedPaths and sets the label to 0/10, but
            // the thumbnail strip keeps its previous visibility.
            if (selectedPaths != null && selectedPaths.size() > 0) {
                picGridAdapter.setImages(selectedPaths);
                picListView.setVisibility(View.VISIBLE);
                addPicView.setVisibility(View.GONE);
                count = selectedPaths.size();
            }
            picCountView.setText("已选" + count + "/10张图片");
        }
    }

    /**
     * Clears the pending flag and shrinks the scroll view only when the panel was hidden, e.g. a
     * 1920px screen with 370dp at 1110px gives 810px.
     */
    final void showBottomPanel(){
        inputPending = false;
        if (bottomPicLayout.getVisibility() == View.GONE) {
            bottomPicLayout.setVisibility(View.VISIBLE);
            setScrollHeight(screenHeight - AppUtils.dip2px(activity, 370));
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
    }
}
