/*
 * Reads the markers the Baidu map holds and taps them through touch events on the map view, for
 * the map-search tests. markers() pulls BaiduMap's private markers list by reflection, name() maps
 * each marker's bean to the name a test writes, and names() and marker() build on both.
 * cityListKept runs before a map screen is built so the city list is already in preferences.
 */
package com.ralsanex.fj.mapSearch;

import android.app.Activity;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;

import cn.com.quademex.utils.PreferenceUtils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.google.gson.JsonParser;
import com.ralsanex.fj.R;
import com.ralsanex.fj.mapSearch.bean.MapSearchBean;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Reads and taps the markers the Baidu map stand-in keeps. */
final class MapFixture {
    private MapFixture() {
    }

    /** The city list as the city choice keeps it, for the map's city centers. */
    static void cityListKept() throws Exception {
        String json;
        // Fetches the list from the URL in the fj.api.url system property and reads the whole body
        // as UTF-8.
        try (InputStream in = new URL(System.getProperty("fj.api.url") + "index/getcity?citycode=bj&dataversion=0").openStream()) {
            json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String data = JsonParser.parseString(json).getAsJsonObject().get("data").toString();
        // Stores only the data member, followed by a date suffix holding the current time in epoch
        // seconds, under the cityInfo preference.
        PreferenceUtils.putString(RuntimeEnvironment.getApplication(), "cityInfo", data + "!@#date:" + (System.currentTimeMillis() / 1000L));
    }

    static MapView mapView(Activity activity) {
        return (MapView) activity.findViewById(R.id.mapView);
    }

    @SuppressWarnings("unchecked")
    static List<Marker> markers(Activity activity) throws Exception {
        Field f = BaiduMap.class.getDeclaredField("markers");
        f.setAccessible(true);
        // Copied, so a test can iterate it while the map adds or removes markers.
        return new ArrayList<>((List<Marker>) f.get(mapView(activity).getMap()));
    }

    static String name(Marker m) {
        // The bean under the "bean" extra decides the name: a district or block name, a community
        // name or an agent's real name; any other bean becomes its String.valueOf, "null" when
        // absent.
        Object bean = m.getExtraInfo().getSerializable("bean");
        if (bean instanceof MapSearchBean.DistrictBean) return ((MapSearchBean.DistrictBean) bean).getName();
        if (bean instanceof MapSearchBean.BlockBean) return ((MapSearchBean.BlockBean) bean).getName();
        if (bean instanceof MapSearchBean.SinaidBean) return ((MapSearchBean.SinaidBean) bean).getCommunityname();
        if (bean instanceof com.ralsanex.fj.agent.bean.AgentDetailBean) return ((com.ralsanex.fj.agent.bean.AgentDetailBean) bean).getRealname();
        return String.valueOf(bean);
    }

    static List<String> names(Activity activity) throws Exception {
        List<String> out = new ArrayList<>();
        for (Marker m : markers(activity)) out.add(name(m));
        // Sorted so tests compare sets of names regardless of the order markers were added.
        java.util.Collections.sort(out);
        return out;
    }

    static Marker marker(Activity activity, String name) throws Exception {
        for (Marker m : markers(activity)) if (name.equals(name(m))) return m;
        // Fails listing the names present, so the message shows what was on the map instead.
        throw new AssertionError("no marker " + name + " in " + names(activity));
    }

    /** A finger put down and lifted on the map, just above the point (where a marker's icon is). */
    static void tap(Activity activity, com.baidu.mapapi.model.LatLng at, int above) {
        MapView view = mapView(activity);
        Point p = view.getMap().getProjection().toScreenLocation(at);
        long now = SystemClock.uptimeMillis();
        // Down and up share one timestamp and point, so the map sees a plain tap with no movement.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p.x, p.y - above, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, p.x, p.y - above, 0));
        // Idles the main looper so click handlers run before the test reads markers or dialogs.
        ShadowLooper.idleMainLooper();
    }

    static void tap(Activity activity, Marker marker) {
        // Presses three pixels above the marker's position.
        tap(activity, marker.getPosition(), 3);
    }
}
