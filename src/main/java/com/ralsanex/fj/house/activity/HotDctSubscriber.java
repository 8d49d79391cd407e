/*
 * Casts the response to a list of HotBlocktop and hands it to HotDctActivity.showHotBlocks without
 * filtering. The unchecked cast defers any type mismatch until an element is read.
 */
package com.ralsanex.fj.house.activity;

import android.content.Context;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

import com.ralsanex.fj.house.bean.HotBlocktop;

import java.util.List;

class HotDctSubscriber extends BaseSubscriber {
	final HotDctActivity activity;

	HotDctSubscriber(HotDctActivity activity, Context context){
		super(context);
		this.activity = activity;
	}

    @Override
	@SuppressWarnings("unchecked")
    public void onNext(Object t) {
        List<HotBlocktop> hotBlocks = (List<HotBlocktop>) t;
        this.handleHotBlocks(hotBlocks);
    }

    public void handleHotBlocks(List<HotBlocktop> hotBlocksList) {
        activity.showHotBlocks(hotBlocksList);
    }
}
