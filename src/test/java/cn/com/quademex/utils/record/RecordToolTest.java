/*
 * Exercises the request-record screens and the floating window end to end under Robolectric.
 * Records are stored through the shared database helper. The list, info and JSON detail screens
 * are then opened in turn, each built by hand from the intent the previous one queued. The second
 * test starts the floating-window service and polls until the window manager reports a window
 * showing. It then checks that the big window's record button opens the list. Both tests read
 * application-wide state: the database and the static window flags.
 */
package cn.com.quademex.utils.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cn.com.quademex.R;
import cn.com.quademex.utils.db.FrameworkDbHelper;
import cn.com.quademex.utils.db.bean.RecordBean;

@RunWith(RobolectricTestRunner.class)
public class RecordToolTest {

    /**
     * Inserts through the record DAO with fixed params and returns the bean. The list screen only
     * sees rows created before it is set up, so callers must insert first.
     */
    private RecordBean record(String url, String json) throws Exception {
        RecordBean bean = new RecordBean();
        bean.setUrl(url);
        bean.setParams("citycode=bj");
        bean.setJson(json);
        FrameworkDbHelper.getInstance(RuntimeEnvironment.getApplication()).getRecordDao().create(bean);
        return bean;
    }

    @Test
    public void recordsListNewestFirstAndOpenToTheirFormattedJson() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The two inserts run in this order. The later one is expected at row 0, so swapping these
        // calls would break the row assertion below.
        record("http://a/old", "{}");
        record("http://a/new", "{\"code\":0,\"data\":[1]}");

        RecordActivity list = Robolectric.setupActivity(RecordActivity.class);
        ListView listView = (ListView) list.findViewById(R.id.listview);
        assertEquals(2, listView.getAdapter().getCount());
        // populateItems lays out the rows so getChildAt(0) returns a real view. The adapter count
        // alone creates no children.
        shadowOf(listView).populateItems();
        assertEquals("http://a/new", ((TextView) listView.getChildAt(0).findViewById(R.id.url_tv)).getText().toString());

        shadowOf(listView).performItemClick(0);
        // The click only queues the intent in the test runtime. It is read back here and used to
        // build the info screen by hand.
        Intent infoIntent = shadowOf(app).getNextStartedActivity();
        RecordInfoActivity info = Robolectric.buildActivity(RecordInfoActivity.class, infoIntent).setup().get();
        assertEquals("url=http://a/new", ((TextView) info.findViewById(R.id.url_tv)).getText().toString());

        // The detail screen is expected to pretty-print. The shown text must therefore contain a
        // line break and still keep the pair exactly as "code":0.
        info.findViewById(R.id.json_tv).performClick();
        Intent detailIntent = shadowOf(app).getNextStartedActivity();
        RecordInfoDetailActivity detail = Robolectric.buildActivity(RecordInfoDetailActivity.class, detailIntent).setup().get();
        String shown = ((TextView) detail.findViewById(R.id.detail_tv)).getText().toString();
        assertTrue(shown, shown.contains("\n") && shown.contains("\"code\":0"));
    }

    @Test
    public void serviceShowsTheFloatingWindowThatOpensTheRecords() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FloatWindowService.start(app);
        // start only queues the service intent. The service is created and given a start command
        // separately below.
        assertEquals(FloatWindowService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        ServiceController<FloatWindowService> service = Robolectric.buildService(FloatWindowService.class).create().startCommand(0, 1);
        // The window appears asynchronously, so the loop alternates a real 20 ms sleep with 10 ms
        // of main-looper time. It gives up after 50 rounds, and a window that never shows then
        // fails the assertion below.
        for (int i = 0; i < 50 && !FloatWindowManager.isShowing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        // The assertion comes after destroy, so the window is expected to outlive the service.
        service.destroy();
        assertTrue(FloatWindowManager.isShowing());

        // Swapping the small window for the big one, then clicking the record button of a freshly
        // inflated big view, checks the button's intent independently of which view is attached.
        FloatWindowManager.hideSmallWindow(app);
        FloatWindowManager.showBigWindow(app);
        new FloatWindowBigView(app).findViewById(R.id.record).performClick();
        assertEquals(RecordActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Hides both windows so the static showing state does not carry into later tests.
        FloatWindowManager.hideSmallWindow(app);
        FloatWindowManager.hideBigWindow(app);
    }
}
