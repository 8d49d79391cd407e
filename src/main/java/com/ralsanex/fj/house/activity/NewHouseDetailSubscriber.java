/*
 * Receives the detail HouseBean for NewHouseDetailActivity, stores it, enables agent actions,
 * fills the page and then binds click listeners.
 */
package com.ralsanex.fj.house.activity;

import android.content.Context;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

import com.ralsanex.fj.bean.HouseBean;

class NewHouseDetailSubscriber extends BaseSubscriber {
    final NewHouseDetailActivity activity;

    NewHouseDetailSubscriber(NewHouseDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        showHouse((HouseBean) o);
    }

    public void showHouse(HouseBean bean) {
        activity.houseBean = bean;
        activity.showAgentActions = true;
        activity.fillHouseData();
        // Binding comes after houseBean is set, since listeners such as the map one read
        // activity.houseBean when clicked.
        activity.bindClickListeners();
    }
}
