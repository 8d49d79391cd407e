/*
 * Drives the news screens under Robolectric against the backend the rule provides, with 北京 chosen
 * and a fixed device id set before each test. The list test starts the main screen and builds the
 * news activity from the Intent that the 购房资讯 entry starts, so the activity gets exactly the
 * extras the home tab sends. The detail tests build the detail activity from an Intent that holds
 * only an id. Responses arrive asynchronously, so every check first waits on backend.until for the
 * expected text to reach the views. titles and openDetail read or wait on the same views that the
 * assertions use.
 */
package com.ralsanex.fj.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.ralsanex.fj.MainActivity;
import com.ralsanex.fj.R;
import com.ralsanex.fj.home.activity.BuyHouseNewsActivity;
import com.ralsanex.fj.home.activity.BuyHouseNewsDetailActivity;
import com.ralsanex.fj.utils.MyWebViewActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** 购房资讯 from the home tab: the news list with its banner, and a news item's detail. */
@RunWith(RobolectricTestRunner.class)
public class BuyHouseNewsTest {
    /**
     * A new rule instance comes with each test instance, and chosenCity and every wait go through
     * it.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    private Application app;

    @Before
    public void chosenCity() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The device id is set on the shadow before any activity starts, so the second detail
        // opening in the vote test is recognised as the same device.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("dev-news-1");
        // After this call 北京 (code bj) is stored and its districts are fetched, so the screens
        // load that city's data.
        HomeFixtures.chooseCity(app, backend, "北京", "bj");
    }

    /**
     * Collects the title of every adapter row that has a tv_news_title and skips the others. The
     * banner at position 0 has no title, so a first page of four news gives a size of 4 while the
     * adapter holds five rows.
     */
    static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row, so the read works whether or
            // not the list has laid out its children.
            View row = list.getAdapter().getView(i, null, list);
            if (row.findViewById(R.id.tv_news_title) != null) {
                titles.add(((TextView) row.findViewById(R.id.tv_news_title)).getText().toString());
            }
        }
        return titles;
    }

    /** The news screen as the home tab's 购房资讯 entry opens it. */
    private Intent newsFromHome(ActivityController<MainActivity> main) {
        // The intent for the click on tv_zihun is recorded by the shadow instead of being
        // launched, so the caller builds the news activity from it.
        main.get().findViewById(R.id.tv_zihun).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(BuyHouseNewsActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void bannerAndPagedListOpenTheDetailOrTheWebPage() throws Exception {
        // setup() runs create, start and resume and makes the activity visible, so the home tab's
        // click listeners are bound before newsFromHome clicks.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<BuyHouseNewsActivity> news = Robolectric.buildActivity(BuyHouseNewsActivity.class, newsFromHome(main)).setup();
        final ListView list = (ListView) news.get().findViewById(R.id.listview);
        // The wait is on titles and not on the adapter count, because the banner row is in the
        // adapter too.
        backend.until("the first page arrives", () -> titles(list).size() == 4);
        assertEquals(List.of("9月北京二手房成交量环比上涨", "朝阳区新增两条地铁规划线路", "首套房贷利率下调至3.05%", "海淀学区房挂牌价松动"), titles(list));
        // Adapter position 1 is the first news, n01, because position 0 holds the banner.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("新浪乐居", ((TextView) row.findViewById(R.id.tv_from_news)).getText().toString());
        assertEquals("资讯", ((TextView) row.findViewById(R.id.tv_bottom_title)).getText().toString());
        assertEquals("2025-09-28 09:30", ((TextView) row.findViewById(R.id.tv_data)).getText().toString());

        // the banner: the pictured news of the first page
        BGABanner banner = (BGABanner) list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(4, banner.getItemCount());
        // Tip 1 is the page's second news, so the banner's tips follow the list order.
        assertEquals("朝阳区新增两条地铁规划线路", banner.getTips().get(1));
        // the picture showing opens its news' detail
        int showing = banner.getCurrentItem();
        banner.getItemView(showing).performClick();
        Intent fromBanner = shadowOf(news.get()).getNextStartedActivity();
        assertEquals(BuyHouseNewsDetailActivity.class.getName(), fromBanner.getComponent().getClassName());
        assertEquals(List.of("n01", "n02", "n03", "n04").get(showing), fromBanner.getStringExtra("id"));

        // scrolling to the end loads the next page
        list.setSelection(list.getCount() - 1);
        backend.until("the second page arrives", () -> titles(list).size() == 6);
        assertEquals("国贸商圈公寓成交回暖", titles(list).get(5));
        // pulling down at the top starts again from the first page
        list.setSelection(0);
        news.get().onRefresh();
        backend.until("the first page replaces the list", () -> titles(list).size() == 4);

        // a news row opens its detail, a web-page row its page with share
        list.setSelection(list.getCount() - 1);
        backend.until("the second page is back", () -> titles(list).size() == 6);
        // populateItems makes the adapter's rows children of the list before the item clicks are
        // dispatched.
        shadowOf(list).populateItems();
        // Position 1 is n01, because the banner takes 0. A news row opens the native detail with
        // its id.
        list.performItemClick(null, 1, 0);
        Intent detail = shadowOf(news.get()).getNextStartedActivity();
        assertEquals(BuyHouseNewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("n01", detail.getStringExtra("id"));
        // Position 6 is n06 from the second page, a web-page item, so it opens the web view with
        // the section title and sharing turned on.
        list.performItemClick(null, 6, 0);
        Intent page = shadowOf(news.get()).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("houseurl").endsWith("/m/news/n06"));
        assertEquals("购房资讯", page.getStringExtra("housetitle"));
        assertTrue(page.getBooleanExtra("isShare", false));

        news.destroy();
        main.destroy();
    }

    /**
     * Builds and sets up the detail activity from the given intent and returns only once the title
     * has text, which marks the detail response as shown. The title never fills for a news the
     * server does not know, so the unknown-news test builds its activity without this helper.
     */
    private ActivityController<BuyHouseNewsDetailActivity> openDetail(Intent intent) throws Exception {
        ActivityController<BuyHouseNewsDetailActivity> detail = Robolectric.buildActivity(BuyHouseNewsDetailActivity.class, intent).setup();
        final TextView title = (TextView) detail.get().findViewById(R.id.tv_title);
        backend.until("the detail arrives", () -> title.getText().length() > 0);
        return detail;
    }

    @Test
    public void detailWithVoteOnceRelatedNewsAndShare() throws Exception {
        // Only the id extra is set, the same single extra that the list and banner clicks were
        // checked to carry.
        Intent intent = new Intent(app, BuyHouseNewsDetailActivity.class).putExtra("id", "n01");
        ActivityController<BuyHouseNewsDetailActivity> detail = openDetail(intent);
        BuyHouseNewsDetailActivity screen = detail.get();
        assertEquals("9月北京二手房成交量环比上涨", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        // The source and the time share one TextView, joined by a single space.
        assertEquals("新浪乐居 2025-09-28 09:30", ((TextView) screen.findViewById(R.id.tv_data)).getText().toString());
        // The body reaches the WebView through loadDataWithBaseURL, so the check reads the last
        // data the shadow recorded rather than a URL.
        assertTrue(shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("九月北京二手住宅网签约1.5万套"));
        final TextView likes = (TextView) screen.findViewById(R.id.tv_like_number);
        // This is the count before this device votes; the vote below raises it by one to 11.
        assertEquals("10", likes.getText().toString());

        // related news, each opening its own detail
        ViewGroup related = (ViewGroup) screen.findViewById(R.id.my_linear);
        // The related news are child views of my_linear: for n01 these are n02 and then n03, in
        // that order.
        assertEquals(2, related.getChildCount());
        assertEquals("朝阳区新增两条地铁规划线路", ((TextView) related.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("首套房贷利率下调至3.05%", ((TextView) related.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        // The second child opens n03, which shows that each child carries its own id and not the
        // id of the current news.
        related.getChildAt(1).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(BuyHouseNewsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("n03", next.getStringExtra("id"));

        // a vote counts once
        screen.findViewById(R.id.tv_checkbox).performClick();
        backend.until("the vote is counted", () -> "11".equals(likes.getText().toString()));
        // No wait follows this second click, so the refusal toast must be shown within the click
        // itself.
        screen.findViewById(R.id.tv_checkbox).performClick();
        assertEquals("您已经赞过", ShadowToast.getTextOfLatestToast());

        // share: the Umeng board, WeChat picked
        screen.findViewById(R.id.title_right1).performClick();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(board).clickOnItem(0);
        backend.until("the share result shows", () -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        detail.destroy();

        // opened again from this device: the server kept the vote and refuses a second one
        ActivityController<BuyHouseNewsDetailActivity> again = openDetail(intent);
        assertEquals("11", ((TextView) again.get().findViewById(R.id.tv_like_number)).getText().toString());
        // This activity has not voted itself, so its refusal rests on what was loaded for this
        // device id.
        again.get().findViewById(R.id.tv_checkbox).performClick();
        assertEquals("您已经赞过", ShadowToast.getTextOfLatestToast());
        again.destroy();
    }

    @Test
    public void aNewsTheServerDoesNotKnowShowsItsMessage() throws Exception {
        // n99 is an id the backend has no news for.
        Intent intent = new Intent(app, BuyHouseNewsDetailActivity.class).putExtra("id", "n99");
        ActivityController<BuyHouseNewsDetailActivity> detail = Robolectric.buildActivity(BuyHouseNewsDetailActivity.class, intent).setup();
        // The activity is built directly because its title never fills; the server's message
        // arrives as a toast.
        backend.until("the refusal shows", () -> "资讯不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((TextView) detail.get().findViewById(R.id.tv_title)).getText().toString());
        // share and like have nothing to act on, and the screen stays
        detail.get().findViewById(R.id.title_right1).performClick();
        // The latest toast is still the server's message after both clicks, so with no news
        // loaded, share and like show nothing new.
        detail.get().findViewById(R.id.tv_checkbox).performClick();
        assertEquals("资讯不存在", ShadowToast.getTextOfLatestToast());
        detail.destroy();
    }
}
