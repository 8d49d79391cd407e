/*
 * Drives the topic detail screen under Robolectric against the data served by BackendRule. open()
 * builds PostDetailActivity from a bare topic bean, and each test waits with backend.until until
 * the list holds a given number of rows. rows() then reads those rows with the topic itself at
 * position 0. The first test is one session where each step relies on the state the previous one
 * left: read, send while signed out, sign in and reply with a picture, switch to the poster's
 * floors and back, then open a floor. The second test hands the intent started by a topic picture
 * to PostImageShowActivity.
 */
package com.ralsanex.fj.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.mine.activity.AuthLoginActivity;
import com.ralsanex.fj.mine.activity.PostDetailActivity;
import com.ralsanex.fj.mine.activity.PostImageShowActivity;
import com.ralsanex.fj.mine.activity.ReplyDetailActivity;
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

@RunWith(RobolectricTestRunner.class)
public class TopicDetailTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void city() {
        // These fields are static, so each test sets them before any activity is built. A null
        // currentUser starts every test signed out, and the first send step depends on that.
        AppContext.cityCode = "bj";
        AppContext.cityName = "北京";
        AppContext.currentUser = null;
    }

    /** As the topic list and the message list open it: the topic's id and its poster. */
    private static ActivityController<PostDetailActivity> open(String topicid, String uid) {
        // Only the id and the poster's uid are set. The title, names and floors the assertions
        // read all arrive from the backend after setup().
        TopicBaseBean topic = new TopicBaseBean();
        topic.setTopicid(topicid);
        topic.setUid(uid);
        Intent intent = new Intent().setClassName("com.ralsanex.fj", PostDetailActivity.class.getName()).putExtra("topicBaseBean", topic);
        // setup() runs create, start and resume, so loading has already begun when the caller
        // starts waiting on the row count.
        return Robolectric.buildActivity(PostDetailActivity.class, intent).setup();
    }

    private static ListAdapter rows(ListView list) {
        ListAdapter a = list.getAdapter();
        // With header or footer views attached, ListView returns a HeaderViewListAdapter whose
        // count and positions include them. Unwrapping means that a list with one header and three
        // data rows reports 3, and position 0 is the topic row.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    @Test
    public void theTopicWithItsFloorsOnlyThePostersAndAReplyWithAPicture() throws Exception {
        ActivityController<PostDetailActivity> c = open("t001", "u1001");
        PostDetailActivity detail = c.get();
        final ListView list = (ListView) detail.findViewById(R.id.lv_pd);
        // Three rows are the topic plus its two floors.
        backend.until("the replies", () -> rows(list).getCount() == 3);
        View topic = rows(list).getView(0, null, list);
        assertEquals("望京首套房砍价经验", Forum.text(topic, R.id.tv_title));
        assertEquals("看房小王", Forum.text(topic, R.id.tv_user_name));
        // The topic row carries its own 第1楼 label, while the reply rows are numbered separately
        // from 1楼.
        assertEquals("第1楼 2025-09-10 20:15", Forum.text(topic, R.id.tv_floor_and_time));
        View floor1 = rows(list).getView(1, null, list);
        assertEquals("北漂老李", Forum.text(floor1, R.id.tv_user_name));
        assertEquals("1楼", Forum.text(floor1, R.id.tv_floor));
        assertEquals("学到了，谢谢分享！", Forum.text(floor1, R.id.tv_content));
        // tv_reply_1 shows the first nested reply under a floor as "name: text".
        assertEquals("看房小王: 不客气，有问题随时问。", Forum.text(floor1, R.id.tv_reply_1));
        assertEquals("2楼", Forum.text(rows(list).getView(2, null, list), R.id.tv_floor));

        // signed out, 发送 opens the sign-in
        ((EditText) detail.findViewById(R.id.et_input)).setText("谢谢");
        detail.findViewById(R.id.tv_send).performClick();
        // getNextStartedActivity consumes the intent, so later checks on started activities see
        // only newer starts.
        assertEquals(AuthLoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // the poster answers with a picture from the selector
        Forum.signIn("u1001", "看房小王");
        detail.findViewById(R.id.iv_add_pic).performClick();
        Forum.pick(detail, Forum.picture("reply.jpg"));
        assertEquals("已选1/10张图片", Forum.text(detail.getWindow().getDecorView(), R.id.tv_pic_count));
        ((EditText) detail.findViewById(R.id.et_input)).setText("补充一点：先谈中介费。");
        detail.findViewById(R.id.tv_send).performClick();
        // The count reaches 4 only once the posted reply comes back from the backend. The toast
        // and the cleared input are checked after that wait, not right after the click.
        backend.until("the reply comes back in the list", () -> rows(list).getCount() == 4);
        assertEquals("回复成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) detail.findViewById(R.id.et_input)).getText().toString());
        View mine = rows(list).getView(3, null, list);
        assertEquals("看房小王", Forum.text(mine, R.id.tv_user_name));
        // The new reply is numbered after the two existing floors, so it is 3楼.
        assertEquals("3楼", Forum.text(mine, R.id.tv_floor));
        assertEquals("补充一点：先谈中介费。", Forum.text(mine, R.id.tv_content));
        // One child in the image group matches the one picture picked from the selector.
        assertEquals(1, ((LinearLayout) mine.findViewById(R.id.linear_image_group)).getChildCount());

        // 只看楼主: the poster's floors only, and back to all
        detail.getTitleRight1Text().performClick();
        assertEquals("查看所有", detail.getTitleRight1Text().getText().toString());
        // The first click relabels the button and reloads the list. Two rows means the topic plus
        // the single floor by u1001, the reply just posted.
        backend.until("the poster's floors", () -> rows(list).getCount() == 2);
        assertEquals("补充一点：先谈中介费。", Forum.text(rows(list).getView(1, null, list), R.id.tv_content));
        detail.getTitleRight1Text().performClick();
        // The second click restores the full list of the topic and three floors.
        backend.until("all floors", () -> rows(list).getCount() == 4);

        // a floor opens its reply detail; its reply button opens it with the input raised
        rows(list).getView(1, null, list).performClick();
        Intent reply = shadowOf(detail).getNextStartedActivity();
        assertEquals(ReplyDetailActivity.class.getName(), reply.getComponent().getClassName());
        assertEquals("t001", reply.getStringExtra("topicid"));
        assertEquals("r001", reply.getStringExtra("replyid"));
        // The default of true makes a missing extra fail the assertion, so a plain row click must
        // carry showInput explicitly set to false.
        assertTrue(!reply.getBooleanExtra("showInput", true));
        c.destroy();
    }

    @Test
    public void aPictureOfTheTopicOpensTheViewerOverAllPicturesOfThePage() throws Exception {
        ActivityController<PostDetailActivity> c = open("t004", "u1001");
        final ListView list = (ListView) c.get().findViewById(R.id.lv_pd);
        // Topic t004 loads as the topic plus one floor.
        backend.until("the replies", () -> rows(list).getCount() == 2);
        LinearLayout pictures = (LinearLayout) rows(list).getView(0, null, list).findViewById(R.id.linear_image_group);
        assertEquals(2, pictures.getChildCount());
        // Clicking the second picture, index 1, puts that picture's url in the intent.
        pictures.getChildAt(1).performClick();
        Intent show = shadowOf(c.get()).getNextStartedActivity();
        assertEquals("https://img.fj.example/t/t004_2.jpg", show.getStringExtra("url"));
        c.destroy();

        // The viewer is built from the exact intent the detail screen started, so it gets every
        // extra that screen put, not only the url.
        ActivityController<PostImageShowActivity> viewer = Robolectric.buildActivity(PostImageShowActivity.class, show).setup();
        ViewPager pager = (ViewPager) viewer.get().findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        // The pager holds both pictures of the page and opens at index 1, the clicked one. The
        // counter is 1-based, so it reads "2/2".
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/2", Forum.text(viewer.get().getWindow().getDecorView(), R.id.tv_count));
        // setCurrentItem takes effect at once, and the counter is updated on the page change
        // without a looper idle.
        pager.setCurrentItem(0);
        assertEquals("1/2", Forum.text(viewer.get().getWindow().getDecorView(), R.id.tv_count));
        viewer.destroy();
    }
}
