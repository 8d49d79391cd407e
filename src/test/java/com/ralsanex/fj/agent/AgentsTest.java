/*
 * Checks the agent screens against the local backend the rule provides. These are the community's
 * agent list, the agent page with its communities, comments and call, chat and follow buttons, the
 * evaluation form, and the user's own comment list. Tests build screens from intents, wait with
 * backend.until for asynchronous responses to change the views, and follow the intents those
 * screens queue. Static city, device, user and chat-connection fields are set before each test and
 * cleared after it, because the screens read them. Follows and evaluations sent to the server
 * persist within a test, so the order of steps matters.
 */
package com.ralsanex.fj.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.attention.db.AttentionDbManager;
import com.ralsanex.fj.agent.activity.AgentCommentActivity;
import com.ralsanex.fj.agent.activity.AgentDetailActivity;
import com.ralsanex.fj.agent.activity.AgentEvaluateActivity;
import com.ralsanex.fj.agent.activity.AgentListActivity;
import com.ralsanex.fj.agent.bean.AgentDetailBean;
import com.ralsanex.fj.house.activity.CommunityDetailActivity;
import com.ralsanex.fj.mine.bean.UserBean;
import com.ralsanex.fj.rongCloud.activity.ConversationActivity;
import com.ralsanex.fj.rongCloud.RongConnector;
import com.ralsanex.fj.utils.http.BackendRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AgentsTest {
    /**
     * The rule runs the backend each test talks to. It provides until, used here to wait for a
     * described condition to become true.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    private Application app;

    @Before
    public void cityAndDevice() {
        app = RuntimeEnvironment.getApplication();
        // Screens read the city from these static fields, so they are set before any activity is
        // built.
        AppContext.cityCode = "bj";
        AppContext.cityName = "北京";
        // Gives the shadowed telephony service a fixed device id.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("dev-agents");
    }

    @After
    public void logOut() {
        AppContext.currentUser = null;
        RongConnector.connected = false;
    }

    /**
     * Logging in here only sets the static current user, with nothing but the uid filled in.
     */
    private static void login(String uid) {
        UserBean user = new UserBean();
        user.setUid(uid);
        AppContext.currentUser = user;
    }

    private static TextView text(View root, int id) {
        return (TextView) root.findViewById(id);
    }

    /** The screen's title: the latest text set in the title bar's middle. */
    private static String title(Activity a) {
        ViewGroup middle = (ViewGroup) a.findViewById(R.id.title_middle);
        return ((TextView) middle.getChildAt(middle.getChildCount() - 1)).getText().toString();
    }

    private static TextView text(Activity a, int id) {
        return (TextView) a.findViewById(id);
    }

    /**
     * The serialized bean holds only the id, so the page must fetch everything else. That is why
     * callers wait with loaded before reading it.
     */
    private static ActivityController<AgentDetailActivity> detail(String agentid) {
        // as the house screens do: a bean that carries only the agent id
        AgentDetailBean bean = new AgentDetailBean();
        bean.setAgentid(agentid);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgentDetailActivity.class);
        intent.putExtra("agentBean", bean);
        return Robolectric.buildActivity(AgentDetailActivity.class, intent).setup();
    }

    private void loaded(AgentDetailActivity a, String name) throws Exception {
        // The title changes only after the profile response arrives: for a name X it becomes X
        // followed by 的个人主页.
        backend.until("the agent's page loads", () -> (name + "的个人主页").equals(text(a, R.id.tv_title).getText().toString()));
    }

    @Test
    public void communityAgentListShowsTheAgentsRefreshesAndFollowsAndOpensTheAgent() throws Exception {
        Intent intent = new Intent(app, AgentListActivity.class);
        // sinaid selects the community whose agents are listed. communityName reappears in the
        // title checked below.
        intent.putExtra("sinaid", "bj1003");
        intent.putExtra("communityName", "建外SOHO");
        ActivityController<AgentListActivity> c = Robolectric.buildActivity(AgentListActivity.class, intent).setup();
        AgentListActivity a = c.get();
        ListView list = (ListView) a.findViewById(R.id.listview);
        backend.until("the community's agents arrive", () -> list.getAdapter().getCount() > 0);
        assertEquals("建外SOHO · 优质经纪人", title(a));
        // bj1003 is served by one agent only: 李娜 of 我爱我家
        assertEquals(1, list.getAdapter().getCount());
        // getView with no recycled view builds a fresh row, so the assertions read the adapter's
        // binding without a layout pass.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("李娜", text(row, R.id.tv_agent_name).getText().toString());
        assertEquals("(我爱我家)", text(row, R.id.tv_company_info).getText().toString());
        assertEquals("3年", text(row, R.id.tv_work_time).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.iv_info).getVisibility());

        // a refresh reloads page 1 in place of the rows, not after them
        a.onRefresh();
        // Waits on both the refreshing flag and the count, then sleeps 200 ms and checks again.
        // This catches a refresh that appends page 1 after the old row, which would leave a count
        // of 2.
        backend.until("the refresh comes back", () -> !((com.ralsanex.fj.views.RefreshLayout) a.findViewById(R.id.refresh)).isRefreshing()
                && list.getAdapter().getCount() == 1);
        Thread.sleep(200);
        backend.until("still one row", () -> list.getAdapter().getCount() == 1);

        // follow from the row; the server keeps it: the list read again shows the tick
        CheckBox box = (CheckBox) row.findViewById(R.id.title_checkbox);
        assertFalse(box.isChecked());
        // The click goes through the detached row built earlier. The tick is then read from a
        // freshly built row after a refresh, so it reflects what the server returns, not the
        // clicked check box.
        row.findViewById(R.id.focus_layout_rel).performClick();
        backend.until("the follow is confirmed", () -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        a.onRefresh();
        backend.until("the reloaded row is ticked", () -> ((CheckBox) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.title_checkbox)).isChecked());

        // Item clicks need laid-out children, so the rows are populated first. The started intent
        // is read from the activity's shadow.
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AgentDetailActivity.class.getName(), next.getComponent().getClassName());
        // The list passes a bean for the clicked agent, whose id is expected to be ag02.
        assertEquals("ag02", ((AgentDetailBean) next.getSerializableExtra("agentBean")).getAgentid());
        c.destroy();
    }

    @Test
    public void agentPageShowsProfileCommunitiesAndCommentsAndItsButtonsFollowCallChat() throws Exception {
        ActivityController<AgentDetailActivity> c = detail("ag01");
        AgentDetailActivity a = c.get();
        loaded(a, "张伟");
        assertEquals("来自: 链家-望京店", text(a, R.id.tv_from).getText().toString());
        assertEquals("6年", text(a, R.id.tv_work_time).getText().toString());
        assertEquals("4.8", text(a, R.id.tv_mark).getText().toString());
        assertEquals("98%回复率", text(a, R.id.tv_response).getText().toString());
        assertEquals("9套", text(a, R.id.tv_house_count).getText().toString());
        // district and block a1/b101 are 朝阳 望京 in the data set
        assertEquals("服务: 朝阳-望京", text(a, R.id.tv_service_location).getText().toString());
        GridView grid = (GridView) a.findViewById(R.id.gridview);
        assertEquals(3, grid.getAdapter().getCount());
        // Position 1 is the second community. The grid click below uses the same position and a
        // view built the same way.
        assertEquals("方恒国际中心", text(grid.getAdapter().getView(1, null, grid), R.id.tv_tab).getText().toString());
        ViewGroup comments = (ViewGroup) a.findViewById(R.id.ll_list);
        assertEquals(2, comments.getChildCount());
        assertEquals("看房小王", text(comments.getChildAt(0), R.id.tv_user).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.tv_no_data).getVisibility());

        // a community opens its detail by sinaid
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CommunityDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("bj1002", next.getStringExtra("sinaid"));

        // call: the dialer with the agent's number
        a.findViewById(R.id.tv_call).performClick();
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, next.getAction());
        // The dial intent carries a tel: URI, so the dialer opens with the number filled in rather
        // than placing the call.
        assertEquals("tel:13800000001", next.getDataString());

        // chat: offline a toast, connected the conversation with the agent's IM id
        a.findViewById(R.id.tv_zixun).performClick();
        // With the static flag false, the page shows a toast and queues nothing. Otherwise the
        // next started activity read below would be that intent instead of the conversation.
        assertEquals("正在连接中，请稍后", ShadowToast.getTextOfLatestToast());
        // The page reads this static flag, so setting it makes the same button open the
        // conversation.
        RongConnector.connected = true;
        a.findViewById(R.id.tv_zixun).performClick();
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("im_ag01", next.getStringExtra("targetId"));

        // follow, then a new visit of the page shows it followed
        CheckBox follow = (CheckBox) a.findViewById(R.id.title_checkbox);
        follow.performClick();
        backend.until("the follow is confirmed", () -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // kept in the local database of followed items as well
        AttentionDbManager attentions = AttentionDbManager.getInstance(app);
        // Queried with the same kind number and the agent id, the local database must hold one row
        // after the follow and none after the unfollow.
        assertEquals(1, attentions.queryAttention(2, "ag01").size());
        c.destroy();
        // A new controller builds a new page, so its tick must come from what is loaded again, not
        // from the destroyed page's check box.
        ActivityController<AgentDetailActivity> again = detail("ag01");
        loaded(again.get(), "张伟");
        assertTrue(((CheckBox) again.get().findViewById(R.id.title_checkbox)).isChecked());
        // and unfollowing is kept as well
        ((CheckBox) again.get().findViewById(R.id.title_checkbox)).performClick();
        backend.until("the unfollow is confirmed", () -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(attentions.queryAttention(2, "ag01").isEmpty());
        again.destroy();
        ActivityController<AgentDetailActivity> third = detail("ag01");
        loaded(third.get(), "张伟");
        assertFalse(((CheckBox) third.get().findViewById(R.id.title_checkbox)).isChecked());
        third.destroy();
    }

    @Test
    public void backArrowLeavesTheAgentPageWhenTheProfileDidNotLoad() throws Exception {
        // an agent id the server does not know: the request fails and no profile is set
        ActivityController<AgentDetailActivity> c = detail("ag99");
        AgentDetailActivity a = c.get();
        // The page is expected to show the server's error message as a toast and to leave the
        // profile unset.
        backend.until("the request fails", () -> "经纪人不存在".equals(ShadowToast.getTextOfLatestToast()));
        a.findViewById(R.id.title_left).performClick();
        // The back arrow must finish the page even though no profile was ever set.
        assertTrue("the back arrow leaves the page", a.isFinishing());
        c.destroy();
    }

    @Test
    public void evaluationWithRatingTagsAndTextReachesTheAgentPageAndMyComments() throws Exception {
        login("u1003");
        ActivityController<AgentDetailActivity> dc = detail("ag02");
        AgentDetailActivity detail = dc.get();
        loaded(detail, "李娜");
        // Before the evaluation the page shows one comment for this agent. After the result it
        // must show two.
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.ll_list)).getChildCount());
        detail.findViewById(R.id.tv_go_discuss).performClick();
        // The discuss button starts the form for a result, so the page can react when the form
        // returns OK.
        Intent go = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(AgentEvaluateActivity.class.getName(), go.getComponent().getClassName());
        assertEquals("ag02", go.getStringExtra("agentid"));

        ActivityController<AgentEvaluateActivity> ec = Robolectric.buildActivity(AgentEvaluateActivity.class, go).setup();
        AgentEvaluateActivity eval = ec.get();
        GridView tags = (GridView) eval.findViewById(R.id.gridview);
        // The tag grid gets its adapter only after the tags response, hence the null check before
        // the count.
        backend.until("the tags arrive", () -> tags.getAdapter() != null && tags.getAdapter().getCount() == 5);
        // The status label follows the rating: the starting rating reads 非常好, and four stars read
        // 好 below.
        assertEquals("非常好", text(eval, R.id.tv_status).getText().toString());

        // no stars: refused on the screen
        RatingBar rating = (RatingBar) eval.findViewById(R.id.rating);
        // A zero rating is refused with a toast, and the form stays open.
        rating.setRating(0);
        eval.findViewById(R.id.tv_submit).performClick();
        assertEquals("请为经纪人打分!", ShadowToast.getTextOfLatestToast());
        assertFalse(eval.isFinishing());

        rating.setRating(4);
        assertEquals("好", text(eval, R.id.tv_status).getText().toString());
        // tags 专业靠谱 (1) and 回复及时 (3); 耐心细致 checked and unchecked again
        shadowOf(tags).populateItems();
        ((CheckBox) tags.getChildAt(0).findViewById(R.id.checkbox)).setChecked(true);
        ((CheckBox) tags.getChildAt(1).findViewById(R.id.checkbox)).setChecked(true);
        ((CheckBox) tags.getChildAt(2).findViewById(R.id.checkbox)).setChecked(true);
        ((CheckBox) tags.getChildAt(1).findViewById(R.id.checkbox)).setChecked(false);
        ((TextView) eval.findViewById(R.id.et_content)).setText("国贸的房子很熟，推荐");
        // Only the tags still checked are sent. Checking then unchecking the second leaves rows 0
        // and 2, which the agent page later shows as exactly two tags in that order.
        eval.findViewById(R.id.tv_submit).performClick();
        // The form finishes once the server accepts the evaluation, so finishing serves as the
        // wait condition.
        backend.until("the evaluation is accepted", eval::isFinishing);
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(eval).getResultCode());
        ec.destroy();

        // the agent's page reloads on the result and shows it first
        shadowOf(detail).receiveResult(go, Activity.RESULT_OK, null);
        ViewGroup comments = (ViewGroup) detail.findViewById(R.id.ll_list);
        // The reload after the result is asynchronous, so the wait is on the row count reaching
        // two.
        backend.until("the page shows two comments", () -> comments.getChildCount() == 2);
        View mine = comments.getChildAt(0);
        assertEquals("海淀妈妈", text(mine, R.id.tv_user).getText().toString());
        assertEquals("国贸的房子很熟，推荐", text(mine, R.id.tv_user_discuss).getText().toString());
        assertEquals(4f, ((RatingBar) mine.findViewById(R.id.ratingBar)).getRating(), 0.01);
        ViewGroup tagRow = (ViewGroup) mine.findViewById(R.id.ll_tabs);
        assertEquals(2, tagRow.getChildCount());
        assertEquals("专业靠谱", ((TextView) tagRow.getChildAt(0)).getText().toString());
        assertEquals("回复及时", ((TextView) tagRow.getChildAt(1)).getText().toString());
        dc.destroy();

        // and in my comments (from the mine tab)
        ActivityController<AgentCommentActivity> cc = Robolectric.buildActivity(AgentCommentActivity.class,
                new Intent(app, AgentCommentActivity.class)).setup();
        ListView list = (ListView) cc.get().findViewById(R.id.listview);
        backend.until("my comments arrive", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("经纪人点评(2)", title(cc.get()));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("李娜", text(row, R.id.name).getText().toString());
        assertEquals("国贸的房子很熟，推荐", text(row, R.id.description).getText().toString());
        // No agent has answered this comment, so its reply line is hidden.
        assertEquals(View.GONE, row.findViewById(R.id.reply).getVisibility());
        cc.destroy();
    }

    @Test
    public void myCommentsPageOnAndStopAtTheEnd() throws Exception {
        // u1001 wrote two in the data set; three more through the evaluation screen's request make five + two pages
        login("u1001");
        // Four evaluations are sent one at a time, each awaited before the next. With the two
        // already stored the total is six, shown as a first page of five and a second page of one.
        // The ag02 evaluation is sent last, so it is expected at the top.
        for (String agent : new String[]{"ag03", "ag04", "ag01", "ag02"}) {
            final boolean[] done = {false};
            // Calls the evaluation request directly through the API client, without the form. The
            // subscriber only flags completion, and the loop waits on that flag, so the
            // submissions are stored in this order.
            com.ralsanex.fj.utils.http.ApiClient.getInstance(app).submitAgentEvaluation(new rx.Subscriber<java.util.List<cn.com.quademex.base.BaseBean>>() {
                public void onCompleted() { done[0] = true; }
                public void onError(Throwable e) { throw new AssertionError(e); }
                public void onNext(java.util.List<cn.com.quademex.base.BaseBean> o) { }
            }, "u1001", agent, "bj", "5", "", "好评 " + agent);
            backend.until("evaluation stored", () -> done[0]);
        }
        ActivityController<AgentCommentActivity> cc = Robolectric.buildActivity(AgentCommentActivity.class,
                new Intent(app, AgentCommentActivity.class)).setup();
        AgentCommentActivity a = cc.get();
        ListView list = (ListView) a.findViewById(R.id.listview);
        backend.until("page 1", () -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
        assertEquals("经纪人点评(6)", title(a));
        // the latest written first
        assertEquals("好评 ag02", text(list.getAdapter().getView(0, null, list), R.id.description).getText().toString());
        // Asks for the next page and appends it. The count going from 5 to 6 shows page 2 holds
        // one comment.
        a.onLoadMore();
        backend.until("page 2 is added", () -> list.getAdapter().getCount() == 6);
        // the one 张伟 answered shows his reply
        String reply = null;
        // Scans all six rows for the one comment that carries an agent reply. If it is missing,
        // reply stays null and the assertion fails.
        for (int i = 0; i < 6; i++) {
            View row = list.getAdapter().getView(i, null, list);
            if ("带看很耐心，讲得很清楚。".equals(text(row, R.id.description).getText().toString())) reply = text(row, R.id.reply).getText().toString();
        }
        assertEquals("[经纪人回复]谢谢认可！", reply);
        // all six are shown: scrolling to the end asks for nothing more
        com.ralsanex.fj.views.RefreshLayout refresh = (com.ralsanex.fj.views.RefreshLayout) a.findViewById(R.id.refresh);
        // Waits for the loading flag to clear first, so the page-2 request still in flight is not
        // mistaken for a new one.
        backend.until("the page-2 request is over", () -> !refresh.isLoading());
        // Selecting the last row scrolls to the end. With all six loaded, reaching the end must
        // not start another load.
        list.setSelection(5);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(5, list.getLastVisiblePosition());
        assertFalse("no further page is asked for", refresh.isLoading());
        cc.destroy();
    }
}
