/*
 * Checks the three followed-item screens (agents, communities and houses) against the test backend
 * held by BackendRule. Each test first stores follows through ApiClient under the same device id
 * that cityAndDevice installs on the shadowed TelephonyManager. It then builds the activity with
 * Robolectric and waits in backend.until for the list to fill. After a change, a screen is brought
 * back with resume and the list is asserted again, so a row removed only in the adapter is told
 * apart from one the server dropped. Follow-up pages are checked through the intents the lists
 * start, and some pages are built from those intents.
 */
package com.ralsanex.fj.attention;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.agent.activity.AgentDetailActivity;
import com.ralsanex.fj.agent.bean.AgentDetailBean;
import com.ralsanex.fj.attention.activity.AttentionAgentActivity;
import com.ralsanex.fj.attention.activity.AttentionCommunityActivity;
import com.ralsanex.fj.attention.activity.AttentionHouseActivity;
import com.ralsanex.fj.attention.activity.EditAttentionCommunityActivity;
import com.ralsanex.fj.bean.CommunityBean;
import com.ralsanex.fj.bean.HouseBean;
import com.ralsanex.fj.house.activity.CommunityDetailActivity;
import com.ralsanex.fj.house.activity.NewHouseDetailActivity;
import com.ralsanex.fj.utils.http.ApiClient;
import com.ralsanex.fj.utils.http.BackendRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import rx.Subscriber;

@RunWith(RobolectricTestRunner.class)
public class AttentionTest {
    /**
     * Passed to every follow request and set as the device id before any screen is built, so the
     * stored follows and the screens' queries share one device.
     */
    private static final String DEVICE = "dev-attention";

    /**
     * Fresh backend for each test; its until(description, condition) is used to wait on
     * asynchronous answers, and the description names what is awaited.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    private Application app;

    @Before
    public void cityAndDevice() {
        // AppContext's city fields are statics shared across tests, so they are set again before
        // each test and before any activity is built.
        app = RuntimeEnvironment.getApplication();
        AppContext.cityCode = "bj";
        AppContext.cityName = "北京";
        // Must run before setup() on any activity here, so the screens report DEVICE, the id the
        // follow helper writes under.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(DEVICE);
    }

    /** Follows (kind 0 house, 1 community, 2 agent) the way the app's follow buttons send it. */
    private void follow(String kind, String id, String role, String price) throws Exception {
        // A one-element array lets the anonymous subscriber flag completion back to this method,
        // because captured locals must be effectively final.
        final boolean[] done = {false};
        Subscriber<Object> s = new Subscriber<Object>() {
            public void onCompleted() { done[0] = true; }
            // Any failed follow becomes an AssertionError instead of leaving until waiting on a
            // flag that never flips.
            public void onError(Throwable e) { throw new AssertionError(e); }
            public void onNext(Object o) { }
        };
        // With no role, the plain collection call is used, as for agents, houses and the community
        // followed without a role; with a role, followCommunity also sends role and price, for
        // example role 1 and price 60000.
        if (role == null) ApiClient.getInstance(app).postCollection(s, DEVICE, "", "bj", id, kind, "1");
        else ApiClient.getInstance(app).followCommunity(s, DEVICE, "", "bj", id, role, price, kind, "1");
        // Returns only after onCompleted, so the next follow or screen sees this follow already
        // stored.
        backend.until("the follow is stored", () -> done[0]);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static View row(ListView list, int i) {
        // Builds a fresh row with no convert view, so it reflects the adapter's current data even
        // before the ListView lays out its children.
        return list.getAdapter().getView(i, null, list);
    }

    private static void resume(ActivityController<?> c) {
        // Drives an already started activity through the full pause-to-resume cycle, as when
        // coming back from another screen; the tests expect the resume to read the follows again.
        c.pause().stop().restart().start().resume();
    }

    @Test
    public void followedAgentsListedNewestFirstUnfollowedFromTheListAndInStepWithTheAgentPage() throws Exception {
        // ag03 is followed last, so with newest first it is row 0 and ag01 is row 1.
        follow("2", "ag01", null, null);
        follow("2", "ag03", null, null);
        ActivityController<AttentionAgentActivity> c = Robolectric.buildActivity(AttentionAgentActivity.class,
                new Intent(app, AttentionAgentActivity.class)).setup();
        AttentionAgentActivity a = c.get();
        ListView list = (ListView) a.findViewById(R.id.listview);
        // The adapter can still be null before the first answer, so it is checked before its
        // count.
        backend.until("the followed agents arrive", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        View first = row(list, 0);
        assertEquals("王强", text(first, R.id.name));
        assertEquals("麦田", text(first, R.id.company));
        assertEquals("512", text(first, R.id.question));
        assertEquals("99%", text(first, R.id.reply));
        // deals of his three communities in the data set (18), as on his page, not his 512 questions
        assertEquals("18", text(first, R.id.deal_num));
        // Every row on this screen is a followed agent, so its box starts checked.
        assertTrue(((CheckBox) first.findViewById(R.id.ck_attention)).isChecked());

        // a row opens the agent's page, marked as followed
        shadowOf(list).populateItems();
        // populateItems lays the rows out as children, which performItemClick and the getChildAt
        // calls below need; item 1 is ag01.
        shadowOf(list).performItemClick(1);
        // The intent is kept and used later to build the agent page for the same agent.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AgentDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ag01", ((AgentDetailBean) next.getSerializableExtra("agentBean")).getAgentid());

        // unfollow 王强 from the list: the row goes, and the server forgets him
        list.getChildAt(0).findViewById(R.id.ck_attention).performClick();
        // The row goes from the adapter at once, before the server answers; the toast awaited next
        // is the server's confirmation.
        assertEquals(1, list.getAdapter().getCount());
        backend.until("the unfollow is confirmed", () -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
        // Reading the list again after resume proves the server dropped the follow, not just the
        // adapter.
        resume(c);
        backend.until("the list read again holds 张伟 only", () -> list.getAdapter().getCount() == 1
                && "张伟".equals(text(row(list, 0), R.id.name)));

        // on his page 张伟 shows followed; unfollowing there empties the list when it comes back
        ActivityController<AgentDetailActivity> dc = Robolectric.buildActivity(AgentDetailActivity.class, next).setup();
        CheckBox box = (CheckBox) dc.get().findViewById(R.id.title_checkbox);
        // The page reads its followed state asynchronously, so the checked box is awaited rather
        // than asserted.
        backend.until("his page loads followed", box::isChecked);
        box.performClick();
        backend.until("the unfollow is confirmed", () -> !box.isChecked() && "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
        // The page is destroyed before the list resumes, as when going back to it.
        dc.destroy();
        resume(c);
        // An empty answer hides the list and shows the tv_no_data text instead, as the next
        // asserts check.
        backend.until("the list is empty", () -> a.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        assertEquals("暂无收藏的经纪人", text(a, R.id.tv_no_data));
        assertEquals(View.GONE, list.getVisibility());
        c.destroy();
    }

    @Test
    public void followedCommunitiesShowTheRoleAndPriceEditedAndUnfollowedAfterConfirming() throws Exception {
        // bj1001 is followed with role 1 and price 60000; bj1006 is followed plainly, so it has no
        // role.
        follow("1", "bj1001", "1", "60000");
        follow("1", "bj1006", null, null);
        ActivityController<AttentionCommunityActivity> c = Robolectric.buildActivity(AttentionCommunityActivity.class,
                new Intent(app, AttentionCommunityActivity.class)).setup();
        AttentionCommunityActivity a = c.get();
        ListView list = (ListView) a.findViewById(R.id.listview);
        backend.until("the followed communities arrive", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("华清嘉园", text(row(list, 0), R.id.name));
        // Row 0 is bj1006, followed last and without a role, so its price line is hidden.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_buy_price).getVisibility());
        View wangjing = row(list, 1);
        assertEquals("望京花园东区", text(wangjing, R.id.name));
        assertEquals("朝阳 望京", text(wangjing, R.id.address));
        // Role 1 shows as the buyer's expected price, built from the stored 60000 and its unit.
        assertEquals("【买家】期望价:60000元/平米", text(wangjing, R.id.tv_buy_price));

        // a row opens the community
        shadowOf(list).populateItems();
        // Item 1 is bj1001, the earlier follow.
        shadowOf(list).performItemClick(1);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CommunityDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("bj1001", ((CommunityBean) next.getSerializableExtra("CommunityBean")).getSinaid());

        // edit: the screen opens as the buyer with the price; the seller's purchase price is kept
        list.getChildAt(1).findViewById(R.id.tv_edit).performClick();
        // The edit button on row 1 starts the edit screen for bj1001, and the screen is built from
        // that intent.
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(EditAttentionCommunityActivity.class.getName(), edit.getComponent().getClassName());
        ActivityController<EditAttentionCommunityActivity> ec = Robolectric.buildActivity(EditAttentionCommunityActivity.class, edit).setup();
        EditAttentionCommunityActivity e = ec.get();
        // Runs the main looper's posts due within 300 ms, so the screen has filled from the intent
        // before its fields are read.
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("望京花园东区", text(e, R.id.name));
        assertEquals("60000", text(e, R.id.et_area));
        // Role 1 opens the screen with the buyer option checked.
        assertTrue(((android.widget.RadioButton) e.findViewById(R.id.rb_buyer)).isChecked());
        assertEquals("买入期望 (选填)", text(e, R.id.tv_buy));
        // Switching to seller relabels the price as the purchase price.
        e.findViewById(R.id.rb_seller).performClick();
        assertEquals("买入价", text(e, R.id.tv_unit));
        EditText price = (EditText) e.findViewById(R.id.et_area);
        // Eight digits is refused on the screen with a toast, before any request is sent.
        price.setText("12345678");
        e.findViewById(R.id.tv_confirm_back).performClick();
        assertEquals("价格不能超过7位数", ShadowToast.getTextOfLatestToast());
        // Five digits passes; the screen finishing is the sign that the save succeeded.
        price.setText("52000");
        e.findViewById(R.id.tv_confirm_back).performClick();
        backend.until("the edit is saved", e::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        ec.destroy();
        resume(c);
        // After resume, row 1 shows the seller label with 52000, read back from the server.
        backend.until("the list shows the seller's price", () -> list.getAdapter().getCount() == 2
                && "【卖家】买入价:52000元/平米".equals(text(row(list, 1), R.id.tv_buy_price)));

        // unfollow asks first; 取消 keeps the row, 确定 removes it on the list and on the server
        list.getChildAt(0).findViewById(R.id.tv_cancel).performClick();
        // The first tap on tv_cancel only opens a confirm dialog; cancelling it must leave both
        // rows.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_dialog_cancel).performClick();
        assertEquals(2, list.getAdapter().getCount());
        list.getChildAt(0).findViewById(R.id.tv_cancel).performClick();
        // Confirming removes the row at once; the toast then confirms the server call.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_dialog_ok).performClick();
        assertEquals(1, list.getAdapter().getCount());
        backend.until("the unfollow is confirmed", () -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
        resume(c);
        backend.until("the list read again holds 望京花园东区 only", () -> list.getAdapter().getCount() == 1
                && "望京花园东区".equals(text(row(list, 0), R.id.name)));

        // the question open as the screen is re-created (turned) closes, rather than show empty with dead buttons
        list.getChildAt(0).findViewById(R.id.tv_cancel).performClick();
        // Recreates the activity, as on rotation, while the confirm dialog is open.
        c.recreate();
        ShadowLooper.idleMainLooper();
        // c.get() now returns the new instance; no fragment tagged dialog may survive, and the
        // last dialog must be closed.
        assertTrue(c.get().getSupportFragmentManager().findFragmentByTag("dialog") == null);
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        c.destroy();
    }

    @Test
    public void followedHousesListedAndOpenTheHouse() throws Exception {
        // Nothing is followed before setup, so the house list starts empty.
        ActivityController<AttentionHouseActivity> c = Robolectric.buildActivity(AttentionHouseActivity.class,
                new Intent(app, AttentionHouseActivity.class)).setup();
        AttentionHouseActivity a = c.get();
        backend.until("nothing followed yet", () -> a.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        assertEquals("暂无收藏的房源", text(a, R.id.tv_no_data));

        // The follow is stored while the screen is up; resume then reads the list again.
        follow("0", "h0004", null, null);
        resume(c);
        ListView list = (ListView) a.findViewById(R.id.listview);
        backend.until("the followed house arrives", () -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() == 1);
        View house = row(list, 0);
        // Only the start of the title is pinned.
        assertTrue(text(house, R.id.name).startsWith("方恒"));
        assertEquals("望京 朝阳", text(house, R.id.address));
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(NewHouseDetailActivity.class.getName(), next.getComponent().getClassName());
        // The house bean travels as a serializable extra under houseBean, carrying the followed
        // id.
        assertEquals("h0004", ((HouseBean) next.getSerializableExtra("houseBean")).getId());
        c.destroy();
    }
}
