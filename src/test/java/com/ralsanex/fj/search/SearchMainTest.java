/*
 * Drives the search screen and the screens it connects to under Robolectric, against the server
 * that BackendRule starts for each test. Each step builds an activity with its controller, acts on
 * its views, takes the Intent the activity started from its shadow and builds the next screen from
 * that Intent, so extras travel as they do in the app. Results of screens started for a result are
 * handed back with receiveResult. Answers arrive asynchronously, so every check on loaded rows
 * first waits through CityFixture.until. The extra "q" carries the chosen filter, such as
 * "a1-b101" or "o国贸".
 */
package com.ralsanex.fj.search;

import static com.ralsanex.fj.search.CityFixture.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.ralsanex.fj.R;
import com.ralsanex.fj.house.activity.CommunityDetailActivity;
import com.ralsanex.fj.house.activity.HouseListActivity;
import com.ralsanex.fj.search.activity.DistrictListActivity;
import com.ralsanex.fj.search.activity.SearchMainActivity;
import com.ralsanex.fj.search.activity.SubwayListActivity;
import cn.com.quademex.views.dropDownMenu.DropDownMenuBar;
import org.robolectric.shadows.ShadowActivity;
import com.ralsanex.fj.utils.http.BackendRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchMainTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void city() throws Exception {
        CityFixture.beijing(backend);
    }

    /**
     * A null origin leaves the "from" extra out altogether rather than storing null. setup() takes
     * the screen through create, start and resume, so its views exist before the test touches
     * them.
     */
    private static ActivityController<SearchMainActivity> search(String from) {
        Intent intent = new Intent();
        if (from != null) {
            intent.putExtra("from", from);
        }
        return Robolectric.buildActivity(SearchMainActivity.class, intent).setup();
    }

    /** The home screen's search: typed words list districts, blocks and communities; a block opens its community list. */
    @Test
    public void keywordResultsOpenTheListOrTheCommunityAndAreKeptInTheHistoryUntilCleared() throws Exception {
        ActivityController<SearchMainActivity> c = search("main");
        SearchMainActivity a = c.get();
        final ListView results = (ListView) a.findViewById(R.id.search_result);
        ((android.widget.EditText) a.findViewById(R.id.search_edittext)).setText("望京");
        // Typing alone, with no button press, starts the search. Waiting for exactly 3 rows makes
        // a partial or larger answer fail the checks below rather than pass early.
        CityFixture.until("the results come", () -> results.getAdapter() != null && results.getAdapter().getCount() == 3);
        assertEquals(View.VISIBLE, results.getVisibility());
        List<String> shown = rows(results);
        // The district-block row comes before the communities; startsWith allows for further text
        // on each row.
        assertTrue(shown.toString(), shown.get(0).startsWith("朝阳-望京"));
        assertTrue(shown.toString(), shown.get(1).startsWith("望京花园东区"));
        assertTrue(shown.toString(), shown.get(2).startsWith("方恒国际中心"));

        // populateItems creates the row views, which performItemClick needs before it can click a
        // position.
        shadowOf(results).populateItems();
        shadowOf(results).performItemClick(0);
        Intent list = shadowOf(a).getNextStartedActivity();
        assertEquals(HouseListActivity.class.getName(), list.getComponent().getClassName());
        // The block row's filter joins the district code and the block code: 朝阳 is a1 and its
        // block 望京 is b101 in the options, giving a1-b101.
        assertEquals("a1-b101", list.getStringExtra("q"));
        shadowOf(results).performItemClick(1);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(CommunityDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("bj1001", detail.getStringExtra("sinaid"));
        c.destroy();

        // the block's community list holds the block's communities only
        ActivityController<HouseListActivity> lc = Robolectric.buildActivity(HouseListActivity.class, list).setup();
        final ListView communities = (ListView) lc.get().findViewById(R.id.listview);
        CityFixture.until("the block's communities come", () -> communities.getAdapter() != null && communities.getAdapter().getCount() > 0);
        List<String> names = rows(communities);
        assertEquals(names.toString(), 2, names.size());
        // The two rows may come in either order, so the community is looked for in both.
        assertTrue(names.toString(), names.get(0).contains("望京花园东区") || names.get(1).contains("望京花园东区"));
        lc.destroy();

        // both picks are in the history, newest first, until it is cleared
        c = search("main");
        a = c.get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.search_history).getVisibility());
        List<String> kept = rows((GridView) a.findViewById(R.id.search_history_gv));
        assertEquals("望京花园东区", kept.get(0));
        assertEquals("朝阳-望京", kept.get(1));
        // The delete button hides the history at once, and the fresh screen below shows that it
        // stays cleared.
        a.findViewById(R.id.search_history_delete).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.search_history).getVisibility());
        c.destroy();
        c = search("main");
        assertEquals(View.GONE, c.get().findViewById(R.id.search_history).getVisibility());
        c.destroy();
    }

    /** From home: a typed keyword opens the community list with it in the box, and a district pick then replaces it. */
    @Test
    public void aKeywordFromHomeIsInTheListsBoxUntilADistrictPick() throws Exception {
        ActivityController<SearchMainActivity> c = search("main");
        ((android.widget.EditText) c.get().findViewById(R.id.search_edittext)).setText("国贸");
        c.get().findViewById(R.id.search_iv).performClick();
        Intent open = shadowOf(c.get()).getNextStartedActivity();
        c.destroy();
        ActivityController<HouseListActivity> lc = Robolectric.buildActivity(HouseListActivity.class, open).setup();
        HouseListActivity list = lc.get();
        final ListView communities = (ListView) list.findViewById(R.id.listview);
        CityFixture.until("the matches come", () -> communities.getAdapter() != null && communities.getAdapter().getCount() == 2);
        // The keyword sent from home shows in the list's search box once its matches have loaded.
        assertEquals("国贸", CityFixture.searchBoxText(list));

        // The wait below names 海淀, which sits at index 4 of the options order (不限, 附近, 热门商圈, 朝阳,
        // 海淀). 海淀 then has 3 rows where the keyword had 2, so the pick replaces the keyword.
        CityFixture.pickDistrict(list, (DropDownMenuBar) list.findViewById(R.id.menubar), 4, 0);
        CityFixture.until("海淀's communities come", () -> communities.getVisibility() == View.VISIBLE
                && communities.getAdapter().getCount() == 3 && rows(communities).toString().contains("中关村南路小区"));
        lc.destroy();
    }

    /** From the community list: a typed keyword goes back as its filter, and the list shows the matches. */
    @Test
    public void aKeywordFromTheCommunityListFiltersThatList() throws Exception {
        // An empty Intent opens the list with no filter, giving all 5 communities of the city.
        ActivityController<HouseListActivity> lc = Robolectric.buildActivity(HouseListActivity.class, new Intent()).setup();
        HouseListActivity list = lc.get();
        final ListView communities = (ListView) list.findViewById(R.id.listview);
        CityFixture.until("the city's communities come", () -> communities.getAdapter() != null && communities.getAdapter().getCount() == 5);

        CityFixture.tapSearchBox(list);
        // The list starts the search screen for a result, so the keyword comes back to this list
        // instead of opening a new one.
        Intent open = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(SearchMainActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<SearchMainActivity> c = Robolectric.buildActivity(SearchMainActivity.class, open).setup();
        SearchMainActivity a = c.get();
        // the options show as grids of districts (without 不限, 附近, 热门商圈), hot blocks and lines
        assertEquals("[朝阳, 海淀, 东城, 西城]", rows((GridView) a.findViewById(R.id.search_city_gv)).subList(0, 4).toString());
        assertTrue(rows((GridView) a.findViewById(R.id.search_business_gv)).contains("望京"));
        assertTrue(rows((GridView) a.findViewById(R.id.search_metro_gv)).contains("13号线"));

        // With an empty box the search button does nothing: the screen stays open and sends no
        // result.
        a.findViewById(R.id.search_iv).performClick();
        assertFalse(a.isFinishing());
        ((android.widget.EditText) a.findViewById(R.id.search_edittext)).setText("国贸");
        a.findViewById(R.id.search_iv).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent back = shadowOf(a).getResultIntent();
        // A keyword comes back as the filter "o" followed by the keyword.
        assertEquals("o国贸", back.getStringExtra("q"));
        c.destroy();

        // receiveResult delivers the answer to the list as onActivityResult would, together with
        // the Intent the search screen was opened with.
        shadowOf(list).receiveResult(open, Activity.RESULT_OK, back);
        CityFixture.until("the matches come", () -> communities.getAdapter().getCount() == 2);
        List<String> names = rows(communities);
        assertTrue(names.toString(), names.get(0).contains("建外SOHO") || names.get(0).contains("国贸公寓"));
        assertEquals("国贸", CityFixture.searchBoxText(list));
        lc.destroy();
    }

    /** Picks a grid cell of the search screen opened from home, a row of the list it opens, and opens the community list it leads to. */
    private ActivityController<HouseListActivity> pick(int grid, int cell, Class<?> listScreen, int listRow) throws Exception {
        // The chain runs like this. A grid cell opens a list screen for a result, and a row there
        // finishes it with a filter. That result is handed to the search screen, which answers by
        // starting the community list. The list is built and returned, and the caller must destroy
        // it.
        ActivityController<SearchMainActivity> c = search("main");
        SearchMainActivity a = c.get();
        GridView cells = (GridView) a.findViewById(grid);
        shadowOf(cells).populateItems();
        shadowOf(cells).performItemClick(cell);
        ShadowActivity.IntentForResult open = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(listScreen.getName(), open.intent.getComponent().getClassName());
        // The cast is unchecked; listScreen must be an Activity class for buildActivity.
        ActivityController<? extends Activity> lc = Robolectric.buildActivity((Class<? extends Activity>) listScreen, open.intent).setup();
        ListView rows = (ListView) lc.get().findViewById(R.id.listview2);
        shadowOf(rows).populateItems();
        shadowOf(rows).performItemClick(listRow);
        // A row pick alone must finish the list screen; its result code and Intent are then passed
        // on unchanged.
        assertTrue(lc.get().isFinishing());
        shadowOf(a).receiveResult(open.intent, shadowOf(lc.get()).getResultCode(), shadowOf(lc.get()).getResultIntent());
        lc.destroy();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(HouseListActivity.class.getName(), next.getComponent().getClassName());
        c.destroy();
        return Robolectric.buildActivity(HouseListActivity.class, next).setup();
    }

    private static List<String> communities(HouseListActivity list, int count) throws Exception {
        final ListView rows = (ListView) list.findViewById(R.id.listview);
        // Waiting for the exact count keeps a list that still shows the city's full 5 rows from
        // being read too early.
        CityFixture.until("the filtered communities come", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == count);
        return rows(rows);
    }

    /** A district's block or a line's station picked on the search screen filters the community list and names its tab. */
    @Test
    public void districtAndSubwayListsLeadToAFilteredCommunityList() throws Exception {
        // Cell 0 is 朝阳, the first grid district. Row 2 of its block list (不限, 望京, 国贸, 亚运村) is 国贸,
        // the name the tab then shows.
        ActivityController<HouseListActivity> lc = pick(R.id.search_city_gv, 0, DistrictListActivity.class, 2);
        List<String> names = communities(lc.get(), 2);
        assertTrue(names.toString(), names.get(0).contains("建外SOHO") && names.get(1).contains("国贸公寓"));
        assertEquals("国贸", CityFixture.tabText((DropDownMenuBar) lc.get().findViewById(R.id.menubar), 0));
        lc.destroy();

        // Line cell 1 and station row 1 lead to the station 望京西, as the tab check below shows.
        lc = pick(R.id.search_metro_gv, 1, SubwayListActivity.class, 1);
        names = communities(lc.get(), 2);
        assertTrue(names.toString(), names.get(0).contains("望京花园东区") && names.get(1).contains("方恒国际中心"));
        assertEquals("望京西", CityFixture.tabText((DropDownMenuBar) lc.get().findViewById(R.id.menubar), 0));
        lc.destroy();
    }

    /** Another district checked on the district list shows that district's blocks. */
    @Test
    public void theDistrictListSwitchesDistricts() {
        // Options 3 to 6 are the four districts 朝阳, 海淀, 东城, 西城 shown first in the grid. They are
        // copied into an ArrayList so the extra is a Serializable list, which a subList view need
        // not be.
        List<com.ralsanex.fj.search.bean.OptionsBean.DistinctBlockOptionBean> districts =
                new java.util.ArrayList<>(com.ralsanex.fj.AppContext.searchOptions.getDistinct_block_option().subList(3, 7));
        Intent intent = new Intent().putExtra("list", (java.io.Serializable) districts).putExtra("position", 0);
        ActivityController<DistrictListActivity> c = Robolectric.buildActivity(DistrictListActivity.class, intent).setup();
        ListView left = (ListView) c.get().findViewById(R.id.listview1);
        ListView right = (ListView) c.get().findViewById(R.id.listview2);
        assertEquals("[不限, 望京, 国贸, 亚运村]", rows(right).toString());
        ((android.widget.RadioButton) left.getAdapter().getView(1, null, left)).setChecked(true);
        // Row 1 is 海淀: checking the radio button in the row view the adapter builds was enough to
        // switch the blocks, with no click needed.
        assertEquals("[不限, 中关村, 五道口, 万柳]", rows(right).toString());
        shadowOf(right).populateItems();
        shadowOf(right).performItemClick(2);
        // Row 2 is 五道口, 海淀's second block, and the result joins the codes just as a1-b101 does.
        assertEquals("a2-b202", shadowOf(c.get()).getResultIntent().getStringExtra("q"));
        c.destroy();
    }
}
