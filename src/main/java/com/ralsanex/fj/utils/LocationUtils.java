/*
 * Starts one-shot positioning. Each startLocation call creates a new LocationClient with GPS,
 * bd09ll coordinates and address lookup, registers a LocationListener and starts it. The listener
 * stores the latest fix in lastLocation, which getLastLocation returns and which is null until a
 * fix arrives.
 */
package com.ralsanex.fj.utils;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationUtils {
    public static void startLocation(Context context, LocationCallback callback) {
        startLocation(context, callback, false);
    }

    /**
     * forceMatchCityName becomes the listener's requireCityMatch; the two-argument overload passes
     * false.
     */
    public static void startLocation(Context context, LocationCallback callback, boolean forceMatchCityName) {
        LocationClient mLocationClient = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setScanSpan(5000);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(new LocationListener(mLocationClient, callback, forceMatchCityName, context));
        mLocationClient.start();
    }

    public interface LocationCallback {
        void onLocation(BDLocation location);

        void onError(String msg);
    }

    static BDLocation lastLocation;

    public static BDLocation getLastLocation() {
        return lastLocation;
    }
}
