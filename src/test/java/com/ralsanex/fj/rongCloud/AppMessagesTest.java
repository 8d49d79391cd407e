/*
 * Checks the app's custom chat messages and its map location handoff inside the IM kit, using the
 * Im helper to connect, inject received messages and open kit activities. Each test starts from
 * Im.reset and ends with Im.closeAll, so no conversation state carries over. House and news cards
 * are checked in the conversation list and in the chat, and their clicks are followed through the
 * intents started on MainActivity. Other tests cover a recycled news row whose image arrives late,
 * the choose-and-send panel staying last and sending a news message, and a location picked on the
 * map that is returned to the kit's callback and reopened from the chat.
 */
package com.ralsanex.fj.rongCloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.fj.MainActivity;
import com.ralsanex.fj.R;
import com.ralsanex.fj.rongCloud.activity.BaiduLocationActivity;
import com.ralsanex.fj.rongCloud.activity.ConversationActivity;
import com.ralsanex.fj.rongCloud.activity.ConversationListActivity;
import com.ralsanex.fj.rongCloud.fragment.MapLocationFragment;
import com.ralsanex.fj.rongCloud.messages.ChooseSendInfoMessage;
import com.ralsanex.fj.rongCloud.messages.HouseDetailMessage;
import com.ralsanex.fj.rongCloud.messages.NewsMessage;
import com.ralsanex.fj.utils.WebViewActivity;
import com.ralsanex.fj.utils.http.BackendRule;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.LocationMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppMessagesTest {
    /**
     * Target id of every conversation here; the conversation list uses it in the row title.
     */
    private static final String AGENT = "im_ag01";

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

    /** A row's own view, inside the kit's frame. */
    private static View card(ListView list, int i) {
        // Each kit row wraps the app's own card as its first child.
        return ((ViewGroup) Im.row(list, i)).getChildAt(0);
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    private static ActivityController<ConversationActivity> openChat(MainActivity main) {
        // Starting a conversation fires an intent on main, and the chat activity is built from
        // that intent.
        ImConversationManager.startConversation(main, AGENT, "张伟");
        return Im.open(ConversationActivity.class, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void houseAndNewsCardsShowInTheChatListAndTheConversationAndOpenTheirPages() throws Exception {
        MainActivity main = Im.connect(backend);
        // The price 520 is shown with the unit 万, as asserted below.
        Im.client().receiveMessage(Conversation.ConversationType.PRIVATE, AGENT, new HouseDetailMessage("h1001", "1",
                "为你推荐", "望京西园", "3室2厅 120平", "520", "", "https://m.fj.example/house/h1001", "bj"));
        Im.client().receiveMessage(Conversation.ConversationType.PRIVATE, AGENT, new NewsMessage("望京新盘开盘",
                "首批房源当天售罄", "", "新盘", "https://m.fj.example/news/n01", "1700000000000", "bj"));
        NewsMessage pushed = new NewsMessage("本周楼市要闻", "", "", "", "https://m.fj.example/news/week", "0", "bj");
        // Multi JSON with two child items, only the first with a tag; the parent has no subtitle
        // text, no tag and time 0.
        pushed.setMulti("[{\"title\":\"望京二手房成交回暖\",\"tag\":\"热点\"},{\"title\":\"公积金新政解读\"}]");
        Im.client().receiveMessage(Conversation.ConversationType.PRIVATE, AGENT, pushed);
        // Delivers the received messages before the list is opened.
        ShadowLooper.idleMainLooper();

        ActivityController<ConversationListActivity> chats = Im.open(ConversationListActivity.class, null);
        ListView list = Im.list(chats.get().findViewById(R.id.frm_conversationList));
        // The count 3 is all three messages; the preview is the last message's title.
        assertEquals(AGENT + " (3)\n本周楼市要闻", list.getAdapter().getItem(0));

        ListView rows = Im.list(openChat(main).get().findViewById(R.id.frm_conversation));
        assertEquals(3, rows.getAdapter().getCount());
        View house = card(rows, 0);
        assertEquals("为你推荐", text(house, R.id.item_housedetailmessage_title));
        assertEquals("望京西园", text(house, R.id.item_housedetailmessage_name));
        assertEquals("3室2厅 120平", text(house, R.id.item_housedetailmessage_content));
        assertEquals("520", text(house, R.id.item_housedetailmessage_price));
        assertEquals("万", text(house, R.id.item_housedetailmessage_unit));

        View news = card(rows, 1);
        assertEquals("望京新盘开盘", text(news, R.id.item_news_message_title));
        // The date comes from the message's millisecond time in the default zone, so the expected
        // text is formatted the same way.
        assertEquals(new SimpleDateFormat("MM月dd日").format(new Date(1700000000000L)), text(news, R.id.item_news_message_date));
        assertEquals("新盘", text(news, R.id.item_news_message_tag));
        // The content line joins the tag and the text with a space.
        assertEquals("新盘 首批房源当天售罄", text(news, R.id.item_news_message_context));
        news.findViewById(R.id.item_news_message_readAll).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://m.fj.example/news/n01", page.getStringExtra("url"));

        View multi = card(rows, 2);
        // A multi message hides the single title and the date and shows its title as the subtitle.
        assertEquals(View.GONE, multi.findViewById(R.id.item_news_message_title).getVisibility());
        assertEquals("本周楼市要闻", text(multi, R.id.item_news_message_subtitle));
        assertEquals(View.GONE, multi.findViewById(R.id.item_news_message_date).getVisibility());
        ListView children = (ListView) multi.findViewById(R.id.item_news_message_child_list);
        assertEquals(2, children.getAdapter().getCount());
        View first = children.getAdapter().getView(0, null, children);
        // A child title carries a padded tag prefix when a tag is present; without one only a
        // leading space remains and the tag view is hidden.
        assertEquals(" 热点 望京二手房成交回暖", text(first, R.id.item_news_message_child_title));
        assertEquals(View.VISIBLE, first.findViewById(R.id.item_news_message_child_tag).getVisibility());
        assertEquals(" 热点 ", text(first, R.id.item_news_message_child_tag));
        View second = children.getAdapter().getView(1, null, children);
        assertEquals(" 公积金新政解读", text(second, R.id.item_news_message_child_title));
        assertEquals(View.GONE, second.findViewById(R.id.item_news_message_child_tag).getVisibility());
        // any item opens the pushed news' page
        children.performItemClick(second, 1, 0);
        // Clicking any child opens the parent message's URL, not one per child.
        assertEquals("https://m.fj.example/news/week", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void aNewsRowReboundBeforeItsImageArrivesKeepsTheNewMessage() throws Exception {
        java.io.File pic = new java.io.File(Im.app().getCacheDir(), "news.png");
        // A real PNG in the cache dir, so the file URL has something to load.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(pic)) {
            android.graphics.Bitmap.createBitmap(80, 60, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The loader is obtained before any binding.
        cn.com.quademex.utils.ImageLoaderHelper.getInstance(Im.app());
        com.ralsanex.fj.rongCloud.messages.NewsMessageProvider provider = new com.ralsanex.fj.rongCloud.messages.NewsMessageProvider(Im.app(), null);
        View row = provider.newView(Im.app(), null);
        // The first bind starts loading the picture for position 0.
        provider.bindNewsView(row, 0, new NewsMessage("望京新盘开盘", "首批房源当天售罄", "file://" + pic, "新盘", "https://m.fj.example/news/n01", "0", "bj"), null);
        // the row scrolls off and comes back for a message with no picture before the image is read
        provider.bindNewsView(row, 1, new NewsMessage("本周楼市要闻", "成交回暖", "", "热点", "https://m.fj.example/news/week", "0", "bj"), null);
        // Lets pending work finish, including the image read; the late image must not land on the
        // row now bound to a message without a picture.
        backend.settle();
        assertEquals("本周楼市要闻", text(row, R.id.item_news_message_title));
        assertEquals(null, ((android.widget.ImageView) row.findViewById(R.id.item_news_message_image)).getDrawable());
        // bound to it again, the row shows the picture
        provider.bindNewsView(row, 0, new NewsMessage("望京新盘开盘", "首批房源当天售罄", "file://" + pic, "新盘", "https://m.fj.example/news/n01", "0", "bj"), null);
        // Bound to the picture's message again, the row loads it.
        backend.until("the picture shows", () -> ((android.widget.ImageView) row.findViewById(R.id.item_news_message_image)).getDrawable() != null);
    }

    @Test
    public void theChooseAndSendPanelStaysLastAndSendsTheCommunityNews() throws Exception {
        MainActivity main = Im.connect(backend);
        // as the map's agent card does for a community without floor plans (its message 2)
        ImConversationManager.startConversationWithInfo(main, AGENT, "张伟", "", "链家", "13800000001", "和经纪人聊聊\"望京西园小区\"吧");
        // The chat is built from the intent that startConversationWithInfo fired on main.
        ActivityController<ConversationActivity> chat = Im.open(ConversationActivity.class, shadowOf(main).getNextStartedActivity());
        ImConversationManager.requestHistory(AGENT, "望京西园", "https://m.fj.example/community/bj1001", "");
        ShadowLooper.idleMainLooper();
        // asked again, the old panel gives way to the new one
        ImConversationManager.requestHistory(AGENT, "望京西园", "https://m.fj.example/community/bj1001", "");
        ShadowLooper.idleMainLooper();

        ListView rows = Im.list(chat.get().findViewById(R.id.frm_conversation));
        // Two rows with the panel last; had the second request added a panel instead of replacing
        // the first, there would be three.
        assertEquals(2, rows.getAdapter().getCount());
        assertTrue(((Message) rows.getAdapter().getItem(1)).getContent() instanceof ChooseSendInfoMessage);
        View panel = card(rows, 1);
        assertEquals(View.GONE, panel.findViewById(R.id.send_info_msg_sendImg_lay).getVisibility());
        panel.findViewById(R.id.send_info_msg_sendInfo_tv).performClick();
        ShadowLooper.idleMainLooper();

        // Sending adds a third row: a news message sent to AGENT whose title and URL come from the
        // requestHistory arguments.
        assertEquals(3, rows.getAdapter().getCount());
        Message sent = (Message) rows.getAdapter().getItem(2);
        assertEquals(Message.MessageDirection.SEND, sent.getMessageDirection());
        assertEquals(AGENT, sent.getTargetId());
        NewsMessage news = (NewsMessage) sent.getContent();
        assertEquals("望京西园", news.getTitle());
        assertEquals("https://m.fj.example/community/bj1001", news.getUrl());
        assertEquals("望京西园", text(card(rows, 2), R.id.item_news_message_title));
    }

    @Test
    public void theLocationPickedOnTheMapIsHandedBackAndASharedOneOpensOnTheMap() throws Exception {
        MainActivity main = Im.connect(backend);
        final List<LocationMessage> picked = new ArrayList<>();
        // the kit's location button asks the app's location provider
        ImConversationManager.getInstance(main).onStartLocation(main, new RongIM.LocationProvider.LocationCallback() {
            @Override
            public void onSuccess(LocationMessage message) {
                picked.add(message);
            }

            @Override
            public void onFailure(String message) {
                throw new AssertionError(message);
            }
        });
        // The provider answers by starting the map screen; the callback is only called once a
        // place is picked.
        Intent map = shadowOf(main).getNextStartedActivity();
        assertEquals(BaiduLocationActivity.class.getName(), map.getComponent().getClassName());
        ActivityController<BaiduLocationActivity> location = Im.open(BaiduLocationActivity.class, map);
        TextView address = (TextView) location.get().findViewById(R.id.tv_map_address);
        // the fix moves the map; where it stops, the street address is looked up
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Waits for the looked-up street address, recognised by the 区 in it.
        backend.until("the street address arrives", () -> address.getText().toString().contains("区"));
        // The title's first right view confirms the pick, finishing the screen and handing the
        // message to onSuccess once.
        location.get().titleRight1.getChildAt(0).performClick();
        assertTrue(location.get().isFinishing());
        assertEquals(1, picked.size());
        assertEquals(address.getText().toString(), picked.get(0).getPoi());
        // A tolerance of 0.01 degrees around the fix the map settles on.
        assertEquals(39.915, picked.get(0).getLat(), 0.01);
        assertEquals(116.404, picked.get(0).getLng(), 0.01);

        // the location shared in the chat opens the map at that point
        Im.client().receiveMessage(Conversation.ConversationType.PRIVATE, AGENT, picked.get(0));
        ActivityController<ConversationActivity> chat = openChat(main);
        ListView rows = Im.list(chat.get().findViewById(R.id.frm_conversation));
        shadowOf(rows).populateItems();
        // Clicking the location row opens the map with the shared message.
        shadowOf(rows).performItemClick(0);
        Intent shown = shadowOf(chat.get()).getNextStartedActivity();
        assertEquals(BaiduLocationActivity.class.getName(), shown.getComponent().getClassName());
        ActivityController<BaiduLocationActivity> again = Im.open(BaiduLocationActivity.class, shown);
        MapLocationFragment fragment = (MapLocationFragment) again.get().getSupportFragmentManager().findFragmentById(R.id.frm_map);
        // The map fragment holds the message passed in, with the same coordinates.
        assertNotNull(fragment.locationMessage);
        assertEquals(picked.get(0).getLat(), fragment.locationMessage.getLat(), 1e-6);
        assertEquals(picked.get(0).getLng(), fragment.locationMessage.getLng(), 1e-6);
    }
}
