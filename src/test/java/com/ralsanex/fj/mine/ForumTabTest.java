/*
 * Drives the forum tab of the main screen under Robolectric, checking the city's first page of
 * topics, paging, sorting, the group tiles, and the way from a tile into a group and on to
 * posting. Each test builds MainActivity, switches the tab radio group and idles the main looper
 * so the tab's fragment is attached, then finds the FangyouFragment and its list. Loaded data
 * arrives later, so every check of it first waits on backend.until with a condition over the
 * adapter. The @Before resets the static AppContext city and user, so each test starts in the same
 * city with nobody signed in.
 */
package com.ralsanex.fj.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.MainActivity;
import com.ralsanex.fj.R;
import com.ralsanex.fj.mine.activity.BuyHouseComplexActivity;
import com.ralsanex.fj.mine.activity.PostDetailActivity;
import com.ralsanex.fj.mine.activity.SendPostActivity;
import com.ralsanex.fj.mine.activity.AuthLoginActivity;
import com.ralsanex.fj.mine.adapter.HouseFriendAdapter;
import com.ralsanex.fj.mine.bean.BbsConfigBean;
import com.ralsanex.fj.mine.bean.TopicBaseBean;
import com.ralsanex.fj.mine.fragment.FangyouFragment;
import com.ralsanex.fj.utils.http.BackendRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ForumTabTest {
    /**
     * Supplies the server side the tests post to and read from; its until call is the only wait
     * this class uses before asserting on loaded data.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void city() {
        // The counts, pages and titles asserted below are all for this city code.
        AppContext.cityCode = "bj";
        AppContext.cityName = "北京";
        // Signed out, which the second test relies on: the post button must ask for sign-in first.
        AppContext.currentUser = null;
    }

    /**
     * setup() runs the activity through create, start and resume before the tab is switched.
     */
    private static ActivityController<MainActivity> forumTab() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((RadioGroup) main.get().findViewById(R.id.main_tabs)).check(R.id.tab_forum);
        // Without idling, the fragment transaction posted by the tab switch has not run, and
        // forum(...) would find no FangyouFragment.
        ShadowLooper.idleMainLooper();
        return main;
    }

    private static Fragment forum(MainActivity main) {
        // Finds the tab by type rather than by tag or index, and the AssertionError turns a
        // missing tab into a clear failure instead of a NullPointerException later.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof FangyouFragment) return f;
        throw new AssertionError("no forum tab");
    }

    private static List<TopicBaseBean> topics(ListView list) {
        // Until the list has its header wrapper, an empty list is returned so the until conditions
        // can poll without throwing.
        if (!(list.getAdapter() instanceof HeaderViewListAdapter)) return java.util.Collections.emptyList();
        return ((HouseFriendAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter()).getData();
    }

    /** The list reports its last row in view, as after a fling to the end. */
    static void scrollToEnd(ListView list) {
        ((android.widget.AbsListView.OnScrollListener) list).onScroll(list, 1, list.getCount() - 1, list.getCount());
    }

    @Test
    public void topicsOfTheCityNewestFirstWithTodaysCountsMorePagesAndOtherSorts() throws Exception {
        // 17 topics posted today in 买房经验: with the 4 of 北京, one page of 20 and one more
        for (int i = 1; i <= 17; i++) {
            // groups 1 is the 买房经验 group, so its tile's today count reaches 17 while 装修交流 stays at
            // 0; this uid is also the author whose nickname the first row shows.
            Forum.post("bbs/addtopic", "citycode", "bj", "uid", "u1002", "groups", "1", "title", "今日话题" + i, "content", "内容" + i);
        }
        ActivityController<MainActivity> main = forumTab();
        Fragment forum = forum(main.get());
        final ListView list = (ListView) forum.getView().findViewById(R.id.listview);
        // The wait ends as soon as any topic is loaded; the exact 20 asserted next holds because
        // one page is capped at 20.
        backend.until("the first page", () -> topics(list).size() > 0);
        assertEquals(20, topics(list).size());
        String first = topics(list).get(0).getTitle();
        // The title is passed as the message so a failure shows what came first instead.
        assertTrue(first, first.startsWith("今日话题"));
        // the tiles: the groups of bbs/bbsconfig with today's topics of each
        assertEquals("买房经验", Forum.text(list, R.id.buy_house_total_tv));
        assertEquals("今日:17", Forum.text(list, R.id.buy_house_tv));
        assertEquals("装修交流", Forum.text(list, R.id.house_price_tv));
        assertEquals("今日:0", Forum.text(list, R.id.price_tv));
        // the row shows the title, the author and the group
        android.view.View row = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(0, null, list);
        // getView on the wrapped adapter counts topics only, so position 0 is the first topic, not
        // a header.
        assertEquals(first, Forum.text(row, R.id.item_friend_title));
        assertEquals("北漂老李", Forum.text(row, R.id.item_reply_name));

        // scrolling to the end asks for page 2: the oldest topic of 北京
        scrollToEnd(list);
        // Exactly 21 means page 2 was appended to page 1, not put in its place.
        backend.until("the second page", () -> topics(list).size() == 21);
        // Index 20 is the single topic of page 2.
        assertEquals("望京首套房砍价经验", topics(list).get(20).getTitle());

        // the sort selector: 最多回复 puts the topic with most replies first
        list.findViewById(R.id.header_order_tv).performClick();
        // The sort choices open in a popup whose list Forum.popupList finds by id; three entries,
        // one per sort.
        ListView sorts = (ListView) Forum.popupList(R.id.listview_recordtype);
        assertEquals(3, sorts.getAdapter().getCount());
        // populateItems lays out the rows so performItemClick can address them; position 2 is the
        // third sort.
        shadowOf(sorts).populateItems();
        shadowOf(sorts).performItemClick(2);
        assertEquals("最多回复", Forum.text(list, R.id.header_order_tv));
        backend.until("the list in reply order", () -> "望京首套房砍价经验".equals(topics(list).get(0).getTitle()));
        // The reload after a sort change starts paging again: one page of 20, not 21.
        assertEquals(20, topics(list).size());

        // a row opens the topic
        shadowOf(list).populateItems();
        // The ListView's positions include its header, so position 1 opens the first topic of the
        // reply order, t001.
        shadowOf(list).performItemClick(1);
        Intent detail = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("t001", ((TopicBaseBean) detail.getSerializableExtra("topicBaseBean")).getTopicid());
        main.destroy();
    }

    @Test
    public void aGroupTileListsThatGroupAndItsPostButtonAsksForSignInFirst() throws Exception {
        ActivityController<MainActivity> main = forumTab();
        final ListView list = (ListView) forum(main.get()).getView().findViewById(R.id.listview);
        backend.until("the topics", () -> topics(list).size() > 0);
        // The asserts expect this tile to pass the position as the string "4" and the whole config
        // with its four groups.
        list.findViewById(R.id.suggest_layout).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals("4", intent.getStringExtra("position"));
        assertEquals(4, ((BbsConfigBean) intent.getSerializableExtra("bbsConfigBean")).getHeader().size());
        // The 买房经验 tile opens the group screen titled 买房综合.
        list.findViewById(R.id.buy_house_layout).performClick();
        intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(BuyHouseComplexActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("买房综合", intent.getStringExtra("title"));
        main.destroy();

        // Robolectric only records started activities, so the group screen is built from the
        // recorded intent.
        ActivityController<BuyHouseComplexActivity> group = Robolectric.buildActivity(BuyHouseComplexActivity.class, intent).setup();
        final ListView groupList = (ListView) group.get().findViewById(R.id.listview);
        backend.until("the group's topics", () -> topics(groupList).size() > 0);
        // only 买房经验 (group 1) of 北京, newest first, each row with its reply count
        assertEquals(2, topics(groupList).size());
        assertEquals("公积金贷款流程整理", topics(groupList).get(0).getTitle());
        assertEquals("买房经验", Forum.text(groupList, R.id.buy_house_total_tv));
        assertEquals("看房、砍价、过户的经验", Forum.text(groupList, R.id.header_prife));
        // getView position 1 is the second topic, whose reply count 3 is shown in item_reply_type.
        android.view.View row = ((HeaderViewListAdapter) groupList.getAdapter()).getWrappedAdapter().getView(1, null, groupList);
        assertEquals("3", Forum.text(row, R.id.item_reply_type));

        // 发帖 signed out: sign-in first, for a result; signed in afterwards: the post screen for the group
        group.get().getTitleRight1Text().performClick();
        // Signed out, the post button starts sign-in for a result instead of the post screen.
        Intent login = shadowOf(group.get()).getNextStartedActivityForResult().intent;
        assertEquals(AuthLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("login", login.getStringExtra("from"));
        Forum.signIn("u1002", "北漂老李");
        // Handing back RESULT_OK with the same intent matches the pending request; only after this
        // does the post screen start, with groups "1" for this group.
        shadowOf(group.get()).receiveResult(login, android.app.Activity.RESULT_OK, new Intent());
        Intent send = shadowOf(group.get()).getNextStartedActivity();
        assertEquals(SendPostActivity.class.getName(), send.getComponent().getClassName());
        assertEquals("1", send.getStringExtra("groups"));
        group.destroy();
    }
}
