/*
 * Receives the room-type list from an HTTP request through BaseSubscriber and forwards it to the
 * fragment's showRoomTypes.
 */
package com.ralsanex.fj.house.fragment;

import android.content.Context;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

import com.ralsanex.fj.house.bean.RoomTypeBean;

import java.util.List;

class RoomTypeSubscriber extends BaseSubscriber {
    final RoomTypeFragment fragment;
    RoomTypeSubscriber(RoomTypeFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object o) {
        // Unchecked cast: a non-List value throws ClassCastException here, while element types are
        // checked only when used.
        showRoomTypes((List<RoomTypeBean>) o);
    }

    public void showRoomTypes(List<RoomTypeBean> beans)
    {
        fragment.showRoomTypes(beans);
    }
}
