/*
 * Rebuilds NewsMessage objects from a Parcel and makes typed arrays of them, with the untyped
 * Creator methods forwarding to typed helpers.
 */
package com.ralsanex.fj.rongCloud.messages;

import android.os.Parcel;
import android.os.Parcelable;

final class NewsMessageCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return createMessage(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public NewsMessage createMessage(Parcel source) {
		return new NewsMessage(source);
	}

	public NewsMessage[] createArray(int size) {
		return new NewsMessage[size];
	}

}
