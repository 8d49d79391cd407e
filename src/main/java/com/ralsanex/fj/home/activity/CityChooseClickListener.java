/*
 * Click handler for one city entry. Unless the activity judges the click too frequent, it records
 * that city as the last one, posts the city change, then starts loading the city's data by its
 * code.
 */
package com.ralsanex.fj.home.activity;

import android.view.View;

import com.ralsanex.fj.bean.CityBean;
import com.ralsanex.fj.utils.AppUtils;
import com.ralsanex.fj.utils.CityDataManager;

class CityChooseClickListener implements View.OnClickListener {
    final SelectCityActivity activity;
    final CityBean cityBean;

    CityChooseClickListener(final SelectCityActivity activity, final CityBean cityBean) {
        this.activity = activity;
        this.cityBean = cityBean;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isFrequentClick()) {
            AppUtils.recordLastCity(activity, cityBean);
            activity.postCityChange();
            CityDataManager.initCityData(activity, cityBean.code);
        }
    }
}
