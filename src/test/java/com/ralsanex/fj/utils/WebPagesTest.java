/*
 * Checks the web page screens under Robolectric as their callers open them: the loan calculator's
 * help page, a news page with sharing, and the single-top page that followed links open. Each test
 * builds the calling screen or replays its extras, takes the started Intent from the shadow and
 * builds the page from it. It then reads the title, the last loaded URL and the share button.
 * Pages and share data come from the server BackendRule starts, so asynchronous steps are waited
 * on with backend.until.
 */
package com.ralsanex.fj.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.calculator.activity.LoancalculatoActivity;
import com.ralsanex.fj.home.activity.BuyHouseNewsDetailActivity;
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

/** The web page screens, each opened with the extras its callers send. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private Application app;

    @Before
    public void chosenCity() {
        app = RuntimeEnvironment.getApplication();
        // The chosen city is fixed in AppContext's static fields before any screen is built, so
        // every test starts from 北京.
        AppContext.cityCode = "bj";
        AppContext.cityName = "北京";
    }

    private static String newsPage(String id) {
        // The property is read on each call, so the URL follows the base in force at that moment;
        // n06 gives that base followed by m/news/n06. If the property is unset, string
        // concatenation starts the result with "null".
        return System.getProperty("fj.api.url") + "m/news/" + id;
    }

    @Test
    public void calculatorHelpOpensItsPageTitledThatBackCloses() {
        ActivityController<LoancalculatoActivity> calculator = Robolectric.buildActivity(LoancalculatoActivity.class).setup();
        // The help button is the first child of the calculator's right title area.
        calculator.get().titleRight1.getChildAt(0).performClick();
        Intent help = shadowOf(calculator.get()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());

        ActivityController<WebViewActivity> page = Robolectric.buildActivity(WebViewActivity.class, help).setup();
        assertEquals("房屋贷款帮助", ((TextView) page.get().titleMiddle.getChildAt(0)).getText().toString());
        // The help page loads the help.html asset, not a server page.
        assertEquals("file:///android_asset/help.html", shadowOf((WebView) page.get().findViewById(R.id.webview)).getLastLoadedUrl());
        page.get().onBackPressed();
        assertTrue(page.get().isFinishing());
        page.destroy();
        calculator.destroy();
    }

    @Test
    public void newsPageSharesWhatThePageSaysAndOpensFollowedLinksApart() throws Exception {
        // as the news list and banner open a web-page news
        Intent intent = new Intent(app, MyWebViewActivity.class)
                .putExtra("housetitle", "购房资讯").putExtra("houseurl", newsPage("n06")).putExtra("isShare", true);
        // The extras are those the news list and banner send; with isShare set, the share button
        // shows below.
        ActivityController<MyWebViewActivity> page = Robolectric.buildActivity(MyWebViewActivity.class, intent).setup();
        MyWebViewActivity screen = page.get();
        assertEquals("购房资讯", ((TextView) screen.findViewById(R.id.title_textview)).getText().toString());
        assertEquals(newsPage("n06"), shadowOf(screen.webView).getLastLoadedUrl());

        // share: the page's title and text are fetched, then the share board
        View share = screen.findViewById(R.id.title_right1);
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        // The share board opens only after the page's title and text arrive, so the check waits on
        // the dialog rather than on the click.
        backend.until("the share board opens", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("国贸商圈公寓成交回暖", screen.shareInfo.getTitle());
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        // Picking the board's first item reports success by toast.
        shadowOf(board).clickOnItem(0);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // a link followed in a shared page opens in a page of its own
        shadowOf(screen.webView).getWebViewClient().shouldOverrideUrlLoading(screen.webView, newsPage("n01"));
        Intent link = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebviewSingleTopActivity.class.getName(), link.getComponent().getClassName());
        ActivityController<WebviewSingleTopActivity> linked = Robolectric.buildActivity(WebviewSingleTopActivity.class, link).setup();
        // The followed page gets its own title and no share button.
        assertEquals("资讯", ((TextView) linked.get().findViewById(R.id.title_textview)).getText().toString());
        assertEquals(newsPage("n01"), shadowOf(linked.get().webView).getLastLoadedUrl());
        assertEquals(View.GONE, linked.get().findViewById(R.id.title_right1).getVisibility());
        linked.destroy();
        page.destroy();
    }

    @Test
    public void aLinkInANewsDetailOpensASingleTopPageWithoutShare() throws Exception {
        Intent intent = new Intent(app, BuyHouseNewsDetailActivity.class).putExtra("id", "n02");
        ActivityController<BuyHouseNewsDetailActivity> detail = Robolectric.buildActivity(BuyHouseNewsDetailActivity.class, intent).setup();
        final TextView title = (TextView) detail.get().findViewById(R.id.tv_title);
        // The link is followed only once the detail has loaded, which the filled title shows.
        backend.until("the detail arrives", () -> title.getText().length() > 0);
        WebView article = (WebView) detail.get().findViewById(R.id.webview);
        shadowOf(article).getWebViewClient().shouldOverrideUrlLoading(article, "https://news.example/subway");

        Intent link = shadowOf(detail.get()).getNextStartedActivity();
        assertEquals(WebviewSingleTopActivity.class.getName(), link.getComponent().getClassName());
        ActivityController<WebviewSingleTopActivity> page = Robolectric.buildActivity(WebviewSingleTopActivity.class, link).setup();
        assertEquals("详情", ((TextView) page.get().findViewById(R.id.title_textview)).getText().toString());
        assertEquals("https://news.example/subway", shadowOf(page.get().webView).getLastLoadedUrl());
        assertEquals(View.GONE, page.get().findViewById(R.id.title_right1).getVisibility());
        // The linked page also has zoom support turned on.
        assertTrue(page.get().webView.getSettings().supportZoom());
        page.destroy();
        detail.destroy();
    }
}
