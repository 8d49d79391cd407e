/*
 * Checks that the city picker loads its city list, shows the located city, and that tapping a
 * hot-city cell switches the app's city. The test opens SelectCityActivity and waits for the list
 * and the located city to fill in. It subscribes to RxBus before tapping 上海. It then checks the
 * global city code, both saved preferences, that the screen finishes only after the city's options
 * load, and that a CityChangeEvent was posted.
 */
package com.ralsanex.fj.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import cn.com.quademex.utils.PreferenceUtils;
import cn.com.quademex.utils.rxbus.RxBus;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.utils.http.BackendRule;
import com.ralsanex.fj.home.activity.SelectCityActivity;
import com.ralsanex.fj.utils.Event.CityChangeEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectCityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Searches rows in order and returns the first cell whose text equals name, or null when none
     * matches. Every table child must be a TableRow and every row child a TextView, or the cast
     * throws. A null result makes the caller's performClick throw, so a missing city fails loudly.
     */
    private static TextView cell(TableLayout table, String name) {
        for (int r = 0; r < table.getChildCount(); r++) {
            TableRow row = (TableRow) table.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                TextView cell = (TextView) row.getChildAt(c);
                if (name.equals(cell.getText().toString())) {
                    return cell;
                }
            }
        }
        return null;
    }

    @Test
    public void citiesByLetterWithTheLocatedCityAndASwitchThatReloadsTheCity() throws Exception {
        final SelectCityActivity activity = Robolectric.setupActivity(SelectCityActivity.class);
        final ListView list = (ListView) activity.findViewById(R.id.listview);
        final TableLayout hot = (TableLayout) list.findViewById(R.id.tablelayout2);
        // The hot-city table fills in after the request answers, so the cells are searched only
        // once it has rows.
        backend.until("the city list arrives", () -> hot.getChildCount() > 0);
        // the header, then one row per city, a letter heading on the first of each letter
        assertTrue(list.getAdapter().getCount() > 3);
        TextView located = (TextView) list.findViewById(R.id.tv_city);
        // The located-city text arrives separately from the list, so it gets its own wait.
        backend.until("the location stand-in reports a city", () -> located.getText().toString().contains("北京"));

        final List<Object> events = new ArrayList<>();
        // The subscription is made before the click so that any CityChangeEvent posted during or
        // after the switch is collected in events.
        RxBus.getInstance().toObservable().subscribe(events::add);
        cell(hot, "上海").performClick();
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("sh", AppContext.cityCode);
        assertEquals("上海:sh", PreferenceUtils.getString(app, "selectCity"));
        // startsWith allows lastCity to hold more after the newest entry.
        assertTrue(PreferenceUtils.getString(app, "lastCity").startsWith("上海:sh"));
        backend.until("the city's options load and the choice closes", activity::isFinishing);
        // Yields null while searchOptions is unset, so this passes only when the options have
        // loaded and cityName is 上海.
        assertEquals("上海", AppContext.searchOptions == null ? null : AppContext.cityName);
        boolean changed = false;
        for (Object event : events) {
            // |= keeps the flag true once any collected event is a CityChangeEvent, whatever else
            // was posted.
            changed |= event instanceof CityChangeEvent;
        }
        assertTrue(changed);
    }
}
