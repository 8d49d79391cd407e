/*
 * Puts the process into the state a just-chosen city leaves behind, so each home-screen test
 * starts from the same city without going through the city choice.
 */
package com.ralsanex.fj.home;

import android.app.Application;

import cn.com.quademex.utils.PreferenceUtils;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.utils.CityDataManager;
import com.ralsanex.fj.utils.DistrictDbManager;
import com.ralsanex.fj.utils.http.BackendRule;

/** The state a chosen city leaves behind, for the home screens' tests. */
final class HomeFixtures {
    private HomeFixtures() {
    }

    /**
     * The city as the city choice stores it (AppUtils.recordLastCity): the preferences, the
     * application's fields and the city's districts fetched into the local database. The event
     * bus callback and options of an earlier test are dropped, as in a new process.
     */
    static void chooseCity(Application app, BackendRule backend, String name, String code) throws Exception {
        AppContext.cityName = name;
        AppContext.cityCode = code;
        // searchOptions is cleared so that the wait below can end only once the city's options are
        // set again.
        AppContext.searchOptions = null;
        CityDataManager.setCallback(null);
        // Both keys take the "name:code" form, for example 北京:bj.
        PreferenceUtils.putString(app, "selectCity", name + ":" + code);
        PreferenceUtils.putString(app, "lastCity", name + ":" + code);
        // The table is emptied first so the non-empty check waits for this city's districts and
        // not for rows left by an earlier test.
        DistrictDbManager.getInstance(app).deleteAll();
        CityDataManager.initCityData(app, code);
        CityDataManager.fetchDistricts(app);
        // Both conditions must hold, because the districts and the options can arrive in either
        // order.
        backend.until("the city's districts are stored", () -> !DistrictDbManager.getInstance(app).queryAll().isEmpty()
                && AppContext.searchOptions != null);
    }
}
