/*
 * Handles a tap on the news button of a ChooseSendInfoMessage row by sending a NewsMessage to that
 * message's target as a private message.
 */
package com.ralsanex.fj.rongCloud.messages;

import android.view.View;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.rongCloud.RongConnector;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

class SendNewsClickListener implements View.OnClickListener {

	final ChooseSendInfoMessageProvider provider;
	final ChooseSendInfoMessage message;

	SendNewsClickListener(ChooseSendInfoMessageProvider chooseSendInfoMessageProvider, ChooseSendInfoMessage message) {
		provider = chooseSendInfoMessageProvider;
		this.message = message;
	}

	@Override
	public void onClick(View v) {

		// Without a connection the tap does nothing.
		if (RongConnector.connected) {
			// Built from the title (passed twice), the picture URL, the URL, two empty strings and
			// AppContext.cityCode.
			NewsMessage news = new NewsMessage(message.getTitle(), message.getTitle(), message.getPicUrl(), "", message.getUrl(), "", AppContext.cityCode);
			RongIM.getInstance().getRongIMClient().sendMessage(Conversation.ConversationType.PRIVATE, message.getTargetId(), news, null, null, null);
		}
	}
}
