/*
 * Covers the market screens under Robolectric. These are the city market with its chart filtered
 * by room count, the ranking tabs held by MarketFragment, and the hot blocks that each open their
 * own block market. They also include the rise-and-fall rankings that follow a chosen district,
 * and the price, deal and block-ranking screens reached from a community. Two helpers read a
 * TextView's text and find the ranking ListView inside the first MarketFragment that has a view.
 * Tests that check district chips first reset the district table to a single district. Every later
 * screen is built from the Intent its predecessor started.
 */
package com.ralsanex.fj.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.bean.CommunityBean;
import com.ralsanex.fj.house.activity.CommunityDetailActivity;
import com.ralsanex.fj.house.activity.CommunityPriceActivity;
import com.ralsanex.fj.house.activity.DealListActivity;
import com.ralsanex.fj.house.activity.HomeDealActivity;
import com.ralsanex.fj.house.activity.HotDctActivity;
import com.ralsanex.fj.house.activity.HouseMarketActivity;
import com.ralsanex.fj.house.activity.RiseDownActivity;
import com.ralsanex.fj.house.bean.MarketInfoBean;
import com.ralsanex.fj.house.fragment.CommunityDetailFragment;
import com.ralsanex.fj.house.fragment.MarketFragment;
import com.ralsanex.fj.utils.DistrictDbManager;
import com.ralsanex.fj.utils.http.BackendRule;
import com.ralsanex.fj.views.MyCombinedChart;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MarketTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void city() {
        AppContext.cityCode = "bj";
        AppContext.cityName = "北京";
    }

    /**
     * Casts the found view to TextView, so the call throws if id is missing under root or names
     * another kind of view.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns the ranking list of the first MarketFragment whose view exists: the plain listview
     * when it is visible, otherwise mylistview. It returns null while no such fragment has a view,
     * which is why the tests idle the main looper before calling it.
     */
    static ListView rankList(android.support.v4.app.FragmentActivity a) {
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof MarketFragment && f.getView() != null) {
                ListView plain = (ListView) f.getView().findViewById(R.id.listview);
                return plain.getVisibility() == View.VISIBLE ? plain : (ListView) f.getView().findViewById(R.id.mylistview);
            }
        }
        return null;
    }

    @Test
    public void cityMarketWithChartByRoomsRankTabAndAHotBlocksOwnMarket() throws Exception {
        // the home page's "详情"
        ActivityController<HouseMarketActivity> c = Robolectric.buildActivity(HouseMarketActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HouseMarketActivity.class).putExtra("from", "detail")).setup();
        HouseMarketActivity a = c.get();
        // tv_city reading 北京 marks the city market as loaded.
        backend.until("the city market arrives", () -> "北京".equals(text(a.getWindow().getDecorView(), R.id.tv_city)));
        View root = a.getWindow().getDecorView();
        MyCombinedChart chart = (MyCombinedChart) a.findViewById(R.id.chart);
        // Reads the chart's data field. The comparisons that follow are by reference: one room
        // gives the chart a different list object, and all rooms again gives a list equal to the
        // first.
        List<MarketInfoBean> all = CommunityDetailTest.field(chart, "data");
        assertTrue(all.size() > 1);
        ((RadioButton) a.findViewById(R.id.rb_one_room)).performClick();
        assertTrue(all != CommunityDetailTest.field(chart, "data"));
        ((RadioButton) a.findViewById(R.id.rb_all_room)).performClick();
        assertEquals(all, CommunityDetailTest.field(chart, "data"));

        // one tab, the month's deal ranking
        ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
        assertEquals("月成交榜", pager.getAdapter().getPageTitle(0));
        // Idling lets the pager attach its fragments so that rankList finds one. The month-deal
        // tab then holds five rows.
        ShadowLooper.idleMainLooper();
        ListView rank = rankList(a);
        assertEquals(5, rank.getAdapter().getCount());
        // bj1002 and bj1011 had the most deals (11); the first row opens its community
        View first = rank.getAdapter().getView(0, null, rank);
        // Row numbers start at 1. The tie at 11 deals is why the started Intent may carry either
        // sinaid.
        assertEquals("1", text(first, R.id.tv_number));
        first.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(CommunityDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("sinaid").matches("bj1002|bj1011"));

        // the hot blocks with their rates; a block opens its own market
        LinearLayout hot = (LinearLayout) a.findViewById(R.id.linear_chengjiao_price);
        View block = hot.getChildAt(0);
        // Block labels join a district and a block with a hyphen, and the label is later split to
        // get the name the block market shows.
        assertTrue(text(block, R.id.tv_block).contains("-"));
        // Stepping by two visits only the block rows and skips the children between them.
        for (int i = 0; i < hot.getChildCount(); i += 2) {
            assertTrue("a rate on " + text(hot.getChildAt(i), R.id.tv_block), text(hot.getChildAt(i), R.id.gouprate).length() > 0);
        }
        block.performClick();
        Intent blockMarket = shadowOf(a).getNextStartedActivity();
        ActivityController<HouseMarketActivity> b = Robolectric.buildActivity(HouseMarketActivity.class, blockMarket).setup();
        // Index 1 is the part after the first hyphen, so a label a-b yields b, the name expected
        // in the block market's tv_city.
        String blockName = text(block, R.id.tv_block).split("-")[1];
        backend.until("the block market arrives", () -> blockName.equals(text(b.get().getWindow().getDecorView(), R.id.tv_city)));
        b.destroy();
        c.destroy();
    }

    @Test
    public void rankingsFollowTheDistrictChosen() throws Exception {
        // The district table is emptied and given the single district 海淀 with code a2, so the
        // screens below see only that district. The other arguments are kept as given.
        DistrictDbManager.getInstance(RuntimeEnvironment.getApplication()).deleteAll();
        DistrictDbManager.getInstance(RuntimeEnvironment.getApplication()).insertDistrict("海淀", "a2", 2, 1);
        ActivityController<HouseMarketActivity> m = Robolectric.buildActivity(HouseMarketActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HouseMarketActivity.class).putExtra("from", "detail")).setup();
        // The pager having an adapter marks the market response as applied.
        backend.until("the city market arrives", () -> m.get().findViewById(R.id.pager) != null
                && ((ViewPager) m.get().findViewById(R.id.pager)).getAdapter() != null);
        m.get().findViewById(R.id.layout_high_sort).performClick();
        ShadowLooper.idleMainLooper(); // the click debouncer comes back on
        Intent rise = shadowOf(m.get()).getNextStartedActivity();
        assertEquals(RiseDownActivity.class.getName(), rise.getComponent().getClassName());
        assertEquals("marketactivity", rise.getStringExtra("from"));

        ActivityController<RiseDownActivity> r = Robolectric.buildActivity(RiseDownActivity.class, rise).setup();
        RadioGroup chips = (RadioGroup) r.get().findViewById(R.id.rd_district);
        // With one district stored, the chip group is expected to hold two buttons, and index 1 is
        // that district's chip.
        backend.until("the city ranking arrives", () -> chips.getChildCount() == 2);
        ShadowLooper.idleMainLooper();
        final ListView rank = rankList(r.get());
        // Before a chip is picked the ranking lists all twelve Beijing communities. After the 海淀
        // chip it narrows to three.
        assertEquals(12, rank.getAdapter().getCount());
        ((RadioButton) chips.getChildAt(1)).performClick();
        backend.until("海淀's ranking", () -> rankList(r.get()).getAdapter().getCount() == 3);
        r.destroy();
        m.destroy();
    }

    @Test
    public void tappingRiseFallBeforeTheMarketArrivesOpensTheList() throws Exception {
        // the screen is resumed, its market request still on the way
        ActivityController<HouseMarketActivity> m = Robolectric.buildActivity(HouseMarketActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HouseMarketActivity.class).putExtra("from", "detail"))
                .create().start().postCreate(null).resume();
        // The controller stops short of visible(), so the click lands while the views have no
        // window and the market request is still pending.
        m.get().findViewById(R.id.layout_high_sort).performClick();
        m.visible(); // the views get their window: the click debouncer comes back on
        // The rise-and-fall screen starts even though no market data has arrived. The wait
        // afterwards shows the early click did not keep the market from loading.
        Intent rise = shadowOf(m.get()).getNextStartedActivity();
        assertEquals(RiseDownActivity.class.getName(), rise.getComponent().getClassName());
        assertEquals("marketactivity", rise.getStringExtra("from"));
        backend.until("the city market arrives", () -> "北京".equals(text(m.get().getWindow().getDecorView(), R.id.tv_city)));
        m.destroy();
    }

    @Test
    public void hotBlocksListOpensABlockMarket() throws Exception {
        ActivityController<HotDctActivity> c = Robolectric.buildActivity(HotDctActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HotDctActivity.class)).setup();
        LinearLayout rows = (LinearLayout) c.get().findViewById(R.id.linear);
        // ten Beijing blocks hold communities: ten rows and nine lines between them
        backend.until("the blocks arrive", () -> rows.getChildCount() == 19);
        for (int i = 0; i < rows.getChildCount(); i += 2) {
            assertTrue("a rate on " + text(rows.getChildAt(i), R.id.tv_block), text(rows.getChildAt(i), R.id.gouprate).length() > 0);
        }
        // The row's Intent names the district code under district and the block code under block,
        // shaped like the a2 and b201 codes used elsewhere.
        rows.getChildAt(0).performClick();
        Intent market = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(HouseMarketActivity.class.getName(), market.getComponent().getClassName());
        assertTrue(market.getStringExtra("district").startsWith("a"));
        assertTrue(market.getStringExtra("block").startsWith("b"));
        c.destroy();
    }

    @Test
    public void communityPricesByRoomType() throws Exception {
        ActivityController<CommunityDetailActivity> d = CommunityDetailTest.open(backend, "bj1001");
        // The detail fragment's community bean supplies the taginfo passed as dealinfo. The cast
        // selects Intent.putExtra(String, Serializable).
        CommunityBean bean = CommunityDetailTest.field(CommunityDetailTest.fragment(d.get(), CommunityDetailFragment.class), "community");
        ActivityController<CommunityPriceActivity> c = Robolectric.buildActivity(CommunityPriceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommunityPriceActivity.class)
                        .putExtra("dealinfo", (java.io.Serializable) bean.getTaginfo())).setup();
        ListView list = (ListView) c.get().findViewById(R.id.listview);
        // No backend wait comes before this count, so the three rows must already be present right
        // after setup.
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("两居", text(row, R.id.tv_block));
        assertEquals("68000", text(row, R.id.tv_per_price));
        assertEquals("585", text(row, R.id.tv_total_price));
        c.destroy();
        d.destroy();
    }

    @Test
    public void dealsOfACommunityByMonthWithMore() throws Exception {
        ActivityController<CommunityDetailActivity> d = CommunityDetailTest.open(backend, "bj1001");
        CommunityDetailTest.fragment(d.get(), CommunityDetailFragment.class).getView().findViewById(R.id.deal_count_layout).performClick();
        Intent deals = shadowOf(d.get()).getNextStartedActivity();
        assertEquals(DealListActivity.class.getName(), deals.getComponent().getClassName());
        ActivityController<DealListActivity> c = Robolectric.buildActivity(DealListActivity.class, deals).setup();
        ListView list = (ListView) c.get().findViewById(R.id.listview);
        // The adapter reports the latest three deals plus one more row. Clicking tv_more then
        // brings the count to six without a wait.
        backend.until("the latest three deals", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3 + 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("2025年9月", text(row, R.id.tv_month));
        assertEquals("2室1厅", text(row, R.id.tv_room_type));
        c.get().findViewById(R.id.tv_more).performClick();
        assertEquals(6, list.getAdapter().getCount());
        c.destroy();
        d.destroy();
    }

    @Test
    public void homeDealRankingOpensACommunity() throws Exception {
        ActivityController<HomeDealActivity> c = Robolectric.buildActivity(HomeDealActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeDealActivity.class).putExtra("district1", "a2").putExtra("block1", "b201")).setup();
        LinearLayout rows = (LinearLayout) c.get().findViewById(R.id.linear);
        backend.until("the block's ranking arrives", () -> rows.getChildCount() == 1);
        assertEquals("中关村南路小区", text(rows.getChildAt(0), R.id.tv_block));
        rows.getChildAt(0).performClick();
        assertEquals("bj1007", shadowOf(c.get()).getNextStartedActivity().getStringExtra("sinaid"));
        c.destroy();
    }

    @Test
    public void choosingADistrictReloadsTheRankingAndIsHandedToTheRankings() throws Exception {
        DistrictDbManager.getInstance(RuntimeEnvironment.getApplication()).deleteAll();
        DistrictDbManager.getInstance(RuntimeEnvironment.getApplication()).insertDistrict("海淀", "a2", 2, 1);
        ActivityController<HouseMarketActivity> m = Robolectric.buildActivity(HouseMarketActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HouseMarketActivity.class).putExtra("from", "detail")).setup();
        RadioGroup chips = (RadioGroup) m.get().findViewById(R.id.rd_district);
        backend.until("the city market arrives", () -> chips.getChildCount() == 2);
        ShadowLooper.idleMainLooper();
        // The month ranking holds five communities before a chip is picked and three after the 海淀
        // chip.
        assertEquals(5, rankList(m.get()).getAdapter().getCount());
        ((RadioButton) chips.getChildAt(1)).performClick();
        backend.until("海淀's three communities", () -> rankList(m.get()).getAdapter().getCount() == 3);
        m.get().findViewById(R.id.layout_high_sort).performClick();
        ShadowLooper.idleMainLooper(); // the click debouncer comes back on
        Intent rise = shadowOf(m.get()).getNextStartedActivity();
        // The district choice travels to the rankings screen as its code and as the checked chip's
        // view id. The 0 is only the fallback if the extra were absent.
        assertEquals("a2", rise.getStringExtra("districtCode"));
        assertEquals(chips.getChildAt(1).getId(), rise.getIntExtra("districtId", 0));
        m.destroy();
    }
}
