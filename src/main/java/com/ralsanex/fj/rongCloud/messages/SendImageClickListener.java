/*
 * Handles a tap on the picture button of a ChooseSendInfoMessage row by sending that picture to
 * the message's target as a private image message. It acts only when RongConnector reports a
 * connection and the picture is cached on disk; otherwise the tap does nothing.
 */
package com.ralsanex.fj.rongCloud.messages;

import android.net.Uri;
import android.view.View;

import com.ralsanex.fj.rongCloud.RongConnector;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.message.ImageMessage;

import java.io.File;

class SendImageClickListener implements View.OnClickListener {

	final ChooseSendInfoMessageProvider provider;
	final ChooseSendInfoMessage message;

	SendImageClickListener(ChooseSendInfoMessageProvider chooseSendInfoMessageProvider, ChooseSendInfoMessage message) {
		provider = chooseSendInfoMessageProvider;
		this.message = message;
	}

	@Override
	public void onClick(View v) {

		if (RongConnector.connected) {
			// sends the cached copy of the picture, if it is on disk
			File cacheFile = ImageLoader.getInstance().getDiskCache().get(message.getPicUrl());

			if (cacheFile != null) {
				// The same cached file URI fills both URI arguments.
				ImageMessage msg = ImageMessage.obtain(Uri.fromFile(cacheFile), Uri.fromFile(cacheFile));
				RongIM.getInstance().getRongIMClient().sendImageMessage(Conversation.ConversationType.PRIVATE, message.getTargetId(), msg, null, null, null);
			}
		}
	}
}
