/*
 * Receives the loaded search options, stores them in AppContext.searchOptions and then asks the
 * district menu to refresh.
 */
package com.ralsanex.fj.options.menus;

import android.content.Context;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.search.bean.OptionsBean;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

class OptionsSubscriber extends BaseSubscriber {
    final DistrictMenu menu;

    OptionsSubscriber(DistrictMenu menu, Context context) {
        super(context);
        this.menu = menu;
    }

    @Override
    public void onNext(Object o) {
        // Any result that is not an OptionsBean fails this cast.
        applyOptions((OptionsBean) o);
    }

    public void applyOptions(OptionsBean o) {
        // Stored before refreshData, because the menus read the options from AppContext rather
        // than from this object.
        AppContext.searchOptions = o;
        menu.refreshData();
    }

}
