/*
 * Covers a signed-in user's own forum lists and messages: the topics and replies screen reached
 * from the mine tab, and the circle-message count on the message tab with the message list it
 * opens. The @Before fixes the device id and signs one user in, so every request in both tests is
 * made as that user. Each test starts on MainActivity, reads the intent it records, then builds
 * the next activity from that intent, waiting on backend.until for each list to load before
 * reading rows through rows().
 */
package com.ralsanex.fj.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.MainActivity;
import com.ralsanex.fj.R;
import com.ralsanex.fj.mine.activity.MineHouseFriendActivity;
import com.ralsanex.fj.mine.activity.MineMessageActivity;
import com.ralsanex.fj.mine.activity.PostDetailActivity;
import com.ralsanex.fj.mine.activity.ReplyDetailActivity;
import com.ralsanex.fj.mine.bean.TopicBaseBean;
import com.ralsanex.fj.mine.fragment.MyFragment;
import com.ralsanex.fj.rongCloud.fragment.ConversationListFragment;
import com.ralsanex.fj.utils.http.BackendRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MyForumTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void user() {
        // Fixed so any request that sends the device id sends the same one each run.
        shadowOf((android.telephony.TelephonyManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.TELEPHONY_SERVICE)).setDeviceId("860012345678901");
        // The lists below are this user's: two topics, two replied topics and three unread
        // messages.
        Forum.signIn("u1001", "看房小王");
    }

    private static ListAdapter rows(ListView list) {
        ListAdapter a = list.getAdapter();
        // Lists with header views wrap their adapter in HeaderViewListAdapter; unwrapping makes
        // getCount and getView count data rows only, with or without headers.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    @Test
    public void myTopicsAndMyRepliesEachOpeningWhereTheyBelong() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((RadioGroup) main.get().findViewById(R.id.main_tabs)).check(R.id.tab_mine);
        ShadowLooper.idleMainLooper();
        View tab = null;
        // The last MyFragment found wins; findViewById below throws NullPointerException if none
        // is attached.
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) if (f instanceof MyFragment) tab = f.getView();
        tab.findViewById(R.id.linear_mine_housefriend).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(MineHouseFriendActivity.class.getName(), intent.getComponent().getClassName());
        main.destroy();

        // Built from the recorded intent, since a started activity is only recorded.
        ActivityController<MineHouseFriendActivity> c = Robolectric.buildActivity(MineHouseFriendActivity.class, intent).setup();
        MineHouseFriendActivity mine = c.get();
        // Idles so the screen's first request has started before the wait.
        ShadowLooper.idleMainLooper();
        final ListView themes = (ListView) mine.findViewById(R.id.theme_listview);
        // The adapter may still be unset; checking it first keeps the condition from throwing.
        backend.until("my topics", () -> themes.getAdapter() != null && rows(themes).getCount() > 0);
        assertEquals(2, rows(themes).getCount());
        View row = rows(themes).getView(0, null, themes);
        assertEquals("公积金贷款流程整理", Forum.text(row, R.id.item_theme_title));
        // The topic's group is shown as 买房综合, the same title its group screen gets from the forum
        // tab.
        assertEquals("买房综合", Forum.text(row, R.id.item_theme_type));
        shadowOf(themes).populateItems();
        // Position 1 is expected to open t001, handed over whole as the serialized topicBaseBean.
        shadowOf(themes).performItemClick(1);
        Intent topic = shadowOf(mine).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("t001", ((TopicBaseBean) topic.getSerializableExtra("topicBaseBean")).getTopicid());

        // Switches to the replies list; idling lets its request start.
        mine.findViewById(R.id.rb_reply).performClick();
        ShadowLooper.idleMainLooper();
        final ListView replies = (ListView) mine.findViewById(R.id.reply_listview);
        backend.until("my replies", () -> replies.getAdapter() != null && rows(replies).getCount() > 0);
        // grouped by topic, the latest first: 老房翻新 (a floor of mine), then 望京首套房 (an answer in a floor)
        assertEquals(2, rows(replies).getCount());
        View floor = rows(replies).getView(0, null, replies);
        assertEquals("老房翻新预算多少合适", Forum.text(floor, R.id.item_reply_title));
        // Each row lists the user's lines in that topic inside item_reply_layout; the first child
        // is one such line, prefixed 回复:.
        TextView line = (TextView) ((android.view.ViewGroup) floor.findViewById(R.id.item_reply_layout)).getChildAt(0);
        assertEquals("回复:我家也是60平，简单翻新花了15万。", line.getText().toString());
        line.performClick();
        // A line of the user's own floor opens the reply detail for that floor, r004.
        Intent reply = shadowOf(mine).getNextStartedActivity();
        assertEquals(ReplyDetailActivity.class.getName(), reply.getComponent().getClassName());
        assertEquals("r004", reply.getStringExtra("replyid"));
        View answer = rows(replies).getView(1, null, replies);
        ((android.view.ViewGroup) answer.findViewById(R.id.item_reply_layout)).getChildAt(0).performClick();
        // An answer inside another floor opens that floor, r001 of t001, not the answer itself.
        reply = shadowOf(mine).getNextStartedActivity();
        assertEquals("t001", reply.getStringExtra("topicid"));
        assertEquals("r001", reply.getStringExtra("replyid"));
        // The row's topic part opens the topic, not a floor.
        answer.findViewById(R.id.item_reply_rel).performClick();
        assertEquals("t001", ((TopicBaseBean) shadowOf(mine).getNextStartedActivity().getSerializableExtra("topicBaseBean")).getTopicid());
        c.destroy();
    }

    @Test
    public void repliesToMeAreCountedThenListedAndReadOnce() throws Exception {
        // the main screen's message tab
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((android.widget.RadioGroup) main.get().findViewById(R.id.main_tabs)).check(R.id.tab_message);
        // Same effect as ShadowLooper.idleMainLooper: runs the posted tab switch.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View found = null;
        for (android.support.v4.app.Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof ConversationListFragment) found = f.getView();
        }
        final View view = found;
        // The count arrives by request; tv_new_msg turns visible only once it is known.
        backend.until("the new-message count", () -> view.findViewById(R.id.tv_new_msg).getVisibility() == View.VISIBLE);
        assertEquals("3", Forum.text(view, R.id.tv_new_msg));
        assertEquals("你有未读的圈子消息", Forum.text(view, R.id.tv_tips));
        View badge = main.get().findViewById(R.id.tv_unread_count);
        // The message tab's badge carries the same count, 3.
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", ((android.widget.TextView) badge).getText().toString());
        view.findViewById(R.id.layout_circle_msg).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(MineMessageActivity.class.getName(), intent.getComponent().getClassName());
        // The count is handed over as an int extra; 0 is only the default for a missing extra.
        assertEquals(3, intent.getIntExtra("circleMsgCount", 0));
        // read: the tab's badge goes
        assertEquals(View.GONE, badge.getVisibility());
        main.destroy();

        ActivityController<MineMessageActivity> c = Robolectric.buildActivity(MineMessageActivity.class, intent).setup();
        final ListView list = (ListView) c.get().findViewById(R.id.listview);
        // Exactly 3, one row per unread message counted above.
        backend.until("the messages", () -> rows(list).getCount() == 3);
        View first = rows(list).getView(0, null, list);
        assertEquals("公积金贷款流程整理", Forum.text(first, R.id.tv_original_post));
        // Each row shows the time, the replier's nickname and the text on one line.
        assertEquals("2025-09-19 07:45 海淀妈妈：收藏了，非常实用。", Forum.text(first, R.id.tv_reply));
        first.findViewById(R.id.tv_original_post).performClick();
        Intent topic = shadowOf(c.get()).getNextStartedActivity();
        TopicBaseBean bean = (TopicBaseBean) topic.getSerializableExtra("topicBaseBean");
        assertEquals("t004", bean.getTopicid());
        // The topic opened is this user's own t004, the one replied to.
        assertEquals("u1001", bean.getUid());
        c.destroy();

        // shown once: the count is gone next time
        assertTrue(Forum.post("bbs/havenewmsg", "citycode", "bj", "uid", "u1001").contains("\"count\":0"));
    }
}
