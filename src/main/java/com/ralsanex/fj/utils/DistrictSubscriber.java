/*
 * Handles the district response from CityDataManager.fetchDistricts. It records the old and new
 * versions in CityDataManager, stores the new one under "version", then seeds the local district
 * table if it is empty.
 */
package com.ralsanex.fj.utils;

import android.content.Context;

import cn.com.quademex.utils.PreferenceUtils;
import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

import com.ralsanex.fj.home.bean.GetDistrictBean;

final class DistrictSubscriber extends BaseSubscriber {
	final Context context;

	DistrictSubscriber(Context baseContext, Context context) {
		super(baseContext);
		this.context = context;
	}

	@Override
	public void onNext(Object obj) {
		GetDistrictBean t = (GetDistrictBean) obj;
		handleDistricts(t);
	}

	public void handleDistricts(GetDistrictBean t) {
		// Read before the put, so it holds the previous version.
		CityDataManager.oldVersion = PreferenceUtils.getInt(context, "version");
		PreferenceUtils.putInt(context, "version", t.getVersion());
		CityDataManager.newVersion = t.getVersion();
		CityDataManager.saveDistricts(t);
	}
}
