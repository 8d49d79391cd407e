/*
 * Drives the sale-house screens under Robolectric against the backend that BackendRule serves: an
 * agent's paged house list, and the walk from a community's detail into its house list and on to
 * one house's detail. houseFromCommunity does that walk once and returns a live house-detail
 * controller, which the photo, map and share test and the report test both build on; each caller
 * destroys it. The @Before step sets the city and device id before every test, and each test waits
 * on backend.until instead of assuming a response has already landed.
 */
package com.ralsanex.fj.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.bean.HouseBean;
import com.ralsanex.fj.house.activity.BaiduMapActivity;
import com.ralsanex.fj.house.activity.CommunityDetailActivity;
import com.ralsanex.fj.house.activity.HousePhotoShowActivity;
import com.ralsanex.fj.house.activity.HouseReportActivity;
import com.ralsanex.fj.house.activity.NewHouseDetailActivity;
import com.ralsanex.fj.house.activity.SaleHouseListActivity;
import com.ralsanex.fj.house.fragment.CommunityDetailFragment;
import com.ralsanex.fj.utils.http.BackendRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SaleHouseTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void city() {
        // AppContext holds the city in static fields, so it is set again before each test rather
        // than relying on what an earlier test left there.
        AppContext.cityCode = "bj";
        AppContext.cityName = "北京";
        Context app = RuntimeEnvironment.getApplication();
        // Gives the shadowed TelephonyManager the same device id the community tests use, so both
        // test classes run as one device.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(CommunityDetailTest.DEVICE);
    }

    @Test
    public void agentsHousesLoadMoreUntilAllAreThere() throws Exception {
        // as the agent page opens it
        ActivityController<SaleHouseListActivity> c = Robolectric.buildActivity(SaleHouseListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SaleHouseListActivity.class)
                        .putExtra("communityName", "王强").putExtra("agentid", "ag01")).setup();
        SaleHouseListActivity a = c.get();
        // Advances the main looper by 300 ms of Robolectric time so work posted during setup runs
        // before the list is looked up.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        final ListView list = (ListView) a.findViewById(R.id.listview);
        // Each wait expects one row more than the houses loaded: counts of 5, 9 and 10 mean 4, 8
        // and 9 houses, so a page holds four and the third brings only the ninth, matching the
        // total of nine in house_number.
        backend.until("the first page", () -> list.getAdapter().getCount() == 1 + 4);
        assertEquals("(9套)", ((TextView) a.findViewById(R.id.house_number)).getText().toString());
        // onLoadMore is called directly instead of scrolling; the next wait proves the second page
        // was fetched and appended.
        a.onLoadMore();
        backend.until("the second page", () -> list.getAdapter().getCount() == 1 + 8);
        a.onLoadMore();
        backend.until("the last page", () -> list.getAdapter().getCount() == 1 + 9);
        c.destroy();
    }

    /**
     * Opens the community with this sinaid, taps its sale-house entry, follows the started intent
     * into the list, waits for its three houses, clicks one and builds the detail from the intent
     * that click started. The list and community controllers are destroyed first, so only the
     * returned controller is alive and the caller must destroy it.
     */
    private ActivityController<NewHouseDetailActivity> houseFromCommunity(String sinaid) throws Exception {
        ActivityController<CommunityDetailActivity> d = CommunityDetailTest.open(backend, sinaid);
        CommunityDetailTest.fragment(d.get(), CommunityDetailFragment.class).getView().findViewById(R.id.sale_house_layout).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // activity is read once.
        Intent sale = shadowOf(d.get()).getNextStartedActivity();
        assertEquals(SaleHouseListActivity.class.getName(), sale.getComponent().getClassName());
        ActivityController<SaleHouseListActivity> s = Robolectric.buildActivity(SaleHouseListActivity.class, sale).setup();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        final ListView list = (ListView) s.get().findViewById(R.id.listview);
        backend.until("the community's three houses", () -> list.getAdapter().getCount() == 1 + 3);
        // populateItems lays the list out so it has child views for performItemClick to click.
        shadowOf(list).populateItems();
        // Clicks adapter position 1, not 0; the next assertion requires that row to start the
        // house detail.
        shadowOf(list).performItemClick(1);
        Intent house = shadowOf(s.get()).getNextStartedActivity();
        assertEquals(NewHouseDetailActivity.class.getName(), house.getComponent().getClassName());
        s.destroy();
        d.destroy();
        ActivityController<NewHouseDetailActivity> h = Robolectric.buildActivity(NewHouseDetailActivity.class, house).setup();
        // Waits for both the photo strip to be visible and the photo counter to hold text, so the
        // later checks on the counter and pager read filled views.
        backend.until("the full house arrives", () -> h.get().findViewById(R.id.layout_roll_pic).getVisibility() == View.VISIBLE
                && ((TextView) h.get().findViewById(R.id.tv_pic_count)).getText().length() > 0);
        return h;
    }

    /**
     * Looks only at direct children and returns the first ImageView, or null when none is
     * attached; images nested deeper are not found.
     */
    private static ImageView firstImage(ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            if (g.getChildAt(i) instanceof ImageView) return (ImageView) g.getChildAt(i);
        }
        return null;
    }

    @Test
    public void houseDetailWithPhotoPagerMapPictureAndShare() throws Exception {
        ActivityController<NewHouseDetailActivity> h = houseFromCommunity("bj1001");
        NewHouseDetailActivity a = h.get();
        // The pager starts on the first of two photos; the viewer must later agree on the total of
        // two.
        assertEquals("1/2", ((TextView) a.findViewById(R.id.tv_pic_count)).getText().toString());
        // a photo opens the viewer at that photo
        ViewGroup pager = (ViewGroup) a.findViewById(R.id.viewPager);
        // Runs pending main-looper work so the pager has attached its page views before firstImage
        // scans them.
        ShadowLooper.idleMainLooper();
        ImageView page = firstImage(pager);
        assertNotNull("a photo page", page);
        page.performClick();
        Intent photos = shadowOf(a).getNextStartedActivity();
        assertEquals(HousePhotoShowActivity.class.getName(), photos.getComponent().getClassName());
        ActivityController<HousePhotoShowActivity> p = Robolectric.buildActivity(HousePhotoShowActivity.class, photos).setup();
        assertTrue(((TextView) p.get().findViewById(R.id.tv_count)).getText().toString().endsWith("/2"));
        p.destroy();

        // the map picture opens the map
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_map).getVisibility());
        a.findViewById(R.id.mapView).performClick();
        Intent map = shadowOf(a).getNextStartedActivity();
        assertEquals(BaiduMapActivity.class.getName(), map.getComponent().getClassName());
        // The x coordinate reaches the map as the double extra baidu_x; a missing extra falls back
        // to 0, which fails the assertion.
        assertEquals(116.478, map.getDoubleExtra("baidu_x", 0), 1e-9);

        a.findViewById(R.id.title_right1).performClick();
        // The share board is an AlertDialog listing four entries; clicking the second must end in
        // the success toast.
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(4, board.getListView().getAdapter().getCount());
        shadowOf(board.getListView()).performItemClick(1);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        h.destroy();
    }

    @Test
    public void reportIsKeptByTheServer() throws Exception {
        ActivityController<NewHouseDetailActivity> h = houseFromCommunity("bj1002");
        // Reads the detail's houseBean field so the stored report can be matched to the exact
        // house shown.
        String houseId = CommunityDetailTest.<HouseBean>field(h.get(), "houseBean").getId();
        h.get().findViewById(R.id.tv_report).performClick();
        Intent report = shadowOf(h.get()).getNextStartedActivity();
        assertEquals(HouseReportActivity.class.getName(), report.getComponent().getClassName());
        ActivityController<HouseReportActivity> r = Robolectric.buildActivity(HouseReportActivity.class, report).setup();
        HouseReportActivity a = r.get();
        a.findViewById(R.id.tv_submit).performClick();
        // Submitting with no type chosen is refused with a toast; the later check of exactly one
        // stored report proves that attempt sent nothing.
        assertEquals("请选择举报类型!", ShadowToast.getTextOfLatestToast());
        ((RadioButton) a.findViewById(R.id.rb2)).setChecked(true);
        ((EditText) a.findViewById(R.id.et_content)).setText("价格与实际不符");
        a.findViewById(R.id.tv_submit).performClick();
        // The wait ends once the activity is finishing, taken here as the sign the submission
        // completed; the toast and stored report are checked after it.
        backend.until("the report is sent", a::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Reaches through BackendRule's server into its store to read the reports it kept, rather
        // than trusting what the app says it sent.
        Object server = CommunityDetailTest.field(backend, "server");
        Object store = CommunityDetailTest.field(server, "store");
        List<JsonObject> reports = CommunityDetailTest.field(store, "reports");
        assertEquals(1, reports.size());
        assertEquals(houseId, reports.get(0).get("houseid").getAsString());
        // Checking rb2 must send type "2", and the description is the typed text unchanged.
        assertEquals("2", reports.get(0).get("type").getAsString());
        assertEquals("价格与实际不符", reports.get(0).get("description").getAsString());
        r.destroy();
        h.destroy();
    }
}
