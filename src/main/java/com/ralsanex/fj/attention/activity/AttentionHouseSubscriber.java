/*
 * Receives the followed-houses result of a request and forwards it as a HouseBean list to the
 * activity's showList. The ProgressSubscriber base is given the Context.
 */
package com.ralsanex.fj.attention.activity;

import android.content.Context;

import cn.com.quademex.utils.http.subscriber.ProgressSubscriber;

import com.ralsanex.fj.bean.HouseBean;

import java.util.List;

class AttentionHouseSubscriber extends ProgressSubscriber {

    private final AttentionHouseActivity activity;

    AttentionHouseSubscriber(AttentionHouseActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        // The cast is unchecked, so wrong element types surface only when an element is read as
        // HouseBean.
        loadHouses((List<HouseBean>) o);
    }

    public void loadHouses(List<HouseBean> houses) {
        activity.showList(houses);
    }
}
