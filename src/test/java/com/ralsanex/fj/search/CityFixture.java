/*
 * Helpers for the search screens' tests. beijing sets the city statics and clears searchOptions,
 * asks CityDataManager for the city data, then waits until the options are filled in again. until
 * polls a condition while moving the main looper's clock in step with the wall clock. The rest
 * read what the views draw, such as row texts, the title bar's search box and the drop-down tabs,
 * and pickDistrict drives the district menu's two lists.
 */
package com.ralsanex.fj.search;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.quademex.views.dropDownMenu.DropDownMenuBar;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.utils.CityDataManager;
import com.ralsanex.fj.utils.http.BackendRule;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Beijing chosen and its search options loaded through the app, as after the city choice. */
public final class CityFixture {
    private CityFixture() {
    }

    public static void beijing(BackendRule backend) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.cityCode = "bj";
        AppContext.cityName = "北京";
        // Cleared first so the wait below passes only once this load has filled it in again.
        AppContext.searchOptions = null;
        // A listener that does nothing; completion is read from searchOptions instead.
        CityDataManager.setCallback(new CityDataManager.CityLoadListener() {
            @Override
            public void onCitiesLoaded() {
            }

            @Override
            public void onCitiesError() {
            }
        });
        CityDataManager.initCityData(app, "bj");
        backend.until("the city's search options arrive", () -> AppContext.searchOptions != null);
    }

    /**
     * Waits like BackendRule.until, but lets the main looper's clock run on too, so that the
     * screens' delayed tasks (a search 200 ms after a filter, a map's animation) take place.
     */
    public static void until(String what, java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // Five seconds of wall time; once that has passed, the final assertion fails with the
        // message given in what.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            // the clock never runs ahead of the wall clock: the map screen checks System.currentTimeMillis
            // when its delayed search runs
            Thread.sleep(30);
            // Each pass sleeps 30 ms and then moves the looper 30 ms, so a task delayed by 200 ms
            // runs on about the seventh pass.
            org.robolectric.shadows.ShadowLooper.idleMainLooper(30, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        // Checked once more so that a condition met on the last pass succeeds, and one never met
        // fails.
        org.junit.Assert.assertTrue(what, condition.call());
    }

    /** The texts of every TextView in the rows an adapter draws. */
    public static List<String> rows(AdapterView<?> list) {
        List<String> out = new ArrayList<>();
        Adapter adapter = list.getAdapter();
        // A null adapter gives an empty list instead of a failure.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Each row is built with no convertView, so its texts reflect the adapter's current
            // data.
            out.add(text(adapter.getView(i, null, list)));
        }
        return out;
    }

    /** All texts under a view, joined by spaces. */
    public static String text(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                String t = text(g.getChildAt(i));
                if (!t.isEmpty()) {
                    // Empty texts are skipped and a space goes only between non-empty ones:
                    // children a, empty and b give "a b".
                    sb.append(sb.length() == 0 ? "" : " ").append(t);
                }
            }
        }
        return sb.toString();
    }

    /** A tap on the search box the screen puts in its title bar. */
    public static void tapSearchBox(android.app.Activity activity) {
        // The first child of the title_middle slot is taken to be the search box.
        ViewGroup middle = (ViewGroup) activity.findViewById(cn.com.quademex.R.id.title_middle);
        View box = middle.getChildAt(0);
        long now = android.os.SystemClock.uptimeMillis();
        // A down and an up at the same time and point, sent straight to the box, make up the tap,
        // so listeners that act on touch events see it.
        box.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        box.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** The text of the search box in the title bar. */
    public static String searchBoxText(android.app.Activity activity) {
        ViewGroup middle = (ViewGroup) activity.findViewById(cn.com.quademex.R.id.title_middle);
        return ((TextView) middle.getChildAt(0)).getText().toString();
    }

    /** The tab of the drop-down bar at index i. */
    public static View tab(DropDownMenuBar bar, int i) {
        return ((LinearLayout) bar.getChildAt(0)).getChildAt(i);
    }

    /** Opens the district menu (the bar's first tab) and picks a row on its left, then one on its right. */
    public static void pickDistrict(android.app.Activity activity, DropDownMenuBar bar, int leftRow, int rightRow) {
        tab(bar, 0).performClick();
        // Runs what opening the menu posted before the lists are looked up.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        android.widget.ListView left = (android.widget.ListView) activity.findViewById(com.ralsanex.fj.R.id.lv_left);
        // populateItems makes the list create its rows so that the item click at leftRow can reach
        // one.
        org.robolectric.Shadows.shadowOf(left).populateItems();
        org.robolectric.Shadows.shadowOf(left).performItemClick(leftRow);
        // The right list is looked up only after a left row has been clicked.
        android.widget.ListView right = (android.widget.ListView) activity.findViewById(com.ralsanex.fj.R.id.lv_right);
        org.robolectric.Shadows.shadowOf(right).populateItems();
        org.robolectric.Shadows.shadowOf(right).performItemClick(rightRow);
    }

    public static String tabText(DropDownMenuBar bar, int i) {
        // The tab's label is its first child.
        return ((TextView) ((LinearLayout) tab(bar, i)).getChildAt(0)).getText().toString();
    }
}
