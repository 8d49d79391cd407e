/*
 * The sale-house list is reached from a community's detail screen, through its sale link or
 * through a room-type row. The ids helper unwraps the list's HeaderViewListAdapter to read the
 * HouseAdapter's house ids in order. waitFor polls until that list's string form matches and
 * reports expected against actual ids if it never does. The menu steps build on each other: the
 * type filter stays, while the price and area sorts replace each other.
 */
package com.ralsanex.fj.house;

import static com.ralsanex.fj.search.CityFixture.tab;
import static com.ralsanex.fj.search.CityFixture.tabText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import cn.com.quademex.views.dropDownMenu.DropDownMenuBar;

import com.ralsanex.fj.R;
import com.ralsanex.fj.bean.HouseBean;
import com.ralsanex.fj.house.activity.CommunityDetailActivity;
import com.ralsanex.fj.house.activity.SaleHouseListActivity;
import com.ralsanex.fj.house.adapter.HouseAdapter;
import com.ralsanex.fj.house.fragment.CommunityDetailFragment;
import com.ralsanex.fj.search.CityFixture;
import com.ralsanex.fj.utils.http.BackendRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The house-type, total-price and area menus of a community's houses for sale. */
@RunWith(RobolectricTestRunner.class)
public class SaleHouseMenusTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void city() throws Exception {
        // CityFixture prepares Beijing through the backend rule, and the telephony device id is
        // set to CommunityDetailTest.DEVICE before any screen is built.
        CityFixture.beijing(backend);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(CommunityDetailTest.DEVICE);
    }

    /**
     * The list carries a header, so the houses are read from the wrapped HouseAdapter. An empty
     * adapter yields an empty list, printed as [].
     */
    private static List<String> ids(ListView list) {
        List<String> out = new ArrayList<>();
        HouseAdapter rows = (HouseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        for (HouseBean h : rows.getHouses()) out.add(h.getId());
        return out;
    }

    /**
     * When CityFixture.until gives up it throws an AssertionError. Catching it and asserting
     * equality turns the failure into an expected-versus-actual message with both id lists.
     */
    private static void waitFor(ListView list, String expected) throws Exception {
        try {
            CityFixture.until("houses " + expected, () -> ids(list).toString().equals(expected));
        } catch (AssertionError e) {
            assertEquals(expected, ids(list).toString());
        }
    }

    @Test
    public void houseTypeNarrowsAndEachSortReordersAndResetsTheOther() throws Exception {
        // bj1009 sells h0046 (2 rooms, 120㎡, 880万, newest), h0027 (3, 139, 1341), h0026 (2, 96, 919), h0025 (1, 61, 579)
        ActivityController<CommunityDetailActivity> d = CommunityDetailTest.open(backend, "bj1009");
        CommunityDetailTest.fragment(d.get(), CommunityDetailFragment.class).getView().findViewById(R.id.sale_house_layout).performClick();
        Intent sale = shadowOf(d.get()).getNextStartedActivity();
        ActivityController<SaleHouseListActivity> s = Robolectric.buildActivity(SaleHouseListActivity.class, sale).setup();
        SaleHouseListActivity a = s.get();
        ListView list = (ListView) a.findViewById(R.id.listview);
        DropDownMenuBar bar = (DropDownMenuBar) a.findViewById(R.id.menubar);
        waitFor(list, "[h0046, h0027, h0026, h0025]");
        // The three tabs show their plain titles before any choice is made.
        assertEquals("[户型, 总价, 面积]", List.of(tabText(bar, 0), tabText(bar, 1), tabText(bar, 2)).toString());

        tab(bar, 0).performClick();
        // Idling lets the dropdown show so house_gv can be found from the decor view, and the grid
        // must populate its items before position 2 can be clicked.
        ShadowLooper.idleMainLooper();
        GridView types = (GridView) a.getWindow().getDecorView().findViewById(R.id.house_gv);
        shadowOf(types).populateItems();
        shadowOf(types).performItemClick(2);
        // Position 2 keeps the two-room houses h0046 and h0026 in their newest-first order, and
        // the type tab takes the chosen label.
        waitFor(list, "[h0046, h0026]");
        assertEquals("两居", tabText(bar, 0));

        // area, small first: the type stays
        tab(bar, 2).performClick();
        // Area ascending puts h0026 at 96㎡ before h0046 at 120㎡.
        waitFor(list, "[h0026, h0046]");
        assertEquals("面积从小到大", tabText(bar, 2));

        // total price, low first: the area sort is dropped and its tab reset
        tab(bar, 1).performClick();
        // Price ascending puts h0046 at 880 before h0026 at 919. The area tab is back to its
        // title, so only one sort holds at a time.
        waitFor(list, "[h0046, h0026]");
        assertEquals("总价从低到高", tabText(bar, 1));
        assertEquals("面积", tabText(bar, 2));
        // and again: high first
        tab(bar, 1).performClick();
        // A second click on the same tab flips the direction, so 919 comes before 880.
        waitFor(list, "[h0026, h0046]");
        assertEquals("总价从高到低", tabText(bar, 1));

        // back to area: small first again, the price sort is dropped and its tab reset
        tab(bar, 2).performClick();
        // Returning to area starts over at small first instead of resuming a direction: 96 before
        // 120, with the price tab reset.
        waitFor(list, "[h0026, h0046]");
        assertEquals("面积从小到大", tabText(bar, 2));
        assertEquals("总价", tabText(bar, 1));

        // the unrestricted type brings back all four in the area order
        tab(bar, 0).performClick();
        ShadowLooper.idleMainLooper();
        shadowOf(types).populateItems();
        shadowOf(types).performItemClick(0);
        // Position 0 lifts the type filter, and all four houses sort by area: 61, 96, 120, 139
        // give h0025, h0026, h0046, h0027.
        waitFor(list, "[h0025, h0026, h0046, h0027]");
        assertEquals("户型", tabText(bar, 0));
        s.destroy();
        d.destroy();
    }

    @Test
    public void roomTypeRowOfTheDetailListsThatTypesHouses() throws Exception {
        ActivityController<CommunityDetailActivity> d = CommunityDetailTest.open(backend, "bj1009");
        View detail = CommunityDetailTest.fragment(d.get(), CommunityDetailFragment.class).getView();
        detail.findViewById(R.id.layout_open).performClick();
        ViewGroup rows = (ViewGroup) detail.findViewById(R.id.linear_type_price);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // Rows without tv_block are skipped, and only the row labelled 两居 is clicked, so
            // exactly one sale Intent is expected.
            if (row.findViewById(R.id.tv_block) != null && "两居".equals(CommunityDetailTest.text(row, R.id.tv_block))) {
                row.performClick();
            }
        }
        Intent sale = shadowOf(d.get()).getNextStartedActivity();
        ActivityController<SaleHouseListActivity> s = Robolectric.buildActivity(SaleHouseListActivity.class, sale).setup();
        SaleHouseListActivity a = s.get();
        // The list opens already filtered to the clicked type, in newest-first order, and the type
        // tab shows the label carried over.
        waitFor((ListView) a.findViewById(R.id.listview), "[h0046, h0026]");
        assertEquals("两居", tabText((DropDownMenuBar) a.findViewById(R.id.menubar), 0));
        s.destroy();
        d.destroy();
    }
}
