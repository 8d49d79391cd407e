/*
 * Holds static state for loading a city's search options and district list from the server, each
 * request sent with a version kept in preferences. It also looks up city names, codes and
 * coordinates in the cached city list JSON stored under "cityInfo". initCityData stores the
 * context that fetchDistricts and saveDistricts later use through appContext, so it must run
 * first. OptionsSubscriber and DistrictSubscriber write their results back into callback,
 * oldVersion and newVersion here.
 */
package com.ralsanex.fj.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.model.LatLng;
import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.bean.CityBean;
import com.ralsanex.fj.bean.SelectCityBean;
import com.ralsanex.fj.home.bean.DistrictBean;
import com.ralsanex.fj.home.bean.GetDistrictBean;
import com.ralsanex.fj.utils.http.ApiClient;

import cn.com.quademex.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 城市数据管理
 * 
 */
public class CityDataManager {
	private static Context appContext;
	
	private static Subscriber citySubscription;
	private static Subscriber versionSubscription;

	/**
	 * Set by DistrictSubscriber to the stored district version before and after the latest
	 * response.
	 */
	static int oldVersion;
	static int newVersion;
	
	static CityLoadListener callback;
	
	
	public static void initCityData(Context context, String cityCode) {
		appContext = context;
		fetchOptions(cityCode, appContext);
	}
	public static void fetchDistricts(Context context) {
		// An earlier district request that is still running is unsubscribed first, so only the
		// newest response is handled.
		if (versionSubscription != null && !versionSubscription.isUnsubscribed()) {
			versionSubscription.unsubscribe();
			versionSubscription = null;
		}
		
		versionSubscription = new DistrictSubscriber(context, context);
		
		ApiClient.getInstance(appContext).getDistricts(versionSubscription, AppContext.cityCode, PreferenceUtils.getInt(context, "version") + "");
	}
	/**
	 * cityCode is only handed to the subscriber as the preference key for the cached options; the
	 * request itself always sends AppContext.cityCode.
	 */
	static void fetchOptions(String cityCode, Context context) {
		if (citySubscription != null && !citySubscription.isUnsubscribed()) {
			citySubscription.unsubscribe();
			citySubscription = null;
		}
		
		citySubscription = new OptionsSubscriber(context, context, cityCode);
		
		// With no stored options version, the request sends "0".
		if (TextUtils.isEmpty(PreferenceUtils.getString(context, "optionsVersion"))) {
			ApiClient.getInstance(context).getSearchOptions(citySubscription, AppContext.cityCode, "0");
		}else{
			ApiClient.getInstance(context).getSearchOptions(citySubscription, AppContext.cityCode, PreferenceUtils.getString(context, "optionsVersion"));
		}
		
	}

	public static void setCallback(CityLoadListener callback) {
		CityDataManager.callback = callback;
	}

	public static String getCityName(Context context, String cityCode) {
		String cityInfo = PreferenceUtils.getString(context, "cityInfo");
		// The cached string may carry a trailer starting with "!@#date:"; only the text before it
		// is parsed as JSON. Returns an empty string when no city has this code.
		cityInfo = cityInfo.split("!@#date:")[0];
		SelectCityBean readCityBean = JSON.parseObject(cityInfo, SelectCityBean.class);
		List<CityBean> list = readCityBean.letter_cities;
		for (int i = 0; i < list.size(); i++) {
			if (cityCode.equals(list.get(i).code)) {
				return list.get(i).name;
			}
		}
		return "";
	}
	public static LatLng getCityLatLng(Context context, String cityCode) {
		String cityInfo = PreferenceUtils.getString(context, "cityInfo");
		if (!TextUtils.isEmpty(cityInfo)) {
			
			cityInfo = cityInfo.split("!@#date:")[0];
			SelectCityBean readCityBean = JSON.parseObject(cityInfo, SelectCityBean.class);
			List<CityBean> list = readCityBean.letter_cities;
			Double[] latLng = new Double[2];
			for (int i = 0; i < list.size(); i++) {
				if (cityCode.equals(list.get(i).code)) {
					// baidu_y becomes latitude and baidu_x longitude, matching LatLng's (latitude,
					// longitude) order; for example, x "116.4" and y "39.9" give LatLng(39.9,
					// 116.4).
					latLng[1] = Double.parseDouble(list.get(i).baidu_y);
					latLng[0] = Double.parseDouble(list.get(i).baidu_x);
					return new LatLng(latLng[1],latLng[0]);
				}
			}
		}
		// Null when nothing is cached or no entry has the code.
		return null;
	}

	public static String getCityCode(Context context, String cityName) {
		String cityInfo = PreferenceUtils.getString(context, "cityInfo");
		cityInfo = cityInfo.split("!@#date:")[0];
		SelectCityBean readCityBean = JSON.parseObject(cityInfo, SelectCityBean.class);
		List<CityBean> list = readCityBean.letter_cities;
		for (int i = 0; i < list.size(); i++) {
			if (cityName.equals(list.get(i).name)) {
				return list.get(i).code;
			}
		}
		return "";
	}
	
	public static void saveDistricts(GetDistrictBean t) {
		// 如果本地没有存的所关注的小区列表就把默认的保存一份
		
	List<DistrictBean> list = new ArrayList<DistrictBean>();
	list.addAll(DistrictDbManager.getInstance(appContext).queryAll());
		// Server defaults are written only when the current city has no stored rows, so an
		// existing list is never overwritten here.
		if (list==null||list.size()==0) {
			
		
			// 存已关注的
			for (int j = 0; j < t.getFocus().size(); j++) {
				// Focus entries get selected 1 and the rest 0; each group numbers orderId from 0
				// by its position in the response.
				DistrictDbManager.getInstance(appContext).insertDistrict(t.getFocus().get(j).getName(),
						t.getFocus().get(j).getCode(), j, 1);
			}
			// 存未关注的
			for (int j = 0; j < t.getAll().size(); j++) {
				DistrictDbManager.getInstance(appContext).insertDistrict(t.getAll().get(j).getName(),
						t.getAll().get(j).getCode(), j, 0);
			}
			
			
			
		}
	}

	public interface CityLoadListener {
		void onCitiesLoaded();
		void onCitiesError();
	}
	
}
