/*
 * Drives the community comparison flow from start to end under Robolectric. The detail screen's
 * compare button starts the add-compare screen. That screen gets one nearby community and one
 * returned by the search screen, and its own compare button starts the comparison screen, whose
 * price row is then checked. Each screen is built from the Intent the previous screen started, so
 * the steps must run in this order. The backend rule and the static city fields are shared by
 * every screen the test builds.
 */
package com.ralsanex.fj.house;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.house.activity.AddCompareActivity;
import com.ralsanex.fj.house.activity.CommunityCompareActivity;
import com.ralsanex.fj.house.activity.CommunityDetailActivity;
import com.ralsanex.fj.search.activity.SearchCommunityActivity;
import com.ralsanex.fj.search.bean.AddCompareBean;
import com.ralsanex.fj.utils.http.BackendRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CompareTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void city() {
        // AppContext holds the city in static fields shared by every screen, so they are set
        // before each test and before any screen is built.
        AppContext.cityCode = "bj";
        AppContext.cityName = "北京";
    }

    @Test
    public void nearbyAndSearchedCommunitiesAreComparedSideBySide() throws Exception {
        // Reuses CommunityDetailTest's opener with this backend rule, so the add-compare screen
        // starts from community bj1001.
        ActivityController<CommunityDetailActivity> d = CommunityDetailTest.open(backend, "bj1001");
        d.get().findViewById(R.id.tv_compare).performClick();
        Intent add = shadowOf(d.get()).getNextStartedActivity();
        assertEquals(AddCompareActivity.class.getName(), add.getComponent().getClassName());
        ActivityController<AddCompareActivity> c = Robolectric.buildActivity(AddCompareActivity.class, add).setup();
        AddCompareActivity a = c.get();
        final ListView chosen = (ListView) a.findViewById(R.id.listview1);
        final ListView near = (ListView) a.findViewById(R.id.listview2);
        // The nearby list fills asynchronously, so the test waits for its four rows. The chosen
        // list already holds one row, the detail screen's own community.
        backend.until("the nearby communities arrive", () -> near.getAdapter() != null && near.getAdapter().getCount() == 4);
        assertEquals(1, chosen.getAdapter().getCount());

        // a nearby one is added with its plus
        View row = near.getAdapter().getView(0, null, near);
        // Row 0 is built straight through the adapter. Clicking its add icon moves the chosen
        // count from 1 to 2.
        assertEquals("方恒国际中心", ((TextView) row.findViewById(R.id.textview)).getText().toString());
        row.findViewById(R.id.iv_add).performClick();
        assertEquals(2, chosen.getAdapter().getCount());

        // a searched one comes back from the search screen
        a.findViewById(R.id.layout_add_community).performClick();
        ShadowActivity.IntentForResult search = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(SearchCommunityActivity.class.getName(), search.intent.getComponent().getClassName());
        AddCompareBean found = new AddCompareBean();
        found.setCommunityId("bj1012");
        found.setCommunityName("德胜门内大街小区");
        found.setChecked(true);
        ArrayList<AddCompareBean> picked = new ArrayList<>();
        picked.add(found);
        // Delivers the search screen's answer as a RESULT_OK carrying a one-element list under the
        // extra key list, with the bean already marked checked.
        shadowOf(a).receiveResult(search.intent, Activity.RESULT_OK, new Intent().putExtra("list", picked));
        // populateItems makes the ListView create its rows before the count is read. The compare
        // button's label then carries the count of three.
        shadowOf(chosen).populateItems();
        assertEquals(3, chosen.getAdapter().getCount());
        assertEquals("对比  (3)", ((TextView) a.findViewById(R.id.tv_compare)).getText().toString());

        a.findViewById(R.id.tv_compare).performClick();
        Intent compare = shadowOf(a).getNextStartedActivity();
        assertEquals(CommunityCompareActivity.class.getName(), compare.getComponent().getClassName());
        ActivityController<CommunityCompareActivity> cc = Robolectric.buildActivity(CommunityCompareActivity.class, compare).setup();
        final LinearLayout heads = (LinearLayout) cc.get().findViewById(R.id.linear_add_pic);
        // The comparison screen adds one header child per compared community, so three children
        // mean all three arrived.
        backend.until("the comparison arrives", () -> heads.getChildCount() == 3);
        ListView table = (ListView) cc.get().findViewById(R.id.listview);
        View prices = table.getAdapter().getView(0, null, table);
        assertEquals("小区均价", ((TextView) prices.findViewById(R.id.tv_item_title)).getText().toString());
        LinearLayout cells = (LinearLayout) prices.findViewById(R.id.linear_add_text);
        // Cells 0 and 2 are the first and last of the three compared communities in the price row.
        assertEquals("67800", ((TextView) cells.getChildAt(0).findViewById(R.id.textview)).getText().toString());
        assertEquals("124620", ((TextView) cells.getChildAt(2).findViewById(R.id.textview)).getText().toString());
        // Controllers are destroyed from the newest screen back to the first.
        cc.destroy();
        c.destroy();
        d.destroy();
    }
}
