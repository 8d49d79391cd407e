/*
 * Checks the screen that lists places near an intent's latitude and longitude, grouped by kind,
 * with the intent's type putting that kind first. The list shows six kind rows. Each row's search
 * answers asynchronously, so CityFixture.until waits until a count in parentheses appears in a row
 * title. The second test binds one row view to two positions before the searches answer and checks
 * that the reused view ends up showing only the newer kind.
 */
package com.ralsanex.fj.mapSearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.fj.R;
import com.ralsanex.fj.mapSearch.activity.PositionNearActivity;
import com.ralsanex.fj.search.CityFixture;
import com.ralsanex.fj.utils.PoiUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PositionNearTest {

    /** As a community's detail opens it for its hospitals: hospitals first, each kind with its count, nearest two until expanded. */
    @Test
    public void placesNearAPointByKindTheChosenKindFirst() throws Exception {
        Intent intent = new Intent().putExtra("latitude", 39.915).putExtra("longitude", 116.404)
                .putExtra("type", PoiUtils.PoiType.Hospital);
        ActivityController<PositionNearActivity> c = Robolectric.buildActivity(PositionNearActivity.class, intent).setup();
        ListView list = (ListView) c.get().findViewById(R.id.lv_position_near);
        // Six kind rows; Hospital is row 0 because it was asked for.
        assertEquals(6, list.getAdapter().getCount());
        final View hospitals = list.getAdapter().getView(0, null, list);
        final View subway = list.getAdapter().getView(1, null, list);
        CityFixture.until("the searches answer", () -> text(subway, R.id.tv_position_near_type).contains("("));
        assertEquals("医院(2)", text(hospitals, R.id.tv_position_near_type));
        String near = CityFixture.text(hospitals.findViewById(R.id.layout_position_near_list));
        // Nearest first: the nearer hospital's name comes before the other in the row's text.
        assertTrue(near, near.indexOf("长安街社区医院") >= 0 && near.indexOf("长安街社区医院") < near.indexOf("帅府园医院"));
        assertEquals("地铁站(3)", text(subway, R.id.tv_position_near_type));
        LinearLayout stations = (LinearLayout) subway.findViewById(R.id.layout_position_near_list);
        // Collapsed, the row shows two stations with a divider view between them.
        assertEquals("two stations and a line between", 3, stations.getChildCount());
        assertTrue(CityFixture.text(stations).contains("天安门东(地铁站)"));

        subway.findViewById(R.id.tv_position_near_expansion).performClick();
        // The same view is passed back as the convert view, so the expanded state is bound to it.
        View expanded = list.getAdapter().getView(1, subway, list);
        assertTrue(CityFixture.text(expanded).contains("前门(地铁站)"));
        c.destroy();
    }

    @Test
    public void aRowThatScrollsOnBeforeItsSearchAnswersShowsTheNewKindAlone() throws Exception {
        Intent intent = new Intent().putExtra("latitude", 39.916).putExtra("longitude", 116.405)
                .putExtra("type", PoiUtils.PoiType.BusStation);
        ActivityController<PositionNearActivity> c = Robolectric.buildActivity(PositionNearActivity.class, intent).create().start().resume();
        ListView list = (ListView) c.get().findViewById(R.id.lv_position_near);
        final View reused = list.getAdapter().getView(0, null, list);
        // The view made for row 0 is rebound to position 1 before any answer arrives, as a
        // recycled row would be.
        list.getAdapter().getView(1, reused, list);
        CityFixture.until("the searches answer", () -> text(reused, R.id.tv_position_near_type).contains("("));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // The reused view must read the same as a fresh view for position 1.
        assertEquals(CityFixture.text(list.getAdapter().getView(1, null, list)), CityFixture.text(reused));
        c.destroy();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
