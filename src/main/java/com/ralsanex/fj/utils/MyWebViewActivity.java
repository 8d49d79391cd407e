/*
 * Shows one web page, given by the "houseurl" extra, in a WebView inside a titled screen, with an
 * optional share button that the "isShare" extra turns on. onCreate reads the extras, sets up the
 * WebView and loads the page. WebPageClient then takes over every link: it dials tel: links, opens
 * links in WebviewSingleTopActivity in share mode, and otherwise loads them in the same view. Back
 * navigation walks the WebView history before closing. Sharing needs shareInfo: if it is missing,
 * a click first starts ShareContentTask, and if it is present, shareContent builds Umeng share
 * contents for several platforms and opens the share panel.
 */
package com.ralsanex.fj.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseActivity;
import com.ralsanex.fj.bean.ShareBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class MyWebViewActivity extends BaseActivity implements View.OnClickListener {

	public WebView webView;
	private ProgressBar progressBar;
	/**
	 * This page address is the first page loaded and also the link shared, even after the user has
	 * navigated elsewhere.
	 */
	String url;
	private String title;
	/**
	 * Nothing in this class assigns it. While it is null, a share click fetches the data instead
	 * of opening the panel.
	 */
	ShareBean shareInfo;
	private ImageView shareButton;

	/**
	 * Cleared after the first link the client intercepts, so the close button appears from the
	 * second intercepted link on.
	 */
	boolean isFirstLoad = true;
	private boolean isShare = false;

	/**
	 * With no share data and no url the click does nothing. With a url but no data, the click only
	 * starts loading, and the panel does not open on that click.
	 */
	class ShareButtonListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			if(shareInfo==null){
				if(TextUtils.isEmpty(url)){
					return;
				}
				loadShareData(url);
				return;
			}
			shareContent(shareInfo);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewDirect(R.layout.activity_webview_detail);
		title = getIntent().getStringExtra("housetitle");
		url = getIntent().getStringExtra("houseurl");
		isShare = getIntent().getBooleanExtra("isShare",false);
		TextView titleTextview = ((TextView)findViewById(R.id.title_textview));
		shareButton = (ImageView) findViewById(R.id.title_right1);
		if(!TextUtils.isEmpty(title)){
			titleTextview.setText(title);
		}else{
			titleTextview.setText("详情");
		}
		findViewById(R.id.title_left).setOnClickListener(this);
		webView = (WebView) findViewById(R.id.webview);
		webView.setWebViewClient(new WebPageClient());
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		webView.getSettings().setJavaScriptEnabled(true);
		// Images are held back until onPageFinished clears this flag, so text renders without
		// waiting for them.
		webView.getSettings().setBlockNetworkImage(true);
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		webView.getSettings().setDomStorageEnabled(true);
		// 8 * 1024 * 1024 bytes is an 8 MiB application cache, stored under the app's cache
		// directory.
		webView.getSettings().setAppCacheMaxSize(8*1024*1024);
		//设置缓存路径
		String cacheDirPath = getApplicationContext().getCacheDir().getAbsolutePath();
		webView.getSettings().setAppCachePath(cacheDirPath);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setAppCacheEnabled(true);

		// The share button exists in the layout either way. Without the extra it is hidden and
		// gets no listener.
		if(isShare){
			shareButton.setVisibility(View.VISIBLE);
			shareButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_share));
			shareButton.setOnClickListener(new ShareButtonListener());
		}else{
			shareButton.setVisibility(View.GONE);
		}

		webView.loadUrl(url);
	}


	/**
	 * Handles back navigation despite its name: it steps back in WebView history while there is
	 * any and closes the screen only when there is none. Both the system back key and the title's
	 * left button come here.
	 */
	private void initViews() {
		if(webView.canGoBack()){
			webView.goBack();
		}else{
			finish();
		}
	}



	/**
	 * A fresh ShareBean goes to the task, and ShareResultHandler receives the outcome.
	 */
	final void loadShareData(String currentUrl){

		ShareContentTask task	= new ShareContentTask(currentUrl);
		task.setListener(new ShareResultHandler(MyWebViewActivity.this));
		task.execute(new ShareBean());
	}




	@Override
	public void onBackPressed() {
		initViews();
	}

	/**
	 * The WebView is paused and resumed together with the activity so that page timers and media
	 * follow the screen's lifecycle.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		webView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		webView.onPause();
	}

	class WebPageClient extends WebViewClient {
		final MyWebViewActivity activity = MyWebViewActivity.this;

		/**
		 * Always returns true, so the WebView never loads a link on its own; each branch below
		 * decides what happens. An empty url loads nothing but still counts toward isFirstLoad.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if(!TextUtils.isEmpty(url)){
				if(url.startsWith("tel:")){
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
					startActivity(intent);
				}else if(isShare){
					// In share mode each link opens a new screen titled 资讯 rather than replacing
					// this page.
					Intent intent = new Intent(MyWebViewActivity.this,WebviewSingleTopActivity.class);
					intent.putExtra("houseurl", url);
					intent.putExtra("housetitle", "资讯");
					startActivity(intent);
				}else{
					view.loadUrl(url);
				}

			}
			// The check runs before the flag is cleared, so the first intercepted link never shows
			// the close button. The listener is set again on each later link.
			if(!isFirstLoad){
				findViewById(R.id.close).setVisibility(View.VISIBLE);
				findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
			}
			isFirstLoad = false;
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
			// Re-enables the images that onCreate blocked, now that the page text is in.
			webView.getSettings().setBlockNetworkImage(false);
			progressBar.setVisibility(View.GONE);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left:
			initViews();
			break;
		// This id differs from title_right1, the share button, which has its own listener.
		case R.id.title_right:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Passes results back to Umeng so share callbacks from other apps reach ShareListener.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		UMShareAPI.get(this).onActivityResult( requestCode, resultCode, data);
	}

	/**
	 * The shared link is always the activity's url, not a value from shareInfo. The image falls
	 * back to the launcher icon when there is no image url. The text falls back to the title when
	 * there is no content. The title itself stays "" when empty.
	 */
	void shareContent(ShareBean shareInfo) {
		if(shareInfo!=null){
			/**友盟分享**/
			String title = "";
			String content = "";
			String shareUrl = "";
			UMImage umImage;
			if(!TextUtils.isEmpty(url)){
				shareUrl = url;
			}
			if(!TextUtils.isEmpty(shareInfo.getImgUrl())){
				umImage = new UMImage(this,shareInfo.getImgUrl());
			}else{
				umImage = new UMImage(this,R.drawable.ic_launcher);
			}
			if(!TextUtils.isEmpty(shareInfo.getTitle())){
				title = shareInfo.getTitle();
			}
			if(!TextUtils.isEmpty(shareInfo.getContent())){
				content = shareInfo.getContent();
			}else{
				content = shareInfo.getTitle();
			}

			//微信
			ShareAction weChatAction = new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN);
			weChatAction.withTitle(title);
			weChatAction.withText(content);
			weChatAction.withTargetUrl(shareUrl);
			weChatAction.withMedia(umImage);
			//微信朋友圈
			ShareAction weChatCircleAction = new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
			weChatCircleAction.withTitle(title);
			weChatCircleAction.withText(content);
			weChatCircleAction.withTargetUrl(shareUrl);
			weChatCircleAction.withMedia(umImage);
			//新浪
			ShareAction sinaAction = new ShareAction(this).setPlatform(SHARE_MEDIA.SINA);
			sinaAction.withTitle(title);
			// Sina, email and SMS add " 下载地址:" and the link to the text itself, because their text
			// carries the link.
			sinaAction.withText(content + " 下载地址:" + shareUrl);
			sinaAction.withMedia(umImage);
			sinaAction.withTargetUrl(shareUrl);
			//QQ
			ShareAction qqAction = new ShareAction(this).setPlatform(SHARE_MEDIA.QQ);
			qqAction.withTitle(title);
			qqAction.withText(content);
			qqAction.withMedia(umImage);
			qqAction.withTargetUrl(shareUrl);
			 //邮箱
			 ShareAction mailAction = new ShareAction(this).setPlatform(SHARE_MEDIA.EMAIL);
			 mailAction.withText(title + " 下载地址:" + shareUrl);
			 //短信
			 ShareAction messageAction = new ShareAction(this);
			 messageAction.withText(title + " 下载地址:" + shareUrl).setPlatform(SHARE_MEDIA.SMS);

			// The first four content entries follow the display list's order, WeChat, Moments, QQ,
			// Sina, and the email and SMS contents follow after them.
			new ShareAction(this)
					.setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.QQ,SHARE_MEDIA.SINA)
					.setContentList(weChatAction.getShareContent(),
							weChatCircleAction.getShareContent(),
							qqAction.getShareContent(),
							sinaAction.getShareContent(),
							 mailAction.getShareContent(),
							messageAction.getShareContent()).setCallback(new ShareListener(MyWebViewActivity.this)).open();


		}
	}

}
