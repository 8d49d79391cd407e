/*
 * Receives every RxBus event once ApiClient registers it, and for a CityChangeEvent rebuilds that
 * ApiClient's service, so later requests use getBaseUrl for the new city.
 */
package com.ralsanex.fj.utils.http;

import cn.com.quademex.utils.LogUtils;

import com.ralsanex.fj.utils.Event.CityChangeEvent;

import rx.functions.Action1;

/**
 * 切换城市后重新初始化请求服务，使请求地址随城市变化
 */
class CityChangeListener implements Action1<Object> {
    final ApiClient apiClient;
    CityChangeListener(ApiClient apiClient) {
        this.apiClient = apiClient;
    }
    @Override
    public void call(Object o) {
        if (o instanceof CityChangeEvent) {
            LogUtils.debug("==>CityChangeEvent");
            apiClient.initService();
        }
    }
}
