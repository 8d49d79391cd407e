package com.ralsanex.fj.rongCloud.messages;

import android.view.View;

/**
 * On click, hands the url to the provider's urlHandler through openNewsUrl.
 */
class UrlClickListener implements View.OnClickListener {
    final NewsMessageProvider provider;
    final String url;

    UrlClickListener(NewsMessageProvider provider, String url) {
        this.provider = provider;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        provider.urlHandler.openNewsUrl(url);
    }
}
