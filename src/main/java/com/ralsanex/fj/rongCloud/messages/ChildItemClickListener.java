/*
 * Lets a tap on any row of a news message's child list open that message's own url, whatever row
 * was tapped, through the provider's url listener.
 */
package com.ralsanex.fj.rongCloud.messages;

import android.view.View;
import android.widget.AdapterView;

class ChildItemClickListener implements AdapterView.OnItemClickListener {
    final NewsMessageProvider provider;
    final NewsMessage message;

    ChildItemClickListener(NewsMessageProvider provider, NewsMessage message) {
        this.provider = provider;
        this.message = message;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        provider.createUrlListener(message.getUrl()).onClick(view);
    }
}
