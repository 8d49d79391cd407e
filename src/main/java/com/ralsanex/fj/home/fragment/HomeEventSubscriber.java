/*
 * Handles event-bus events for HomeFragment. A city change with a non-empty code updates the city
 * label, clears the stored version preference, fetches districts and reloads the home page. A
 * district-management event drops the cached district selection. A network event initialises city
 * data when it is missing and loads the home page if the fragment holds none yet.
 */
package com.ralsanex.fj.home.fragment;

import android.text.TextUtils;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.utils.CityDataManager;
import com.ralsanex.fj.utils.Event.CityChangeEvent;
import com.ralsanex.fj.utils.Event.DistrictManageEvent;
import com.ralsanex.fj.utils.Event.NetworkEvent;

import cn.com.quademex.utils.PreferenceUtils;
import rx.functions.Action1;

class HomeEventSubscriber implements Action1<Object> {
    final HomeFragment homeFragment;

    HomeEventSubscriber(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void call(Object event) {
        if (event instanceof CityChangeEvent) {
            String cityCode = ((CityChangeEvent) event).cityCode;
            // A null or empty city code is ignored, which leaves the current city, districts and
            // home data in place.
            if (!TextUtils.isEmpty(cityCode)) {
                // 更新城市名称
                if (homeFragment.tv_choose_city != null)
                    homeFragment.tv_choose_city.setText(CityDataManager.getCityName(homeFragment.getActivity().getApplicationContext(), ((CityChangeEvent) event).cityCode));

                // 获取区域信息
                PreferenceUtils.remove(homeFragment.getActivity(), "version");

                // Clearing districts before loadHome(true) means the fragment's cached district
                // list is already gone when the reload runs.
                CityDataManager.fetchDistricts(homeFragment.getActivity());
                homeFragment.districts = null;
                homeFragment.loadHome(true);
            }
        } else if (event instanceof DistrictManageEvent) {
            // 编辑区域管理
            homeFragment.districts = null;
            // Resetting districtCode to null and districtId to 0 forgets which district was
            // checked.
            homeFragment.districtCode = null;
            homeFragment.districtId = 0;
        } else if (event instanceof NetworkEvent) {
            // City data is initialised only while AppContext.searchOptions is still null, and it
            // uses the current AppContext.cityCode.
            if (AppContext.searchOptions == null)
                CityDataManager.initCityData(homeFragment.getActivity().getApplicationContext(), AppContext.cityCode);
            // The reload runs only when the fragment holds no homeBean yet; otherwise a network
            // event does not reload.
            if (homeFragment.homeBean == null) {
                homeFragment.loadHome(true);
            }
        }

    }

}
