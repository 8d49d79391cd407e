/*
 * Drives the chat screens through Robolectric against the test backend; each test starts from
 * Im.reset, and every activity built through Im.open is destroyed after it. The helpers find the
 * conversation's ListView, read a message's text from either a text or an information-notification
 * content, type into the kit's input bar and look up a row by its exact text. The tests cover
 * three cases: an agent chat that opens only once the connection exists, a sent text that waits on
 * the server's check and carries city and contact extras, and a chat link that arrives before any
 * city and is held until the main screen connects.
 */
package com.ralsanex.fj.rongCloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.MainActivity;
import com.ralsanex.fj.R;
import com.ralsanex.fj.WelcomeActivity;
import com.ralsanex.fj.agent.activity.AgentDetailActivity;
import com.ralsanex.fj.agent.bean.AgentDetailBean;
import com.ralsanex.fj.rongCloud.activity.ConversationActivity;
import com.ralsanex.fj.utils.http.BackendRule;

import io.rong.imlib.model.Message;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConversationTest {
    /**
     * The only message an agent chat shows when it opens; the first test compares the first row
     * with it exactly.
     */
    private static final String GREETING = "为你全程解答：购房资格、选房看房、贷款缴税、政策等问题";

    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void setUp() throws Exception {
        // Clears the connection flag, the pending link target, the unread count and the
        // singletons, and sets Beijing, so no static state from an earlier test reaches this one;
        // it must run before any activity is built.
        Im.reset();
    }

    @After
    public void tearDown() {
        // Destroys newest first every activity opened here, even when the test failed, so the next
        // test starts with none alive.
        Im.closeAll();
    }

    private static ListView messages(ConversationActivity activity) {
        // Searches depth-first from the conversation fragment's container and returns the first
        // ListView, or null when none is laid out yet.
        return Im.list(activity.findViewById(R.id.frm_conversation));
    }

    private static String text(Message message) {
        // Any content other than a text or an information notification gives null, which find
        // never matches because it calls text.equals on the searched string.
        return message.getContent() instanceof TextMessage ? ((TextMessage) message.getContent()).getContent()
                : message.getContent() instanceof InformationNotificationMessage
                ? ((InformationNotificationMessage) message.getContent()).getMessage() : null;
    }

    /** The kit's input bar under the conversation: the text is typed and sent. */
    private static void type(ConversationActivity activity, String text) {
        // Relies on layout: the list's parent holds the input bar as its second child, and the bar
        // holds the edit field first and the send button second; a layout change breaks these
        // casts.
        ViewGroup bar = (ViewGroup) ((ViewGroup) messages(activity).getParent()).getChildAt(1);
        ((EditText) bar.getChildAt(0)).setText(text);
        ((Button) bar.getChildAt(1)).performClick();
    }

    private static Message find(ListView list, String text) {
        // The adapter is read afresh on every call, so the waiting loops below see rows added
        // since the last check; the first exact match wins.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Message message = (Message) list.getAdapter().getItem(i);
            if (text.equals(text(message))) {
                return message;
            }
        }
        return null;
    }

    @Test
    public void agentChatOpensAfterTheConnectionWithItsGreetingAndLeavingUnwrittenDropsIt() throws Exception {
        // Set before the detail screen loads; Im.connect later sets the same id again.
        Im.setDeviceId(Im.DEVICE);
        AgentDetailBean bean = new AgentDetailBean();
        bean.setAgentid("ag01");
        ActivityController<AgentDetailActivity> detail = Im.open(AgentDetailActivity.class,
                new Intent(Im.app(), AgentDetailActivity.class).putExtra("agentBean", bean));
        TextView name = (TextView) detail.get().findViewById(R.id.tv_agent_name);
        backend.until("the agent loads", () -> "张伟".equals(name.getText().toString()));

        // Before any connection the consult button only shows the connecting toast and starts no
        // screen.
        detail.get().findViewById(R.id.tv_zixun).performClick();
        assertEquals("正在连接中，请稍后", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail.get()).getNextStartedActivity());

        // Once Im.connect has seen the connected flag, the same button starts the conversation
        // screen.
        Im.connect(backend);
        detail.get().findViewById(R.id.tv_zixun).performClick();
        Intent open = shadowOf(detail.get()).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<ConversationActivity> chat = Im.open(ConversationActivity.class, open);
        assertEquals("张伟 - 链家", Im.title(chat.get()));
        ListView list = messages(chat.get());
        // Waits until the list holds exactly one row, the greeting.
        backend.until("the greeting shows", () -> list.getAdapter().getCount() == 1);
        assertEquals(GREETING, text((Message) list.getAdapter().getItem(0)));

        // left without a word: the conversation holding only the greeting is dropped
        chat.get().finish();
        // Runs what finishing posted to the main looper before the client's conversation list is
        // read.
        ShadowLooper.idleMainLooper();
        assertTrue(Im.client().getConversationList().isEmpty());
    }

    @Test
    public void aTextIsSentOnlyAfterTheServerAcceptsItAndABannedOneIsHeldBack() throws Exception {
        // The conversation is started from this main activity, so the test reads it back as that
        // activity's next started screen.
        MainActivity main = Im.connect(backend);
        // as the followed agents' chat button starts it
        ImConversationManager.startConversationWithInfo(main, "im_ag02", "李娜", "https://img.fj.example/a/ag02.jpg",
                "我爱我家", "13800000002", null);
        ActivityController<ConversationActivity> chat = Im.open(ConversationActivity.class,
                shadowOf(main).getNextStartedActivity());
        assertEquals("李娜 - 我爱我家", Im.title(chat.get()));
        ListView list = messages(chat.get());

        type(chat.get(), "请问周末可以看房吗");
        // held until the server's check comes back
        assertNull(find(list, "请问周末可以看房吗"));
        backend.until("the accepted text is sent", () -> find(list, "请问周末可以看房吗") != null);
        Message sent = find(list, "请问周末可以看房吗");
        assertEquals(Message.MessageDirection.SEND, sent.getMessageDirection());
        // The accepted text carries a JSON extra holding the city code from Im.reset and the name
        // and phone passed to startConversationWithInfo.
        JSONObject extra = JSONObject.parseObject(((TextMessage) sent.getContent()).getExtra());
        assertEquals("bj", extra.getString("citycode"));
        assertEquals("android", extra.getString("fromtype"));
        assertEquals("李娜", extra.getString("name"));
        assertEquals("13800000002", extra.getString("phone"));

        type(chat.get(), "加我微信详聊");
        // The refused text never reaches the list, so the two rows are the first, accepted text
        // and the refusal notice.
        backend.until("the refusal shows", () -> find(list, "内容不合法，审核不通过") != null);
        assertNull(find(list, "加我微信详聊"));
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void aChatLinkOpenedBeforeAnyCityWaitsForTheStartAndOpensOnceConnected() throws Exception {
        // With no city set, the link counts as coming before the program chose one: the
        // conversation screen finishes at once and starts the welcome screen.
        AppContext.cityCode = null;
        AppContext.cityName = null;
        Uri link = Uri.parse("rong://" + Im.app().getPackageName() + "/conversation/private?targetId=im_ag03&title=王强");
        ActivityController<ConversationActivity> early = Im.open(ConversationActivity.class, new Intent(Intent.ACTION_VIEW, link));
        assertTrue(early.get().isFinishing());
        assertEquals(WelcomeActivity.class.getName(), shadowOf(early.get()).getNextStartedActivity().getComponent().getClassName());

        // the program starts, a city is chosen, the main screen connects
        AppContext.cityCode = "bj";
        AppContext.cityName = "北京";
        // Connecting uses up the pending target: the main screen starts the conversation for it
        // and pendingTargetId is cleared, so the link opens only once.
        MainActivity main = Im.connect(backend);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("im_ag03", open.getStringExtra("targetId"));
        assertNull(ImConversationManager.pendingTargetId);
        ActivityController<ConversationActivity> chat = Im.open(ConversationActivity.class, open);
        assertEquals("王强", Im.title(chat.get()));
        type(chat.get(), "你好");
        backend.until("the text is sent to the linked agent", () -> find(messages(chat.get()), "你好") != null);
        // The client's first conversation is with the linked target, which shows the text went to
        // it.
        assertEquals("im_ag03", Im.client().getConversationList().get(0).getTargetId());
    }
}
