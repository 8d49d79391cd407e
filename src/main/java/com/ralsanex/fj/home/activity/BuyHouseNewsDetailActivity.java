/*
 * Shows one news article chosen by the "id" intent extra: when the id is present, onCreate looks
 * up the views, wires the listeners and starts the detail request through ApiClient. Once
 * detailBean is set, fillData fills in the title and source line, renders the HTML body in the
 * WebView with injected CSS, shows the like count and state, and fills the related-articles list.
 * A like tap sends a vote request unless the article is already liked, and showVoteSuccess marks
 * it as liked and plays the +1 animation. The detail and vote requests share the single
 * subscription field, so starting either one cancels whatever request is still running, and
 * onDestroy cancels it too. Links tapped inside the article never navigate the WebView: they open
 * the dialer or a separate web activity.
 */
package com.ralsanex.fj.home.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseActivity;
import com.ralsanex.fj.home.adapter.NewsRelateAdapter;
import com.ralsanex.fj.home.bean.BuyHouseNewsDetailBean;
import com.ralsanex.fj.home.bean.NewsVoteBean;
import com.ralsanex.fj.utils.AppUtils;
import com.ralsanex.fj.utils.WebviewSingleTopActivity;
import com.ralsanex.fj.utils.http.ApiClient;
import com.ralsanex.fj.views.LinearLayoutForListView;
import com.ralsanex.fj.views.ObservableScrollView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**新闻详情*/
public class BuyHouseNewsDetailActivity extends BaseActivity {

    private ImageView leftIcon;
    TextView titleText;
    CheckBox fontCheckBox;
    private ImageView rightIcon;
    private RelativeLayout checkLayout;
    private LinearLayout copyLayout;
    private TextView titleView;
    private TextView dataView;
    WebView webView;
    private ProgressBar progressBar;
    TextView likeNumberView;
    TextView addAnimationView;
    private TextView relateTitleView;
    private LinearLayoutForListView relateListView;
    private ObservableScrollView scrollView;
    TextView likeView;

    /**
     * Stays empty when the "id" extra is missing. In that case no view is looked up, and the
     * reflective calls in onResume and onPause throw on the null webView and are caught.
     */
    private String newsId = "";
    BuyHouseNewsDetailBean detailBean;
    /**
     * The same list instance is kept for the life of the activity: each fill clears it and refills
     * it, and the adapter is given this same list.
     */
    List<BuyHouseNewsDetailBean.NewsRelate> relates = new ArrayList<>();
    private NewsRelateAdapter relateAdapter;
    NewsVoteBean voteBean;
    /**
     * Sent with every vote request, and nothing in this class changes it.
     */
    private String voteType = "up";
    private String styleHtml;
    private Animation voteAnimation;

    /**
     * Comes from the "citycode" extra. When it is empty, the detail request uses
     * AppContext.cityCode instead, and the vote request always uses AppContext.cityCode.
     */
    String cityCode = "";

    /**
     * Only one request is tracked at a time. Both initViews and requestVote cancel the current one
     * before replacing it, so a vote tap during a slow detail load drops that load.
     */
    private Subscriber subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewDirect(R.layout.activity_buy_house_news_detail);
        newsId = getIntent().getStringExtra("id");
        if (!TextUtils.isEmpty(newsId)) {
            findViews();
            bindListeners();
            initViews();
        }
    }

    private void initViews() {
        // The earlier request is cancelled first so that its callback cannot arrive after the new
        // subscriber has taken its place.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        subscription = new NewsDetailSubscriber(this,this);
        if(!TextUtils.isEmpty(newsId)) {
            cityCode = getIntent().getStringExtra("citycode");
            ApiClient.getInstance(this).getNewsDetail(subscription,
                    TextUtils.isEmpty(cityCode) ? AppContext.cityCode : cityCode,
                    AppUtils.getDeviceId(this),
                    newsId);
        }
    }

    /**
     * Expects detailBean, its info and its vote to be non-null. detailBean is package-visible and
     * is not assigned in this class, so it must be set before this is called.
     */
    final void fillData() {
        // The title bar text tells the user that tapping it scrolls back to the top, and onClick
        // handles that tap.
        titleText.setText("单击此处可回到顶部");
        checkLayout.setVisibility(View.VISIBLE);
        titleView.setText(detailBean.getInfo().getTitle());
        rightIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_share));
        fontCheckBox.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_fonts));

        // Media and create time are joined by one space, so "X" and "Y" show as "X Y".
        dataView.setText(detailBean.getInfo().getMedia() + " " + detailBean.getInfo().getCreatetime());

        // With empty content the WebView is never set up and no page callbacks come, so the
        // progress bar is hidden here directly.
        if(!TextUtils.isEmpty(detailBean.getInfo().getContent())) {
            webView.setWebViewClient(new NewsWebViewClient());

            webView.getSettings().setJavaScriptEnabled(true);
            // Network images stay blocked until onPageFinished lifts the block, so the text lays
            // out before the images load.
            webView.getSettings().setBlockNetworkImage(true);
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
            webView.getSettings().setDomStorageEnabled(true);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // 0 is WebSettings.MIXED_CONTENT_ALWAYS_ALLOW. The call exists only from Lollipop
                // on, which is why it sits behind the version check.
                webView.getSettings().setMixedContentMode(0);
            }

            // 8 * 1024 * 1024 = 8,388,608 bytes (8 MB) of application cache, stored under the
            // app's cache directory.
            webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
            final String cachePath = getApplicationContext().getCacheDir().getAbsolutePath();
            webView.getSettings().setAppCachePath(cachePath);
            webView.getSettings().setAllowFileAccess(true);
            webView.getSettings().setAppCacheEnabled(true);
            webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
            webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            webView.getSettings().setDefaultFontSize(17);

            // Images and iframes are forced to the full screen width with automatic height so
            // article media fits the screen, and the text colour of p and div is overridden.
            styleHtml = "<style type=\"text/css\">" +
                    "img {width:100%;height:auto;}" +
                    "iframe{width:100%;height:auto !important;}" +
                    "p,div {color:#454545!important;}" +
                    "</style>";
            // The article is loaded from a string with a null base URL, and the style block is
            // prepended to the server-provided content.
            webView.loadDataWithBaseURL(null, "<html><header>" + styleHtml 
                            + "</header>" + detailBean.getInfo().getContent() + "</body></html>",
                    "text/html", "utf-8", null);
        } else {
            progressBar.setVisibility(View.GONE);
        }

        likeNumberView.setText(detailBean.getInfo().getVote().getNum());

        relateTitleView.setText("相关阅读");

        // An action of "1" means the user has already liked the article, which shows the red
        // thumb. onClick uses the same check to refuse a second vote.
        if ("1".equals(detailBean.getInfo().getVote().getAction())) {// 1:用户已点赞
            likeView.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_thumb_red));
        } else {
            likeView.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_thumb_gray));
        }

        // A null relate list hides the whole related section, while an empty list shows the
        // section with no rows.
        if (detailBean.getRelate() != null) {
            copyLayout.setVisibility(View.VISIBLE);
            relates.clear();
            relates.addAll(detailBean.getRelate());
            // The adapter is built on the first fill only, and later fills pass it the same
            // relates list again.
            if (relateAdapter == null) {
                relateAdapter = new NewsRelateAdapter(this, relates);
                relateListView.setAdapter(relateAdapter);
            } else {
                relateAdapter.setRelates(relates);
            }
        } else {
            copyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps every tapped link out of the article view: "tel:" links go to the dialer, and any
     * other link opens WebviewSingleTopActivity with the URL under "houseurl".
     */
    public class NewsWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith("tel:")) {// 拦截拨号！！
                    // ACTION_DIAL opens the dialer with the number filled in; the user places the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(BuyHouseNewsDetailActivity.this, WebviewSingleTopActivity.class);
                    intent.putExtra("houseurl", url);
                    startActivity(intent);
                }
            }
            // Returning true for every URL, including an empty one, stops the WebView from ever
            // navigating away from the article.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Lifts the image block that fillData set, now that the page has loaded.
            webView.getSettings().setBlockNetworkImage(false);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @SuppressLint("NewApi")
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

    }

    /**
     * Back, title, share and like taps all go to this activity's onClick. The list, font checkbox
     * and scroll listeners are separate classes that are given this activity.
     */
    private void bindListeners() {
        leftIcon.setOnClickListener(this);
        titleText.setOnClickListener(this);
        rightIcon.setOnClickListener(this);
        likeView.setOnClickListener(this);//点赞
        relateListView.setOnItemClickListener(new RelateNewsClickListener(this));
        fontCheckBox.setOnCheckedChangeListener(new FontSizeCheckListener(this));
        scrollView.setScrollViewListener(new ScrollChangeListener(this));
    }

    private void findViews() {
        leftIcon = (ImageView) findViewById(R.id.title_left);
        titleText = (TextView) findViewById(R.id.title_textview);
        fontCheckBox = (CheckBox) findViewById(R.id.title_checkbox);
        rightIcon = (ImageView) findViewById(R.id.title_right1);

        titleView = (TextView) findViewById(R.id.tv_title);
        dataView = (TextView) findViewById(R.id.tv_data);

        relateTitleView = (TextView) findViewById(R.id.copy);
        checkLayout = (RelativeLayout) findViewById(R.id.ll_check);
        copyLayout = (LinearLayout) findViewById(R.id.ll_copy);

        webView = (WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        // The like control is a TextView whose background is swapped between the red and gray
        // thumb icons.
        likeView = (TextView) findViewById(R.id.tv_checkbox);
        likeNumberView = (TextView) findViewById(R.id.tv_like_number);//点赞数
        addAnimationView = (TextView) findViewById(R.id.tv_add_animation);//+1
        relateListView = (LinearLayoutForListView) findViewById(R.id.my_linear);
        scrollView = (ObservableScrollView) findViewById(R.id.scrollView);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right1://分享
                MobclickAgent.onEvent(getApplicationContext(), "Newsdetail_share_tap");
                // Share and like do nothing while detailBean is still null, that is, before the
                // detail has been set.
                if (detailBean != null) {
                    shareNews(detailBean);
                }
                break;
            case R.id.tv_checkbox://点赞
                if (detailBean == null) {
                    break;
                }
                // An article that is already liked only shows a toast ("you have already liked
                // this"), and no request is sent.
                if ("1".equals(detailBean.getInfo().getVote().getAction())) {
                    showToast("您已经赞过");
                } else {
                    MobclickAgent.onEvent(getApplicationContext(), "Newsdetail_good_tap");
                    requestVote();
                }
                break;
            case R.id.title_textview:
                // fullScroll(FOCUS_UP) scrolls to the top of the scroll view.
                scrollView.fullScroll(View.FOCUS_UP);
                break;
            default:break;
        }
    }

    /**
     * Cancels and replaces any running request, including an unfinished detail load. When the
     * article id is empty, no request is sent, but the subscription has still been replaced.
     */
    private void requestVote() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        subscription = new VoteSubscriber(this,this);
        if(!TextUtils.isEmpty(detailBean.getInfo().getId())) {
            ApiClient.getInstance(this).voteNews(subscription, AppContext.cityCode,
                    AppUtils.getDeviceId(this),
                    detailBean.getInfo().getId(),
                    voteType);
        }
    }

    /**
     * Setting the action to "1" on the local bean makes a second tap show the toast instead of
     * voting again. HideViewRunnable is posted 1000 ms later on the calling thread's looper.
     */
    final void showVoteSuccess() {
        detailBean.getInfo().getVote().setAction("1");
        voteAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_add_vote_gone);
        addAnimationView.setVisibility(View.VISIBLE);
        addAnimationView.startAnimation(voteAnimation);
        new Handler().postDelayed(new HideViewRunnable(this), 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwards results to the share library so that it can finish shares that went through
        // another app's activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Builds one share content per platform and opens a panel with four targets. The picture falls
     * back to the launcher icon bitmap when picurl is empty, and the content list follows the
     * display order, with the email and SMS contents appended after it.
     */
    private void shareNews(BuyHouseNewsDetailBean bean) {
        final String shareUrl = bean.getInfo().getShareurl();
        UMImage umImage = null;
        if (!TextUtils.isEmpty(bean.getInfo().getPicurl())) {
            umImage = new UMImage(this, bean.getInfo().getPicurl());
        } else {
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
            umImage = new UMImage(this, bmp);
        }
        final String title = bean.getInfo().getTitle();
        final String zhaiyao = bean.getInfo().getZhaiyao();

        ShareAction weixin = new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN);
        weixin.withTitle(title);
        weixin.withText(zhaiyao);
        weixin.withTargetUrl(shareUrl);
        weixin.withMedia(umImage);

        ShareAction circle = new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
        circle.withTitle(title);
        circle.withText(zhaiyao);
        circle.withTargetUrl(shareUrl);
        circle.withMedia(umImage);

        ShareAction weixi = new ShareAction(this).setPlatform(SHARE_MEDIA.SINA);
        weixi.withTitle(title);
        // The SINA, email and SMS texts carry the share URL inline, after the label "download
        // address:".
        weixi.withText(zhaiyao + " 下载地址:" + shareUrl);
        weixi.withMedia(umImage);
        weixi.withTargetUrl(shareUrl);

        ShareAction qqact = new ShareAction(this).setPlatform(SHARE_MEDIA.QQ);
        qqact.withTitle(title);
        qqact.withText(zhaiyao);
        qqact.withMedia(umImage);
        qqact.withTargetUrl(shareUrl);

        ShareAction email = new ShareAction(this).setPlatform(SHARE_MEDIA.EMAIL);
        email.withText(title + " 下载地址:" + shareUrl);

        ShareAction sms = new ShareAction(this).setPlatform(SHARE_MEDIA.SMS);
        sms.withText(title + " 下载地址:" + shareUrl);

        new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
                .setContentList(weixin.getShareContent(),
                        circle.getShareContent(),
                        qqact.getShareContent(),
                        weixi.getShareContent(),
                        email.getShareContent(),
                        sms.getShareContent())
                .setCallback(new ShareResultListener(this))
                .open();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The WebView's onResume and onPause are called by reflection, and any exception from
            // the lookup or the call is caught and printed.
            webView.getClass().getMethod("onResume").invoke(webView, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the outstanding request so its callback stops once the activity is destroyed.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        if (webView != null) {
            // Child views are removed before destroy. webView is null only when onCreate skipped
            // findViews.
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            webView.getClass().getMethod("onPause").invoke(webView, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
