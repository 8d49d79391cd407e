/*
 * Drives the map search screen through its zoom levels, from districts to blocks to communities to
 * one community's bottom sheet, and checks the district menu and the locate button. Before each
 * test the city data and kept city list are loaded; each test then calls start with a location
 * string, which goes into the fj.location system property before the activity is built and is
 * cleared after. markersAre is the common wait: it compares sorted marker names with the expected
 * set and, on timeout, reports what was shown and at what zoom. The dialog helpers read only the
 * newest dialog.
 */
package com.ralsanex.fj.mapSearch;

import static com.ralsanex.fj.mapSearch.MapFixture.marker;
import static com.ralsanex.fj.mapSearch.MapFixture.names;
import static com.ralsanex.fj.mapSearch.MapFixture.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.com.quademex.views.dropDownMenu.DropDownMenuBar;

import com.baidu.mapapi.map.MapStatus;
import com.ralsanex.fj.R;
import com.ralsanex.fj.house.activity.CommunityDetailActivity;
import com.ralsanex.fj.mapSearch.activity.FindAgentActivity;
import com.ralsanex.fj.mapSearch.activity.HouseOnMapActivity;
import com.ralsanex.fj.search.CityFixture;
import com.ralsanex.fj.utils.http.BackendRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/** The map search as the home screen opens it, on a screen large enough to hold the whole city. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h2000dp")
public class HouseOnMapTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private ActivityController<HouseOnMapActivity> controller;
    private HouseOnMapActivity map;

    @Before
    public void open() throws Exception {
        CityFixture.beijing(backend);
        MapFixture.cityListKept();
    }

    @After
    public void close() {
        // Clearing fj.location stops one test's location from leaking to the next through JVM-wide
        // system properties.
        if (controller != null) controller.destroy();
        System.clearProperty("fj.location");
    }

    private void start(String location) throws Exception {
        // Set before buildActivity so it is in place when setup creates the screen; the value is
        // latitude, longitude and a city name, comma-separated.
        System.setProperty("fj.location", location);
        controller = Robolectric.buildActivity(HouseOnMapActivity.class, new Intent()).setup();
        map = controller.get();
    }

    private void markersAre(String... expected) throws Exception {
        // Copied and sorted because names() returns a sorted list, so argument order does not
        // matter.
        java.util.List<String> want = new java.util.ArrayList<>(Arrays.asList(expected));
        java.util.Collections.sort(want);
        try {
            CityFixture.until("markers " + want, () -> names(map).equals(want));
        } catch (AssertionError e) {
            // Rethrows with the names actually shown and the current zoom, which tells a wrong
            // marker level apart from a wrong area.
            throw new AssertionError(e.getMessage() + " but " + names(map) + " at zoom "
                    + MapFixture.mapView(map).getMap().getMapStatus().zoom);
        }
    }

    /** Away from the city the map shows its districts; a district opens its blocks, a block its communities, a community the bottom pager. */
    @Test
    public void markersByZoomDownToACommunity() throws Exception {
        // The location names a different city from the loaded Beijing data, so the first markers
        // are the four districts.
        start("31.236,121.480,上海市");
        markersAre("东城", "朝阳", "海淀", "西城");
        tap(map, marker(map, "朝阳"));
        markersAre("东直门", "国贸", "望京");
        // Tapping a district zooms to 14, the level where its blocks are drawn.
        assertEquals(14f, MapFixture.mapView(map).getMap().getMapStatus().zoom, 0.01);
        tap(map, marker(map, "望京"));
        markersAre("方恒国际中心", "望京花园东区");

        tap(map, marker(map, "方恒国际中心"));
        CityFixture.until("the bottom pager shows the community",
                () -> texts().contains("方恒国际中心"));
        String shown = texts();
        assertTrue(shown, shown.contains("8.18万/平"));
        // The detail and find-agent buttons must both pass the community's sinaid to the screen
        // they start.
        View detail = shownView(R.id.community_dialog_detail_btn);
        detail.performClick();
        Intent next = shadowOf(map).getNextStartedActivity();
        assertEquals(CommunityDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("bj1002", next.getStringExtra("sinaid"));
        // Runs pending main-looper work after each started activity before the next button is
        // looked up.
        ShadowLooper.idleMainLooper();
        shownView(R.id.community_dialog_find_agent_btn).performClick();
        next = shadowOf(map).getNextStartedActivity();
        assertEquals(FindAgentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("bj1002", next.getStringExtra("sinaid"));
        ShadowLooper.idleMainLooper();
        shownView(R.id.community_dialog_close_iv).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Leaving the app with a community's sheet open hides the sheet without a crash. */
    @Test
    public void leavingTheAppWithTheSheetOpenDoesNotCrash() throws Exception {
        start("39.9925,116.3390,北京市");
        markersAre("华清嘉园");
        tap(map, marker(map, "华清嘉园"));
        CityFixture.until("the bottom pager shows the community", () -> texts().contains("华清嘉园"));
        // Pauses and stops the activity without destroying it; the newest dialog must then no
        // longer be showing.
        controller.pause().stop();
        ShadowLooper.idleMainLooper();
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    /** The texts of the bottom pager's dialog. */
    private static String texts() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // An empty string when no dialog exists yet lets an until condition keep waiting instead
        // of failing on null.
        return d == null ? "" : CityFixture.text(d.getWindow().getDecorView());
    }

    /**
     * Several pager views can share an id; the one whose isShown is true is taken. Throws
     * AssertionError when none is visible.
     */
    private static View shownView(int id) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        for (View v : findAll(d.getWindow().getDecorView(), id)) {
            if (v.isShown()) return v;
        }
        throw new AssertionError("nothing shown with id " + id);
    }

    /**
     * Collects every view under v with this id, depth-first, v itself included.
     */
    private static java.util.List<View> findAll(View v, int id) {
        java.util.List<View> out = new java.util.ArrayList<>();
        if (v.getId() == id) out.add(v);
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) out.addAll(findAll(g.getChildAt(i), id));
        }
        return out;
    }

    /** A district picked on the map's menu narrows the markers to its blocks; the locate button goes back to the fix. */
    @Test
    public void theDistrictMenuNarrowsTheMarkersAndLocateReturnsToTheFix() throws Exception {
        // in the city: the map opens close up on the fix
        start("39.9925,116.3390,北京市");
        markersAre("华清嘉园");
        // Starting inside the city opens at zoom 18, where only the one community at that point is
        // drawn.
        assertEquals(18f, MapFixture.mapView(map).getMap().getMapStatus().zoom, 0.01);
        DropDownMenuBar bar = (DropDownMenuBar) map.findViewById(R.id.house_map_bar);
        CityFixture.pickDistrict(map, bar, 4, 0);
        // the map's delayed search checks the wall clock: let 200 ms pass for real
        Thread.sleep(250);
        markersAre("万柳", "中关村", "五道口");
        assertEquals("海淀", CityFixture.tabText(bar, 0));

        map.findViewById(R.id.img_map_locate).performClick();
        // The locate button must return to zoom 18 at exactly the coordinates passed to start,
        // bringing back the single nearby community.
        CityFixture.until("the map goes to the fix", () -> MapFixture.mapView(map).getMap().getMapStatus().zoom == 18f);
        MapStatus status = MapFixture.mapView(map).getMap().getMapStatus();
        assertEquals(39.9925, status.target.latitude, 1e-6);
        assertEquals(116.3390, status.target.longitude, 1e-6);
        markersAre("华清嘉园");
    }
}
