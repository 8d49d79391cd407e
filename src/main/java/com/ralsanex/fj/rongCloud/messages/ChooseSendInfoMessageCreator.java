/*
 * Rebuilds ChooseSendInfoMessage objects from a Parcel and makes typed arrays of them, with the
 * untyped Creator methods forwarding to typed helpers.
 */
package com.ralsanex.fj.rongCloud.messages;

import android.os.Parcel;
import android.os.Parcelable;

final class ChooseSendInfoMessageCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return createMessage(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	/**
	 * Field read order is set by the message's Parcel constructor.
	 */
	public ChooseSendInfoMessage createMessage(Parcel source) {
		return new ChooseSendInfoMessage(source);
	}

	public ChooseSendInfoMessage[] createArray(int size) {
		return new ChooseSendInfoMessage[size];
	}

}
