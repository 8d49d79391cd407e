/*
 * Checks the find-agent map screen against the BackendRule data: agent markers for a given
 * community, their placement inside the visible map, the agent sheet's call and message buttons,
 * and moving to a block picked in the search screen. Each test loads the city and the kept city
 * list first, then keeps its activity controller in the field so the @After step destroys it even
 * when an assertion fails midway. The w1200dp-h2000dp qualifier gives a large map view, which the
 * on-screen placement check measures against.
 */
package com.ralsanex.fj.mapSearch;

import static com.ralsanex.fj.mapSearch.MapFixture.marker;
import static com.ralsanex.fj.mapSearch.MapFixture.names;
import static com.ralsanex.fj.mapSearch.MapFixture.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;

import com.ralsanex.fj.R;
import com.ralsanex.fj.mapSearch.activity.FindAgentActivity;
import com.ralsanex.fj.rongCloud.RongConnector;
import com.ralsanex.fj.rongCloud.activity.ConversationActivity;
import com.ralsanex.fj.search.CityFixture;
import com.ralsanex.fj.utils.http.BackendRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h2000dp")
public class FindAgentTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private ActivityController<FindAgentActivity> controller;

    @After
    public void close() {
        // controller stays null when a test fails before building the activity, so it is destroyed
        // only when set.
        if (controller != null) controller.destroy();
    }

    /** As a community's bottom page opens it: the community's agents as markers; an agent's page calls or messages them. */
    @Test
    public void aCommunitysAgentsToCallOrMessage() throws Exception {
        CityFixture.beijing(backend);
        MapFixture.cityListKept();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("dev-t8");
        // Chat is connected first, waiting on RongConnector's static connected flag, so the
        // message button can later start a conversation.
        RongConnector.connect(app);
        CityFixture.until("chat connects", () -> RongConnector.connected);

        controller = Robolectric.buildActivity(FindAgentActivity.class, new Intent().putExtra("sinaid", "bj1002")).setup();
        FindAgentActivity a = controller.get();
        // names() is sorted, so equality with a one-element list means exactly one agent marker
        // and no others.
        CityFixture.until("the agents come", () -> names(a).equals(Arrays.asList("张伟")));
        // The map must be centred on the community, checked by latitude to within 1e-6.
        assertEquals(39.995, MapFixture.mapView(a).getMap().getMapStatus().target.latitude, 1e-6);

        // tap presses just above the marker's point and idles the looper, so the sheet's dialog
        // can open.
        tap(a, marker(a, "张伟"));
        // The newest dialog is read on every poll and counts as the agent sheet only once its text
        // carries the agent's name.
        CityFixture.until("the agent's page shows", () -> ShadowDialog.getLatestDialog() != null
                && CityFixture.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("张伟"));
        String page = CityFixture.text(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(page, page.contains("链家"));

        // shown() is used because the sheet can hold several views with one id; only the visible
        // one belongs to the current page.
        shown(R.id.iv_agent_phone).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number travels as a tel: URI; ACTION_DIAL opens the dialer without placing the call.
        assertEquals("tel:13800000001", dial.getDataString());
        ShadowLooper.idleMainLooper();
        shown(R.id.iv_agent_message).performClick();
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("im_ag01", chat.getStringExtra("targetId"));
        // Dismisses the sheet and drains the looper so no dialog is still showing when the @After
        // step destroys the activity.
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper();
    }

    /** A community's agent is drawn at that community, inside the map the screen shows. */
    @Test
    public void aCommunitysAgentIsOnTheShownMap() throws Exception {
        CityFixture.beijing(backend);
        MapFixture.cityListKept();
        controller = Robolectric.buildActivity(FindAgentActivity.class, new Intent().putExtra("sinaid", "bj1010")).setup();
        FindAgentActivity a = controller.get();
        CityFixture.until("the agent comes", () -> names(a).equals(Arrays.asList("李娜")));
        // Converts the marker's map position to screen pixels with the map's projection; the point
        // must lie within 0..width and 0..height of the map view, bounds included.
        android.graphics.Point at = MapFixture.mapView(a).getMap().getProjection().toScreenLocation(marker(a, "李娜").getPosition());
        assertTrue(at.toString(), at.x >= 0 && at.x <= MapFixture.mapView(a).getWidth()
                && at.y >= 0 && at.y <= MapFixture.mapView(a).getHeight());
    }

    /** A block found through the search box moves the map onto it, with that block's agents only. */
    @Test
    public void aSearchedBlockShowsItsAgents() throws Exception {
        CityFixture.beijing(backend);
        MapFixture.cityListKept();
        // Opened without a sinaid, unlike the other tests, so the block can only come from the
        // search.
        controller = Robolectric.buildActivity(FindAgentActivity.class, new Intent()).setup();
        FindAgentActivity a = controller.get();
        CityFixture.tapSearchBox(a);
        // The search screen is started for a result; its request intent is kept both to build the
        // search activity and to route the answer back.
        org.robolectric.shadows.ShadowActivity.IntentForResult open = shadowOf(a).getNextStartedActivityForResult();
        ActivityController<com.ralsanex.fj.search.activity.SearchMainActivity> sc =
                Robolectric.buildActivity(com.ralsanex.fj.search.activity.SearchMainActivity.class, open.intent).setup();
        com.ralsanex.fj.search.activity.SearchMainActivity search = sc.get();
        ((android.widget.EditText) search.findViewById(R.id.search_edittext)).setText("望京");
        final android.widget.ListView results = (android.widget.ListView) search.findViewById(R.id.search_result);
        CityFixture.until("the results come", () -> results.getAdapter() != null && results.getAdapter().getCount() == 3);
        shadowOf(results).populateItems();
        // Clicking the first of the three results must finish the search screen with its answer in
        // the "q" extra.
        shadowOf(results).performItemClick(0);
        assertTrue(search.isFinishing());
        Intent back = shadowOf(search).getResultIntent();
        assertEquals("i1-ak1-bk101", back.getStringExtra("q"));
        // receiveResult delivers the answer as RESULT_OK for the pending request, as the framework
        // would on return.
        shadowOf(a).receiveResult(open.intent, android.app.Activity.RESULT_OK, back);
        sc.destroy();

        assertEquals("朝阳-望京", CityFixture.searchBoxText(a));
        // Waits until the markers are non-empty, all belong to the block's agent and the zoom is
        // exactly 16, so an older marker set or an unfinished zoom keeps it waiting.
        CityFixture.until("the block's agents come", () -> !names(a).isEmpty() && names(a).stream().allMatch("张伟"::equals)
                && MapFixture.mapView(a).getMap().getMapStatus().zoom == 16f);
        assertEquals(40.001, MapFixture.mapView(a).getMap().getMapStatus().target.latitude, 1e-6);
    }

    /**
     * Walks the newest dialog's whole view tree and returns the first view with this id whose
     * isShown is true, meaning it and all its ancestors are visible; throws AssertionError when
     * none is.
     */
    private static View shown(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        for (View v : all(d.getWindow().getDecorView())) {
            if (v.getId() == id && v.isShown()) return v;
        }
        throw new AssertionError("nothing shown with id " + id);
    }

    /**
     * Collects v and every descendant depth-first, v first, into one flat list.
     */
    private static List<View> all(View v) {
        List<View> out = new ArrayList<>();
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(all(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}
