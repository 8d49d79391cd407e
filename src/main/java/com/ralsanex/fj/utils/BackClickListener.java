package com.ralsanex.fj.utils;

import android.view.View;

/**
 * Closes the activity held by webClient when tapped.
 */
class BackClickListener implements android.view.View.OnClickListener {
	
	final WebViewActivity.WebClient webClient;

	BackClickListener(WebViewActivity.WebClient webclient) {
		webClient = webclient;
	}

	@Override
	public void onClick(View v) {
		webClient.activity.finish();
	}
}
