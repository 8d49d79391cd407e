/*
 * Handles the search options response started by CityDataManager.fetchOptions. Options JSON is
 * kept in preferences per city code, with one shared version under "optionsVersion". It fills
 * AppContext.searchOptions and notifies CityDataManager.callback.
 */
package com.ralsanex.fj.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.com.quademex.utils.PreferenceUtils;
import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.search.bean.OptionsBean;

final class OptionsSubscriber extends BaseSubscriber {
	final Context context;
	final String cityKey;

	OptionsSubscriber(Context baseContext, Context context, String cityCode) {
		super(baseContext);
		this.context = context;
		cityKey = cityCode;
	}

	@Override
	public void onNext(Object obj) {
		OptionsBean t = (OptionsBean) obj;
		handleOptions(t);
	}

	public void handleOptions(OptionsBean t) {
		// When the version matches the stored one, this city's cached JSON is reused. Because the
		// version is shared across cities, a city without cached JSON resets the version to "0"
		// and fetches again, so the next reply takes the store branch unless its version is "0".
		if (PreferenceUtils.getString(context,"optionsVersion").equals(t.getVersion())) {
			String cityOption= PreferenceUtils.getString(context, cityKey);
			if (!TextUtils.isEmpty(cityOption)) {
				AppContext.searchOptions = JSON.parseObject(cityOption, OptionsBean.class);
				if (CityDataManager.callback != null) {
					CityDataManager.callback.onCitiesLoaded();
				}
			} else {
				PreferenceUtils.putString(context, "optionsVersion", "0");
				CityDataManager.fetchOptions(cityKey, context);
			}
		} else {
			// Serialized with Gson and parsed back with fastjson, so the stored and in-memory
			// options come from the same JSON.
			String optionsJson = new Gson().toJson(t);
			PreferenceUtils.putString(context, cityKey, optionsJson);
			PreferenceUtils.putString(context,"optionsVersion", t.getVersion());
			AppContext.searchOptions = JSON.parseObject(optionsJson, OptionsBean.class);
			// null on a later start, where the home tab loads the kept city's options itself
			if (CityDataManager.callback != null) {
				CityDataManager.callback.onCitiesLoaded();
			}
		}
	}

	
	@Override
	public void onError(Throwable e) {
		if (CityDataManager.callback != null) {
			CityDataManager.callback.onCitiesError();
		}
		super.onError(e);
	}
}
