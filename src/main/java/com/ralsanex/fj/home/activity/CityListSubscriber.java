/*
 * Takes the city list from a request and either reuses the local cache or replaces it, depending
 * on whether the stored "cityVersion" matches. Both paths fill activity.cityData and call
 * showLocatedCity. The one exception is a matching version with an empty cache, where the views
 * are rebuilt instead.
 */
package com.ralsanex.fj.home.activity;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.ralsanex.fj.bean.SelectCityBean;

import cn.com.quademex.utils.PreferenceUtils;
import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

class CityListSubscriber extends BaseSubscriber {
    final SelectCityActivity activity;

    CityListSubscriber(final SelectCityActivity activity, final Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        SelectCityBean bean = (SelectCityBean) o;
        applyCityBean(bean);
    }

    public void applyCityBean(SelectCityBean bean) {
        String oldVersion = PreferenceUtils.getString(activity, "cityVersion");
        if (oldVersion.equals(bean.getVersion())) {
            // 本身有缓存的暂时使用缓存的
            String oldCacheCity = PreferenceUtils.getString(activity, "cityInfo");
            if (!TextUtils.isEmpty(oldCacheCity)) {
                // The cache holds the JSON followed by "!@#date:" and a timestamp, so only the
                // part before that marker is parsed.
                String[] oldArr = oldCacheCity.split("!@#date:");
                activity.cityData = JSON.parseObject(oldArr[0], SelectCityBean.class);
                activity.showLocatedCity();
            } else {
                // Resetting the version to "0" sends a later response with any version other than
                // "0" into the refresh branch, which fills the cache.
                PreferenceUtils.putString(activity, "cityVersion", "0");
                activity.initViews();
            }

        } else {
            String json = new Gson().toJson(bean);
            // The timestamp is in whole seconds, e.g. 12345 ms gives 12.
            String s = json + "!@#date:" + (System.currentTimeMillis() / 1000L);
            PreferenceUtils.putString(activity, "cityVersion", bean.getVersion());
            PreferenceUtils.putString(activity, "cityInfo", s);
            PreferenceUtils.putString(activity, "lastCity", "");
            // The activity gets a new object parsed from the stored JSON rather than the received
            // bean.
            activity.cityData = JSON.parseObject(json, SelectCityBean.class);
            activity.showLocatedCity();
        }
    }
    
    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }
}
