/*
 * Follows the chat connection from app start. Im.setDeviceId decides whether token requests
 * succeed, and MainActivity connects through RongConnector and saves an ImTokenBean under the
 * "ImTokenBean" preference. ImConversationManager.unreadCount drives both the main tab badge and
 * the title-bar badge of other screens. The tests check unread counting and clearing, and the
 * notification and deep link raised for a message received while the launcher is on top. They also
 * check the retry countdown ConversationListActivity shows when the saved token is refused and the
 * new token request fails.
 */
package com.ralsanex.fj.rongCloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.quademex.utils.PreferenceUtils;

import com.ralsanex.fj.MainActivity;
import com.ralsanex.fj.R;
import com.ralsanex.fj.home.activity.BuyHouseNewsActivity;
import com.ralsanex.fj.rongCloud.activity.ConversationActivity;
import com.ralsanex.fj.rongCloud.activity.ConversationListActivity;
import com.ralsanex.fj.rongCloud.bean.ImTokenBean;
import com.ralsanex.fj.utils.http.BackendRule;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ConnectTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void setUp() throws Exception {
        Im.reset();
    }

    @After
    public void tearDown() {
        Im.closeAll();
    }

    private static ImTokenBean savedToken() {
        // The last test writes a stale token under this same key, so this reads whatever the most
        // recent connection saved.
        return (ImTokenBean) PreferenceUtils.getSerializable(Im.app(), "ImTokenBean");
    }

    @Test
    public void mainScreenConnectsAndUnreadMessagesReachTheBadgeAndTheChatList() throws Exception {
        Im.setDeviceId(Im.DEVICE);
        ActivityController<MainActivity> main = Im.open(MainActivity.class, null);
        // RongConnector.connected is static and set once the connection completes. The test then
        // expects RongConnector.userId to equal the saved token string.
        backend.until("the main screen connects the chat", () -> RongConnector.connected);
        TextView tabBadge = (TextView) main.get().findViewById(R.id.tv_unread_count);
        assertTrue(savedToken().getToken().startsWith("imtk_"));
        assertEquals(savedToken().getToken(), RongConnector.userId);

        ActivityController<BuyHouseNewsActivity> news = Im.open(BuyHouseNewsActivity.class, null);
        // the badge in the title bar
        TextView badge = (TextView) news.get().titleRight1.getChildAt(0);
        assertEquals(View.GONE, badge.getVisibility());
        ActivityController<ConversationListActivity> chats = Im.open(ConversationListActivity.class, null);
        // tv_imLogin shows the connection state and is gone once connected.
        assertEquals(View.GONE, chats.get().findViewById(R.id.tv_imLogin).getVisibility());
        ListView list = Im.list(chats.get().findViewById(R.id.frm_conversationList));
        assertEquals(0, list.getAdapter().getCount());

        TextMessage hello = TextMessage.obtain("你好，望京的房子还在看吗");
        hello.setUserInfo(new UserInfo("im_ag01", "张伟", Uri.parse("https://img.fj.example/a/ag01.jpg")));
        // A message with user info counts as one unread. Both badges show "1", and the list row is
        // named after the sender with "(1)" appended.
        Im.client().receiveMessage(Conversation.ConversationType.PRIVATE, "im_ag01", hello);
        ShadowLooper.idleMainLooper();
        assertEquals(1, ImConversationManager.unreadCount);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
        assertEquals(View.VISIBLE, tabBadge.getVisibility());
        assertEquals("1", tabBadge.getText().toString());
        assertEquals("张伟 (1)\n你好，望京的房子还在看吗", list.getAdapter().getItem(0));

        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(0);
        Intent open = shadowOf(chats.get()).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<ConversationActivity> chat = Im.open(ConversationActivity.class, open);
        assertEquals("张伟", Im.title(chat.get()));
        ListView messages = Im.list(chat.get().findViewById(R.id.frm_conversation));
        assertEquals(1, messages.getAdapter().getCount());
        // Idling after the conversation opens runs the read-clearing callbacks. The count drops to
        // 0, both badges hide, and the list row loses its count.
        ShadowLooper.idleMainLooper();
        // reading the conversation clears the badge
        assertEquals(0, ImConversationManager.unreadCount);
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals(View.GONE, tabBadge.getVisibility());
        assertEquals("张伟\n你好，望京的房子还在看吗", list.getAdapter().getItem(0));
    }

    @Test
    public void aMessageInTheBackgroundIsNotifiedAndItsLinkOpensTheConversationOnceConnected() throws Exception {
        Im.connect(backend);
        // With the launcher on top, the app counts as in the background, so receipt raises a
        // notification.
        Im.topActivity(new ComponentName("com.android.launcher", "Launcher"));
        TextMessage hello = TextMessage.obtain("周末可以看房");
        hello.setUserInfo(new UserInfo("im_ag02", "李娜", Uri.parse("https://img.fj.example/a/ag02.jpg")));
        Im.client().receiveMessage(Conversation.ConversationType.PRIVATE, "im_ag02", hello);
        ShadowLooper.idleMainLooper();

        Notification shown = shadowOf((NotificationManager) Im.app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        Intent link = shadowOf(shown.contentIntent).getSavedIntent();
        // The link carries the target id and the sender's name percent-encoded as UTF-8.
        // resolveActivity confirms MainActivity is registered for it.
        assertEquals("esf://com.ralsanex.fj/main?imTargetId=im_ag02&imTitle=%E6%9D%8E%E5%A8%9C", link.getDataString());
        assertEquals(MainActivity.class.getName(), Im.app().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        ActivityController<MainActivity> main = Im.open(MainActivity.class, link);
        // The conversation starts only after MainActivity connects. peekNextStartedActivity leaves
        // the intent in place for getNextStartedActivity to read.
        backend.until("the conversation opens", () -> shadowOf(main.get()).peekNextStartedActivity() != null);
        Intent chat = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("im_ag02", chat.getStringExtra("targetId"));
        assertEquals("李娜", chat.getStringExtra("title"));
    }

    @Test
    public void aMessageWithoutSenderInfoInTheBackgroundIsNotifiedUnderItsTargetId() throws Exception {
        Im.connect(backend);
        Im.topActivity(new ComponentName("com.android.launcher", "Launcher"));
        // no user info attached, as a system message or a sender that attached none
        Im.client().receiveMessage(Conversation.ConversationType.PRIVATE, "im_ag03", TextMessage.obtain("房子已售出"));
        ShadowLooper.idleMainLooper();

        Notification shown = shadowOf((NotificationManager) Im.app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertNotNull(shown);
        assertEquals("im_ag03", shadowOf(shown).getContentTitle().toString());
        assertEquals("esf://com.ralsanex.fj/main?imTargetId=im_ag03&imTitle=im_ag03",
                shadowOf(shown.contentIntent).getSavedIntent().getDataString());
    }

    @Test
    public void aRefusedTokenAndAFailedRequestCountDownAndRetryUntilConnected() throws Exception {
        // A null device id makes the token request fail.
        Im.setDeviceId(null);
        ImTokenBean stale = new ImTokenBean();
        stale.setToken("expired token");
        stale.setSname("网友");
        stale.setIm_photo("");
        PreferenceUtils.putSerializable(Im.app(), "ImTokenBean", stale);
        ActivityController<ConversationListActivity> chats = Im.open(ConversationListActivity.class, null);
        TextView state = (TextView) chats.get().findViewById(R.id.tv_imLogin);
        // Before any connection attempt, the chat list shows its state line.
        assertEquals(View.VISIBLE, state.getVisibility());

        // the saved token is tried first and refused
        ActivityController<MainActivity> main = Im.open(MainActivity.class, null);
        ShadowLooper.idleMainLooper();
        // A refused token starts a countdown message. The regex accepts any number of seconds
        // before the retry.
        assertTrue(state.getText().toString(), state.getText().toString().matches("IM登录失败,\\d+秒后重试"));
        // ten seconds later a new token is asked for, and the request fails without a device id
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        backend.until("the token request fails", () -> state.getText().toString().startsWith("网络错误,"));
        // The state line stays visible while the failures repeat.
        assertEquals(View.VISIBLE, state.getVisibility());

        // With the device id restored, the next ten-second retry gets a new token and connects.
        // That token replaces the stale one in preferences, and the state line hides.
        Im.setDeviceId(Im.DEVICE);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        backend.until("the retry connects", () -> RongConnector.connected);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, state.getVisibility());
        assertNotNull(Im.list(chats.get().findViewById(R.id.frm_conversationList)));
        assertTrue(savedToken().getToken().startsWith("imtk_"));
    }
}
