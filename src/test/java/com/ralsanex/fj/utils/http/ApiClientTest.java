/*
 * Checks ApiClient's search-options call end to end against a BackendServer started for each test.
 * A Recorder notes the value or error it is given and whether that came on the main looper. await
 * pumps the main looper until the Recorder reports, so responses posted there are delivered on the
 * test thread. One test reads a parsed OptionsBean for city bj. The other asks for city xx and
 * gets the server's error as an ApiException, which is also shown as a toast.
 */
package com.ralsanex.fj.utils.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import com.ralsanex.fj.search.bean.OptionsBean;
import com.ralsanex.fj.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.com.quademex.utils.http.ApiException;
import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private BackendServer server;
    private Context context;

    /** Records what reached it and on which looper. */
    static class Recorder<T> extends BaseSubscriber<T> {
        /**
         * The fields are plain, not volatile: callbacks write them while the main looper is idled
         * by await on the test thread, the thread that reads them.
         */
        T value;
        Throwable error;
        boolean done;
        boolean onMainLooper;

        Recorder(Context context) {
            super(context);
        }

        @Override
        public void onNext(T t) {
            // The check is taken at delivery time, the only point that tells the main looper from
            // another thread.
            onMainLooper = Looper.myLooper() == Looper.getMainLooper();
            value = t;
            done = true;
        }

        @Override
        public void onError(Throwable e) {
            onMainLooper = Looper.myLooper() == Looper.getMainLooper();
            error = e;
            done = true;
            // Passing the error on to BaseSubscriber is what shows the message as a toast, as the
            // second test checks.
            super.onError(e);
        }
    }

    @Before
    public void startServer() {
        // A fresh server per test, stopped in stopServer.
        server = BackendServer.start();
        context = RuntimeEnvironment.getApplication();
        // ApiClient is a singleton: have it read ApiUrls again, as it does after a city change.
        ApiClient.getInstance(context).initService();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void await(Recorder<?> recorder) throws InterruptedException {
        // Polls every 20 ms for at most 5 s; each pass idles the main looper so that a response
        // posted to it is delivered.
        long end = System.currentTimeMillis() + 5000;
        while (!recorder.done && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("no answer within 5 s", recorder.done);
    }

    @Test
    public void searchOptionsComeFromTheServerOnTheMainThread() throws InterruptedException {
        assertEquals("ApiUrls.getBaseUrl() should follow the " + BackendServer.URL_PROPERTY + " setting",
                server.url(), ApiUrls.getBaseUrl());

        Recorder<OptionsBean> options = new Recorder<>(context);
        ApiClient.getInstance(context).getSearchOptions(options, "bj", "0");
        await(options);

        assertNull("unexpected error: " + options.error, options.error);
        assertTrue("onNext ran off the main looper", options.onMainLooper);
        OptionsBean bean = options.value;
        assertNotNull(bean);
        // districts: 不限, 附近, 热门商圈, then 朝阳 with its blocks
        assertEquals("不限", bean.getDistinct_block_option().get(0).getName());
        // Indices follow the server's order: 不限 and 热门商圈 come before the first real district, 朝阳,
        // at index 3.
        assertEquals("热门商圈", bean.getDistinct_block_option().get(2).getName());
        OptionsBean.DistinctBlockOptionBean chaoyang = bean.getDistinct_block_option().get(3);
        assertEquals("朝阳", chaoyang.getName());
        assertEquals("a1", chaoyang.getData().getCode());
        assertEquals("望京", chaoyang.getData().getBlock().get(1).getName());
        assertEquals("b101", chaoyang.getData().getBlock().get(1).getCode());
        assertEquals("1号线", bean.getSubway_option().get(0).getName());
        assertEquals("h101", bean.getSubway_option().get(0).getData().getBlock().get(0).getCode());
        assertEquals("c0,60000", bean.getAvgprice_option().get(1).getCode());
        assertEquals("两居", bean.getRoom_option().get(2).getName());
        assertEquals("k2", bean.getAvgprice_order().get(2).getCode());
    }

    @Test
    public void anErrorAnswerReachesOnErrorAndItsMessageIsToasted() throws InterruptedException {
        Recorder<OptionsBean> options = new Recorder<>(context);
        // xx is a city the server does not serve; value stays null because onNext never runs.
        ApiClient.getInstance(context).getSearchOptions(options, "xx", "0");
        await(options);

        assertNull(options.value);
        assertTrue("expected the server's error, got " + options.error, options.error instanceof ApiException);
        assertTrue("onError ran off the main looper", options.onMainLooper);
        assertEquals("暂不支持该城市", options.error.getMessage());
        assertEquals("暂不支持该城市", ShadowToast.getTextOfLatestToast());
    }
}
