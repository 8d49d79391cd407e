/*
 * Tests the reply detail of one floor and the post screen: listing a floor's replies and answering
 * one, paging those replies without repeating the floor's picture, and sending a new topic with a
 * picture that then shows up in its group. Floors are opened by building ReplyDetailActivity from
 * an intent made as the topic detail makes it, and the group screen from an intent carrying a
 * BbsConfigBean parsed from JSON. The @Before clears the signed-in user, so a test signs in
 * through Forum.signIn only where it posts.
 */
package com.ralsanex.fj.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.mine.activity.BuyHouseComplexActivity;
import com.ralsanex.fj.mine.activity.ReplyDetailActivity;
import com.ralsanex.fj.mine.activity.SendPostActivity;
import com.ralsanex.fj.mine.adapter.HouseFriendAdapter;
import com.ralsanex.fj.mine.bean.BbsConfigBean;
import com.ralsanex.fj.mine.bean.TopicBaseBean;
import com.ralsanex.fj.utils.http.BackendRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReplyAndPostTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void city() {
        AppContext.cityCode = "bj";
        AppContext.cityName = "北京";
        AppContext.currentUser = null;
    }

    private static ListAdapter rows(ListView list) {
        ListAdapter a = list.getAdapter();
        // Unwraps the header wrapper so counts and positions cover data rows only.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** As a floor of the topic detail opens it. */
    private static ActivityController<ReplyDetailActivity> replyDetail(String topicid, String replyid) {
        // An explicit intent naming the app package and the activity; showInput true asks for the
        // input bar the answer below is typed into.
        Intent intent = new Intent().setClassName("com.ralsanex.fj", ReplyDetailActivity.class.getName())
                .putExtra("topicid", topicid).putExtra("replyid", replyid).putExtra("showInput", true);
        return Robolectric.buildActivity(ReplyDetailActivity.class, intent).setup();
    }

    @Test
    public void aFloorWithItsRepliesAndAnAnswerToOneOfThem() throws Exception {
        ActivityController<ReplyDetailActivity> c = replyDetail("t001", "r001");
        ReplyDetailActivity detail = c.get();
        final ListView list = (ListView) detail.findViewById(R.id.lv_pd);
        // One reply under floor r001 before the answer is added.
        backend.until("the floor", () -> rows(list).getCount() == 1);
        // The floor's own fields sit outside the list rows, so they are found from the root view
        // of tv_floor.
        View header = detail.findViewById(R.id.tv_floor).getRootView();
        assertEquals("北漂老李", Forum.text(header, R.id.tv_user_name));
        assertEquals("1楼", Forum.text(header, R.id.tv_floor));
        assertEquals("学到了，谢谢分享！", Forum.text(header, R.id.tv_content));
        // Each reply row is a single TextView: nickname, colon, space, content.
        assertEquals("看房小王: 不客气，有问题随时问。", ((android.widget.TextView) rows(list).getView(0, null, list)).getText().toString());

        // a reply row prefills the answer to its author
        shadowOf(list).populateItems();
        // With the header counted, position 1 is the first reply; its author's name is prefilled
        // in the input.
        shadowOf(list).performItemClick(1);
        EditText input = (EditText) detail.findViewById(R.id.et_input);
        assertEquals("回复 看房小王 :", input.getText().toString());

        // Sending needs a user; signing in after the prefill leaves the input as it is.
        Forum.signIn("u1003", "海淀妈妈");
        input.setText("回复 看房小王 :中介费怎么谈？");
        detail.findViewById(R.id.tv_send).performClick();
        // The list grows to 2 without reopening the screen.
        backend.until("the answer is listed", () -> rows(list).getCount() == 2);
        assertEquals("回复成功!", ShadowToast.getTextOfLatestToast());
        c.destroy();

        // the server keeps it under the floor
        c = replyDetail("t001", "r001");
        // A fresh screen reads the floor from the server again, so a second row proves the answer
        // was stored with its prefix as part of the content.
        final ListView again = (ListView) c.get().findViewById(R.id.lv_pd);
        backend.until("the floor again", () -> rows(again).getCount() == 2);
        assertEquals("海淀妈妈: 回复 看房小王 :中介费怎么谈？", ((android.widget.TextView) rows(again).getView(1, null, again)).getText().toString());
        c.destroy();
    }

    @Test
    public void aFloorsPictureIsShownOnceAfterTheNextPageOfRepliesLoads() throws Exception {
        // 20 answers fill the first page of the floor with one picture, so a second page is asked for
        for (int i = 1; i <= 20; i++) {
            Forum.post("bbs/addreply", "citycode", "bj", "uid", "u1002", "topicid", "t002", "replyid", "r004", "content", "回复" + i);
        }
        ActivityController<ReplyDetailActivity> c = replyDetail("t002", "r004");
        final ListView list = (ListView) c.get().findViewById(R.id.lv_pd);
        // Exactly 20 rows is a full page, which makes the scroll ask for more.
        backend.until("the first page", () -> rows(list).getCount() == 20);
        android.view.ViewGroup images = (android.view.ViewGroup) c.get().findViewById(R.id.linear_image_group);
        // The floor has one picture in linear_image_group.
        assertEquals(1, images.getChildCount());
        // Calls the list's onScroll as if its last row were in view.
        ForumTabTest.scrollToEnd(list);
        // The wait ends when the last row of the full adapter, headers and footers included, reads
        // 无更多内容.
        backend.until("the second page answers",
                () -> Forum.withText(Forum.row(list, list.getAdapter().getCount() - 1), "无更多内容") != null);
        // Loading the next page must not add the floor's picture again: the count stays 1.
        assertEquals(1, images.getChildCount());
        c.destroy();
    }

    private static List<TopicBaseBean> topics(ListView list) {
        // An empty list until the header wrapper is set, so the polling conditions never throw.
        if (!(list.getAdapter() instanceof HeaderViewListAdapter)) return new ArrayList<>();
        return ((HouseFriendAdapter) rows(list)).getData();
    }

    @Test
    public void aNewTopicWithAPictureIsListedInItsGroupAfter() throws Exception {
        Forum.signIn("u1002", "北漂老李");
        // the group list the post screen is opened from (the forum tab hands it the config)
        BbsConfigBean config = new com.google.gson.Gson().fromJson(
                "{\"header\":[{\"code\":1,\"name\":\"买房经验\"},{\"code\":2,\"name\":\"装修交流\"},{\"code\":3,\"name\":\"小区生活\"},{\"code\":4,\"name\":\"吐槽投诉\"}],"
                        + "\"sorts\":[{\"code\":\"1\",\"name\":\"最新发布\"},{\"code\":\"2\",\"name\":\"最新回复\"},{\"code\":\"3\",\"name\":\"最多回复\"}]}",
                BbsConfigBean.class);
        // Position "2" with the title 装修交流 selects group 2 of the config; that group starts with
        // one topic.
        Intent groupIntent = new Intent().setClassName("com.ralsanex.fj", BuyHouseComplexActivity.class.getName())
                .putExtra("title", "装修交流").putExtra("position", "2").putExtra("bbsConfigBean", config);
        ActivityController<BuyHouseComplexActivity> group = Robolectric.buildActivity(BuyHouseComplexActivity.class, groupIntent).setup();
        final ListView list = (ListView) group.get().findViewById(R.id.listview);
        backend.until("the group's topics", () -> topics(list).size() == 1);
        // Already signed in, the post button goes straight to the post screen.
        group.get().getTitleRight1Text().performClick();
        Intent sendIntent = shadowOf(group.get()).getNextStartedActivity();

        ActivityController<SendPostActivity> c = Robolectric.buildActivity(SendPostActivity.class, sendIntent).setup();
        SendPostActivity send = c.get();
        // Checks run in order, title before content; each failed send shows a toast and stays on
        // the screen.
        send.getTitleRight1Text().performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) send.findViewById(R.id.et_title)).setText("厨房改造前后对比");
        send.getTitleRight1Text().performClick();
        assertEquals("请输入正文内容", ShadowToast.getTextOfLatestToast());
        ((EditText) send.findViewById(R.id.et_content)).setText("换了台面和橱柜，附图。");
        send.findViewById(R.id.iv_add_pic).performClick();
        // Forum.pick returns the picture as the chooser's result, after which the counter reads
        // 已选1/10张图片.
        Forum.pick(send, Forum.picture("kitchen.jpg"));
        assertEquals("已选1/10张图片", Forum.text(send.getWindow().getDecorView(), R.id.tv_pic_count));
        send.getTitleRight1Text().performClick();
        // Sending succeeds when the screen finishes itself.
        backend.until("the post is sent", send::isFinishing);
        assertEquals("发布成功!", ShadowToast.getTextOfLatestToast());

        // the group list hears of it and reloads: the new topic first, with its picture
        backend.until("the new topic in the group", () -> topics(list).size() == 2);
        TopicBaseBean mine = topics(list).get(0);
        assertEquals("厨房改造前后对比", mine.getTitle());
        assertEquals("北漂老李", mine.getNickname());
        assertEquals(1, mine.getShowpic().size());
        // The picture was uploaded, so its address is a /photo/ one.
        assertTrue(mine.getShowpic().get(0).getUrl().contains("/photo/"));
        // tv_time on the group's header shows today's topic count, which the new post makes 1.
        assertEquals("今日:1", Forum.text(list, R.id.tv_time));
        c.destroy();
        group.destroy();
    }
}
