/*
 * Screen that shows a web page whose address and optional title come from the "url" and "title"
 * intent extras. The WebClient takes over every link: tel: links open the dialer, others load in
 * the same WebView, and from the second intercepted link on a 关闭 title button appears that closes
 * the screen. Back, from the key or the title_left view, walks the page history before finishing.
 * Network images stay blocked until a page finishes, and the progress bar shows only while a page
 * loads.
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
import android.widget.ProgressBar;

import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseActivity;

public class WebViewActivity extends BaseActivity {
    WebView webView;
    private String title;
    private String url;
    private ProgressBar progressBar;
    /**
     * True until the first intercepted link; only later links add the 关闭 button.
     */
    boolean firstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(title)) {
            setTitleText(title);
        }
        webView = (WebView) findViewById(R.id.webview);
        webView.setWebViewClient(new WebClient());
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressbar);

        webView.getSettings().setJavaScriptEnabled(true);
        // Blocking network images lets the text render first; onPageFinished lifts the block.
        webView.getSettings().setBlockNetworkImage(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setDomStorageEnabled(true);
        // App cache of 8 * 1024 * 1024 bytes, that is 8 MiB, kept in the app's cache directory.
        webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);

        webView.loadUrl(url);

    }

    /**
     * Goes one page back while history exists; otherwise closes the screen.
     */
    private void initViews() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else finish();
    }

    @Override
    public void onBackPressed() {
        initViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                initViews();
                break;
        }
    }

    class WebClient extends WebViewClient {
        final WebViewActivity activity = WebViewActivity.this;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith("tel:")) {
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // places the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                } else {
                    view.loadUrl(url);
                }
            }
            // firstLoad flips even when the URL is empty, and each later link sets the button
            // again.
            if (!firstLoad) {
                setTitleRight1Text("关闭", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
            firstLoad = false;
            // Returning true tells the WebView not to load the URL itself, since it was handled
            // above.
            return true;
        }

        /**
         * 页面开始加载
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
        }

        /**
         * 页面Load结束
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            webView.getSettings().setBlockNetworkImage(false);
            progressBar.setVisibility(View.GONE);
        }

        /**
         * 页面加载错误
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }
}
