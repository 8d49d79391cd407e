/*
 * Handles a tap on a city in the lettered list: unless isFrequentClick reports a repeat, it
 * records the city as the last one, posts a CityChangeEvent and then asks CityDataManager to load
 * that city's data by its code.
 */
package com.ralsanex.fj.home.activity;

import android.view.View;

import com.ralsanex.fj.bean.CityBean;
import com.ralsanex.fj.utils.AppUtils;
import com.ralsanex.fj.utils.CityDataManager;

class CityClickListener implements View.OnClickListener {
    final SelectCityActivity.CityAdapter adapter;
    final CityBean cityBean;

    CityClickListener(SelectCityActivity.CityAdapter adapter, CityBean cityBean) {
        this.adapter = adapter;
        this.cityBean = cityBean;
    }

    @Override
    public void onClick(View v) {

        if (!adapter.getActivity().isFrequentClick()) {
            AppUtils.recordLastCity(adapter.getActivity(), cityBean);
            adapter.getActivity().postCityChange();
            CityDataManager.initCityData(adapter.getActivity(), cityBean.code);
        }
    }
}
