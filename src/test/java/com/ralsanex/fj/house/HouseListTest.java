/*
 * Exercises the community list screen under Robolectric. It pages through the backend's Beijing
 * communities with load-more, hands the search box to the search screen and applies the keyword
 * that comes back, and opens a row's detail. A second test starts from a keyword that matches
 * nothing. Two helpers find the search box inside the title's middle group and tap it with a
 * down/up pair of touch events. The list fills asynchronously, so each step waits on the backend
 * rule, and each later step relies on the adapter state the earlier one left.
 */
package com.ralsanex.fj.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.bean.CommunityBean;
import com.ralsanex.fj.house.activity.CommunityDetailActivity;
import com.ralsanex.fj.house.activity.HouseListActivity;
import com.ralsanex.fj.house.adapter.NearCommunityAdapter;
import com.ralsanex.fj.search.activity.SearchMainActivity;
import com.ralsanex.fj.utils.http.BackendRule;
import com.ralsanex.fj.views.ClearEditText;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HouseListTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void city() {
        AppContext.cityCode = "bj";
        AppContext.cityName = "北京";
    }

    /**
     * Both events carry the same uptime as down time and event time, with meta state 0, so the
     * ClearEditText gets a tap at (1,1) rather than a drag.
     */
    private static void tap(ClearEditText edit) {
        long t = SystemClock.uptimeMillis();
        edit.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        edit.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /**
     * Scans every child of the title's middle group and keeps the last ClearEditText found. It
     * returns null if there is none, and callers would then fail with a NullPointerException.
     */
    private static ClearEditText searchBox(HouseListActivity activity) {
        ClearEditText search = null;
        ViewGroup middle = (ViewGroup) activity.findViewById(R.id.title_middle);
        for (int i = 0; i < middle.getChildCount(); i++) {
            if (middle.getChildAt(i) instanceof ClearEditText) search = (ClearEditText) middle.getChildAt(i);
        }
        return search;
    }

    @Test
    public void pagesLoadMoreSearchAndOpenARow() throws Exception {
        // the home page opens the list with no extras
        ActivityController<HouseListActivity> controller = Robolectric.buildActivity(HouseListActivity.class,
                new Intent().setClassName("com.ralsanex.fj", HouseListActivity.class.getName())).setup();
        HouseListActivity activity = controller.get();
        // Runs the main looper 300 ms ahead so that delayed work posted during setup runs before
        // the waits begin.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        final ListView list = (ListView) activity.findViewById(R.id.listview);
        // The adapter can still be null here, hence the null check before counting the five rows
        // of the first page.
        backend.until("the first page arrives", () -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
        NearCommunityAdapter adapter = (NearCommunityAdapter) list.getAdapter();
        TextView name = (TextView) adapter.getView(0, null, list).findViewById(R.id.name);
        assertEquals("望京花园东区", name.getText().toString());

        // load-more appends the next pages until all 12 Beijing communities are there
        activity.onLoadMore();
        // The counts go 5, 10, 12. Each onLoadMore appends the next page to the same adapter, and
        // the third page holds only the two remaining communities.
        backend.until("page 2 is appended", () -> adapter.getCount() == 10);
        activity.onLoadMore();
        backend.until("page 3 is appended", () -> adapter.getCount() == 12);
        assertEquals("德胜门内大街小区", adapter.getCommunities().get(11).getCommunityname());

        // the search box goes to the search screen; its keyword comes back and narrows the list
        ClearEditText search = searchBox(activity);
        tap(search);
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SearchMainActivity.class.getName(), forResult.intent.getComponent().getClassName());
        assertEquals("house_list", forResult.intent.getStringExtra("from"));
        // The result carries the keyword under q with an o in front. The next assertion shows the
        // box receiving it without that character.
        shadowOf(activity).receiveResult(forResult.intent, Activity.RESULT_OK,
                new Intent().putExtra("from", "search").putExtra("q", "o国贸"));
        assertEquals("国贸", search.getText().toString());
        // The keyword result replaces the twelve loaded rows instead of appending to them, leaving
        // two communities in that block.
        backend.until("the search result replaces the list", () -> adapter.getCount() == 2);
        for (CommunityBean c : adapter.getCommunities()) {
            assertEquals("国贸", c.getBlock());
        }

        // a row opens the community's detail
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(1);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommunityDetailActivity.class.getName(), detail.getComponent().getClassName());
        CommunityBean bean = (CommunityBean) detail.getSerializableExtra("CommunityBean");
        assertEquals(adapter.getCommunities().get(1).getSinaid(), bean.getSinaid());
        controller.destroy();
    }

    @Test
    public void aKeywordWithAnEIsKeptAndSearchedFor() throws Exception {
        // the search screen opens the list with its keyword, "o" before it
        ActivityController<HouseListActivity> controller = Robolectric.buildActivity(HouseListActivity.class,
                new Intent().setClassName("com.ralsanex.fj", HouseListActivity.class.getName()).putExtra("q", "oVanke")).setup();
        // The keyword is read from the starting Intent during setup, so the box shows it before
        // the looper has run.
        HouseListActivity activity = controller.get();
        assertEquals("Vanke", searchBox(activity).getText().toString());
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // The test waits for listview_like to become visible, which is how it detects that no
        // community matched the keyword.
        final ListView none = (ListView) activity.findViewById(R.id.listview_like);
        backend.until("no community matches the keyword", () -> none.getVisibility() == View.VISIBLE);
        controller.destroy();
    }
}
