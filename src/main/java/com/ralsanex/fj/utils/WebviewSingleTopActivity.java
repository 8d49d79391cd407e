/*
 * Web page screen that reuses MyWebViewActivity's setup and, once that onCreate returns, also
 * turns on zoom support, single-column layout and automatic image loading on its webView.
 */
package com.ralsanex.fj.utils;

import android.os.Bundle;
import android.webkit.WebSettings;

public class WebviewSingleTopActivity extends MyWebViewActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadsImagesAutomatically(true);
	}

}
