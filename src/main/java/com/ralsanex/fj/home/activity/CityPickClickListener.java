/*
 * Click handler for one city entry that takes the same steps as CityChooseClickListener. A click
 * the activity judges too frequent is ignored; otherwise it records the city, posts the change and
 * loads that city's data by code.
 */
package com.ralsanex.fj.home.activity;

import android.view.View;

import com.ralsanex.fj.bean.CityBean;
import com.ralsanex.fj.utils.AppUtils;
import com.ralsanex.fj.utils.CityDataManager;

class CityPickClickListener implements View.OnClickListener {
    final SelectCityActivity activity;
    final CityBean cityBean;

    CityPickClickListener(final SelectCityActivity activity, final CityBean cityBean) {
        this.activity = activity;
        this.cityBean = cityBean;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isFrequentClick()) {
            // 记录被选择的城市信息
            AppUtils.recordLastCity(activity, cityBean);
            activity.postCityChange();

            // 初始化数据
            CityDataManager.initCityData(activity, cityBean.code);
        }
    }
}
