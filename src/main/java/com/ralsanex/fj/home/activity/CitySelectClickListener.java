/*
 * Click handler that confirms the activity's current city: it records it, posts the change and
 * loads its data by code. When currentCity returns null it shows the not-opened dialog instead.
 * Clicks the activity judges too frequent are ignored.
 */
package com.ralsanex.fj.home.activity;

import android.view.View;

import com.ralsanex.fj.bean.CityBean;
import com.ralsanex.fj.utils.AppUtils;
import com.ralsanex.fj.utils.CityDataManager;

class CitySelectClickListener implements View.OnClickListener {
    final SelectCityActivity activity;

    CitySelectClickListener(final SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isFrequentClick()) {
            CityBean bean = this.activity.currentCity();
            if (bean != null) {
                // 记录被选择的城市信息
                AppUtils.recordLastCity(activity, bean);
                this.activity.postCityChange();
                // 初始化数据
                CityDataManager.initCityData(activity, bean.code);

            } else {
                this.activity.showUnopenDialog();
            }
        }
    }
}
