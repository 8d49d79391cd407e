/*
 * Checks the home tab of the main screen against the backend, with 北京 chosen and a fixed device
 * id. follow registers followed communities for that same id before the main screen starts. Each
 * test then waits on backend.until for every asynchronous section to show before it asserts.
 * rankingNames and districtRow read the ranking list and the district row, and DistrictManagerTest
 * reuses them. The last test points the API at a failing address to see the error, then restores
 * it and sends a connectivity broadcast that triggers the reload.
 */
package com.ralsanex.fj.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import cn.com.quademex.utils.PreferenceUtils;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.MainActivity;
import com.ralsanex.fj.R;
import com.ralsanex.fj.home.activity.SelectCityActivity;
import com.ralsanex.fj.house.activity.CommunityDetailActivity;
import com.ralsanex.fj.utils.AppUtils;
import com.ralsanex.fj.utils.CityDataManager;
import com.ralsanex.fj.utils.DistrictDbManager;
import com.ralsanex.fj.utils.http.ApiClient;
import com.ralsanex.fj.utils.http.ApiTarget;
import com.ralsanex.fj.utils.http.BackendRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * The home tab in the main screen for 北京: the city's market, the communities this device
 * follows, the district row and the month's deal ranking; and a city change from its title.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    /**
     * The same id is set on the telephony shadow and sent with every follow, so the follows belong
     * to the device the home tab reports.
     */
    static final String DEVICE = "dev-home-1";

    @Rule
    public BackendRule backend = new BackendRule();

    private Application app;

    @Before
    public void chosenCity() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(DEVICE);
        HomeFixtures.chooseCity(app, backend, "北京", "bj");
    }

    /** Follows a community from this device as the follow screens do (AttentionSuccessActivity). */
    private void follow(String sinaid, String role, String price) throws Exception {
        // A one-element array lets the anonymous subscriber set a flag that the lambda below
        // reads, since captured locals must be effectively final.
        final boolean[] done = new boolean[1];
        // After the subscriber come the device id, an empty string, the city code bj, the
        // community id, the role and the price, then two fixed "1" values.
        ApiClient.getInstance(app).followCommunity(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                done[0] = true;
            }

            @Override
            public void onError(Throwable e) {
                throw new AssertionError(e);
            }

            @Override
            public void onNext(Object o) {
            }
        }, AppUtils.getDeviceId(app), "", "bj", sinaid, role, price, "1", "1");
        backend.until("the follow is stored", () -> done[0]);
    }

    static List<String> rankingNames(View home) {
        // The ranking list sits inside vp_ranking and is read through the generic AdapterView
        // type.
        ViewGroup ranking = (ViewGroup) home.findViewById(R.id.vp_ranking);
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) ranking.findViewById(R.id.mylistview);
        List<String> names = new ArrayList<>();
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        // A null adapter, as before the ranking first loads, yields an empty list rather than an
        // exception, so the waits can poll this method safely.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    static List<String> districtRow(View home) {
        // Reads the button labels in child order, with 全部 first.
        RadioGroup row = (RadioGroup) home.findViewById(R.id.rd_district);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            names.add(((RadioButton) row.getChildAt(i)).getText().toString());
        }
        return names;
    }

    @Test
    public void marketFollowedCommunitiesDistrictsAndDealRankingWithADistrictFilter() throws Exception {
        // Roles 1 and 2 produce different labels below: 期望价 for the first community and 买入价 for
        // the second.
        follow("bj1003", "1", "95000");
        follow("bj1006", "2", "110000");

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        final View home = main.get().findViewById(R.id.main_content);
        final TextView average = (TextView) home.findViewById(R.id.tv_average_price);
        // A non-empty average price marks the home response as shown.
        backend.until("the home data arrives", () -> average.getText().length() > 0);
        // the kept city's options loaded with no city-choice callback, and no error shown
        assertNull(ShadowToast.getTextOfLatestToast());

        assertEquals("北京", ((TextView) home.findViewById(R.id.tv_choose_city)).getText().toString());
        assertEquals("9月", ((TextView) home.findViewById(R.id.tv_mouth)).getText().toString());
        // the mean of the 12 communities' September prices, 0.63% below August's
        assertEquals("104102", average.getText().toString());
        assertEquals("-0.63", ((TextView) home.findViewById(R.id.tv_ranking)).getText().toString());

        // the followed communities, with the price each was followed at
        assertEquals(View.VISIBLE, home.findViewById(R.id.include_attention).getVisibility());
        GridView attention = (GridView) home.findViewById(R.id.gv_attention);
        assertEquals(2, attention.getAdapter().getCount());
        View first = attention.getAdapter().getView(0, null, attention);
        assertEquals("建外SOHO", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        // tv_price holds the community's current price, which is separate from the price it was
        // followed at.
        assertEquals("97710/㎡", ((TextView) first.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("期望价: 95000/㎡", ((TextView) first.findViewById(R.id.tv_role_price)).getText().toString());
        // down 1.48% from August, shown as a fall
        assertEquals("-1.48%", ((TextView) first.findViewById(R.id.tv_range)).getText().toString());
        View second = attention.getAdapter().getView(1, null, attention);
        assertEquals("华清嘉园", ((TextView) second.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("买入价: 110000/㎡", ((TextView) second.findViewById(R.id.tv_role_price)).getText().toString());
        // A rise is shown with a plus sign and two decimals.
        assertEquals("+0.20%", ((TextView) second.findViewById(R.id.tv_range)).getText().toString());
        // Clicking the first cell passes its community id, the same sinaid it was followed with.
        attention.performItemClick(first, 0, 0);
        Intent community = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(CommunityDetailActivity.class.getName(), community.getComponent().getClassName());
        assertEquals("bj1003", community.getStringExtra("sinaid"));

        // 全部 and the districts the user keeps on the home tab (the city's first two)
        assertEquals(List.of("全部", "朝阳", "海淀"), districtRow(home));
        // 全部 is the checked button when the tab first shows.
        assertEquals("全部", ((RadioButton) home.findViewById(((RadioGroup) home.findViewById(R.id.rd_district)).getCheckedRadioButtonId())).getText().toString());

        // one ranking page: the month's most traded communities of the city
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.vp_ranking_tabs)).getChildAt(0);
        assertEquals(1, tabs.getChildCount());
        assertEquals("月成交榜", ((TextView) tabs.getChildAt(0)).getText().toString());
        backend.until("the ranking page shows", () -> rankingNames(home).size() == 5);
        assertEquals(List.of("方恒国际中心", "金融街融景城", "中关村南路小区", "建外SOHO", "德胜门内大街小区"), rankingNames(home));

        // a district narrows the ranking to its communities
        RadioGroup row = (RadioGroup) home.findViewById(R.id.rd_district);
        // Child 1 is 朝阳.
        row.getChildAt(1).performClick();
        // 方恒国际中心 heads both the city's and 朝阳's ranking, and both have five names, so the wait
        // also checks the second name to tell the new list from the old.
        backend.until("the district's ranking arrives", () -> rankingNames(home).get(0).equals("方恒国际中心") && rankingNames(home).size() == 5
                && rankingNames(home).get(1).equals("建外SOHO"));
        assertEquals(List.of("方恒国际中心", "建外SOHO", "国贸公寓", "安慧里小区", "望京花园东区"), rankingNames(home));
        // and 全部 widens it to the city again
        row.getChildAt(0).performClick();
        // Position 1 tells the two lists apart: 金融街融景城 in the city's ranking and 建外SOHO in 朝阳's.
        backend.until("the city's ranking is back", () -> rankingNames(home).get(1).equals("金融街融景城"));
        main.destroy();
    }

    /**
     * Returns the first cell whose text equals name, scanning rows and then columns, or null when
     * there is none. This lets the wait below poll until the city list is filled. Every child of
     * every row must be a TextView, or the cast fails.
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
    public void anotherCityChosenFromTheTitleRefreshesTheWholeTab() throws Exception {
        // The follow is in 北京, so after the change to 上海 the tab shows no followed communities.
        follow("bj1003", "1", "95000");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        final View home = main.get().findViewById(R.id.main_content);
        final TextView average = (TextView) home.findViewById(R.id.tv_average_price);
        // Waiting for 北京's exact price guarantees that the first load has finished before the city
        // changes.
        backend.until("the home data arrives", () -> "104102".equals(average.getText().toString()));

        home.findViewById(R.id.tv_choose_city).performClick();
        Intent choose = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SelectCityActivity.class.getName(), choose.getComponent().getClassName());
        ActivityController<SelectCityActivity> select = Robolectric.buildActivity(SelectCityActivity.class, choose).setup();
        // tablelayout2 holds the hot cities, and 上海 is picked from it.
        final TableLayout hot = (TableLayout) select.get().findViewById(R.id.tablelayout2);
        backend.until("the city list arrives", () -> cell(hot, "上海") != null);
        cell(hot, "上海").performClick();
        // The choice screen finishes itself once a city is picked.
        backend.until("the choice closes", select.get()::isFinishing);

        // the CityChangeEvent reloads the tab for 上海: market, districts and ranking
        backend.until("the new city's market arrives", () -> "86740".equals(average.getText().toString()));
        assertEquals("上海", ((TextView) home.findViewById(R.id.tv_choose_city)).getText().toString());
        assertEquals("-0.62", ((TextView) home.findViewById(R.id.tv_ranking)).getText().toString());
        // nothing followed in 上海
        assertEquals(View.GONE, home.findViewById(R.id.include_attention).getVisibility());
        assertEquals(List.of("全部", "浦东", "徐汇"), districtRow(home));
        backend.until("the new city's ranking shows", () -> rankingNames(home).equals(List.of("陆家嘴花园", "汇成一村")));
        // the city change reloads the tab twice (on the choice, then when the city's options
        // arrive): the second reload must land before a district is picked
        backend.settle();
        ((RadioGroup) home.findViewById(R.id.rd_district)).getChildAt(2).performClick();
        // Child 2 is 徐汇, so only its single community remains.
        backend.until("徐汇's ranking shows", () -> rankingNames(home).equals(List.of("汇成一村")));
        select.destroy();
        main.destroy();
    }

    @Test
    public void aHomeThatCouldNotLoadLoadsWhenTheNetworkComesBack() throws Exception {
        // The backend's address is read from a system property and passed to ApiTarget both times.
        String backendUrl = System.getProperty("fj.api.url");
        // The loopback address given here makes the home requests fail, which produces the
        // network-failure toast.
        ApiTarget.set(app, "http://127.0.0.1:9/", backendUrl);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        backend.until("the failure shows", () -> "网络中断，请检查您的网络状态".equals(ShadowToast.getTextOfLatestToast()));
        final View home = main.get().findViewById(R.id.main_content);
        final TextView average = (TextView) home.findViewById(R.id.tv_average_price);
        // Nothing is filled in after the failure.
        assertEquals("", average.getText().toString());

        // With null in place of the failing address, the requests go back to the backend.
        ApiTarget.set(app, null, backendUrl);
        // Only the connectivity broadcast is sent, and the activity is not restarted, so the
        // reload must come from the tab reacting to it.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        backend.until("the home data arrives", () -> "104102".equals(average.getText().toString()));
        // The district row loads on this retry too.
        assertEquals(List.of("全部", "朝阳", "海淀"), districtRow(home));
        main.destroy();
    }
}
