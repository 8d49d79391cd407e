/*
 * Exercises the drop-down filter bar of the community list after CityFixture.beijing has loaded
 * five communities. open(i) clicks a tab and idles the main looper so its menu shows, and click()
 * fills and clicks an item of an AdapterView. shown(count) waits until the result list holds count
 * rows and returns their texts. Each test chains picks on one open activity, so later assertions
 * check whether a new pick combines with the earlier filters or replaces them, and that each tab's
 * title follows its latest pick.
 */
package com.ralsanex.fj.options;

import static com.ralsanex.fj.search.CityFixture.rows;
import static com.ralsanex.fj.search.CityFixture.tab;
import static com.ralsanex.fj.search.CityFixture.tabText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import cn.com.quademex.views.dropDownMenu.DropDownMenuBar;

import com.ralsanex.fj.R;
import com.ralsanex.fj.house.activity.HouseListActivity;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The filter menus as the community list uses them: each pick is the list's filter and its tab's title. */
@RunWith(RobolectricTestRunner.class)
public class FilterMenusTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private ActivityController<HouseListActivity> controller;
    private HouseListActivity list;
    private DropDownMenuBar bar;

    @Before
    public void openTheCommunityList() throws Exception {
        CityFixture.beijing(backend);
        controller = Robolectric.buildActivity(HouseListActivity.class, new Intent()).setup();
        list = controller.get();
        bar = (DropDownMenuBar) list.findViewById(R.id.menubar);
        // Waiting for all five communities first keeps the first pick from racing the initial
        // load.
        shown(5);
    }

    @After
    public void close() {
        controller.destroy();
    }

    private List<String> shown(int count) throws Exception {
        // A count of 0 switches to the listview_like view and expects it to hold one row. shown(0)
        // therefore waits for listview_like with a single item, not for an empty listview.
        final ListView rows = (ListView) list.findViewById(count == 0 ? R.id.listview_like : R.id.listview);
        // The visibility check keeps the wait from passing on the other list while it is hidden.
        CityFixture.until("a list of " + count, () -> rows.getVisibility() == View.VISIBLE && rows.getAdapter() != null
                && rows.getAdapter().getCount() == (count == 0 ? 1 : count));
        return rows(rows);
    }

    private View open(int i) {
        tab(bar, i).performClick();
        // Idling runs the posted work that opens the menu. The decor view is returned because the
        // menu's views are looked up from the window, not from the activity's content.
        ShadowLooper.idleMainLooper();
        return list.getWindow().getDecorView();
    }

    private static void click(AdapterView<?> view, int position) {
        // populateItems creates the child views so performItemClick has a child to click. The idle
        // afterwards runs the handlers that refilter the list and retitle the tab.
        shadowOf(view).populateItems();
        shadowOf(view).performItemClick(position);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void districtBlockAndStationPicks() throws Exception {
        View menu = open(0);
        ListView left = (ListView) menu.findViewById(R.id.lv_left);
        ListView right = (ListView) menu.findViewById(R.id.lv_right);
        assertEquals("[不限, 附近, 热门商圈, 朝阳, 海淀, 东城, 西城]", rows(left).toString());
        // Left position 4 is 海淀, counting 不限 as 0, and picking it fills the right list with its
        // blocks.
        click(left, 4);
        assertEquals("[不限, 中关村, 五道口, 万柳]", rows(right).toString());
        click(right, 1);
        assertTrue(shown(1).get(0).contains("中关村南路小区"));
        assertEquals("中关村", tabText(bar, 0));

        open(0);
        // The right list still shows 海淀's blocks, so its 不限 widens the filter to the whole
        // district: three communities, and the tab title goes back to the district name.
        click(right, 0);
        assertEquals(3, shown(3).size());
        assertEquals("海淀", tabText(bar, 0));

        open(0);
        menu.findViewById(R.id.tv_subway).performClick();
        assertEquals("[1号线, 13号线, 10号线]", rows(left).toString());
        click(left, 0);
        assertEquals("[复兴门, 王府井, 国贸]", rows(right).toString());
        click(right, 2);
        List<String> names = shown(2);
        assertTrue(names.toString(), names.get(0).contains("建外SOHO") && names.get(1).contains("国贸公寓"));
        assertEquals("国贸", tabText(bar, 0));
    }

    @Test
    public void nearbyPicksUseTheLocatedPlaceAndHotBlocksTheirDistrict() throws Exception {
        View menu = open(0);
        ListView left = (ListView) menu.findViewById(R.id.lv_left);
        ListView right = (ListView) menu.findViewById(R.id.lv_right);
        // Left position 1 is 附近, and right position 2 is 3公里.
        click(left, 1);
        assertEquals("[1公里, 2公里, 3公里]", rows(right).toString());
        click(right, 2);
        // the location stand-in's fix is Beijing's center: one community within 3 km
        assertTrue(shown(1).get(0).contains("崇文门新世界家园"));
        assertEquals("3公里", tabText(bar, 0));

        // a later district pick drops the distance: 不限 is the whole city again, 东城 both of its communities
        open(0);
        // The left 不限 clears the distance as well as the district, so all five communities return.
        click(left, 0);
        assertEquals(5, shown(5).size());
        open(0);
        // Left position 5 is 东城, and its right 不限 selects the whole district.
        click(left, 5);
        click(right, 0);
        List<String> dongcheng = shown(2);
        assertTrue(dongcheng.toString(), dongcheng.toString().contains("东直门外小区") && dongcheng.toString().contains("崇文门新世界家园"));

        open(0);
        // Left position 2 is 热门商圈, and right position 3 is 金融街.
        click(left, 2);
        assertEquals("[望京, 国贸, 中关村, 金融街]", rows(right).toString());
        click(right, 3);
        final ListView rows = (ListView) list.findViewById(R.id.listview);
        // Waiting for the named community first makes the count check read the new result and not
        // the previous list.
        CityFixture.until("the hot block's community", () -> rows(rows).toString().contains("金融街融景城"));
        assertEquals(1, shown(1).size());
        assertEquals("金融街", tabText(bar, 0));
    }

    @Test
    public void anyPriceKeepsTheDistrictPicked() throws Exception {
        View menu = open(0);
        click((ListView) menu.findViewById(R.id.lv_left), 4);
        click((ListView) menu.findViewById(R.id.lv_right), 0);
        assertEquals(3, shown(3).size());
        // Grid position 5 is the highest price band. It narrows 海淀's three communities to one,
        // showing the price filter combines with the district.
        GridView grid = (GridView) open(1).findViewById(R.id.price_gv);
        click(grid, 5);
        assertTrue(shown(1).get(0).contains("万柳书院"));

        // 不限 drops the price only: 海淀's three again, not the whole city
        open(1);
        click(grid, 0);
        assertEquals(3, shown(3).size());
        assertEquals("海淀", tabText(bar, 0));
    }

    @Test
    public void pricePicksAndTypedRanges() throws Exception {
        View menu = open(1);
        GridView grid = (GridView) menu.findViewById(R.id.price_gv);
        // On its own, with no district picked, the same band matches three communities across the
        // city and titles tab 1.
        click(grid, 5);
        assertEquals(3, shown(3).size());
        assertEquals("12万以上", tabText(bar, 1));

        open(1);
        ((EditText) menu.findViewById(R.id.price1)).setText("110000");
        ((EditText) menu.findViewById(R.id.price2)).setText("100000");
        menu.findViewById(R.id.confirm).performClick();
        assertEquals("价格输入错误", ShadowToast.getTextOfLatestToast());
        ((EditText) menu.findViewById(R.id.price1)).setText("100000");
        ((EditText) menu.findViewById(R.id.price2)).setText("110000");
        menu.findViewById(R.id.confirm).performClick();
        final ListView rows = (ListView) list.findViewById(R.id.listview);
        // The previous result also had three rows, so shown(3) alone could pass on the stale list.
        // Waiting for 国贸公寓 proves the typed range was applied.
        CityFixture.until("the typed range's communities", () -> rows(rows).toString().contains("国贸公寓"));
        List<String> names = shown(3);
        assertTrue(names.toString(), names.get(0).contains("国贸公寓") && names.get(1).contains("中关村南路小区"));
        // The tab title joins the typed bounds with a dash and appends 元.
        assertEquals("100000-110000元", tabText(bar, 1));

        open(1);
        // The price 不限 clears the typed range too: all five communities return and the tab goes
        // back to its default 均价.
        click(grid, 0);
        assertEquals(5, shown(5).size());
        assertEquals("均价", tabText(bar, 1));
    }
}
