/*
 * Checks community evaluations on three screens: the comment tab inside the community detail, the
 * stand-alone comment list and the write screen. Detail screens are opened through
 * CommunityDetailTest's helpers with its device id, and the comment tab is reached by clicking its
 * radio button and looking the fragment up. Tests that write set the static
 * AppContext.currentUser, which logout clears after each test. Comments come from BackendRule's
 * data set, and evaluations written through ApiClient or the write screen are read back through
 * the lists, including the tab that is still open.
 */
package com.ralsanex.fj.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.EditText;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.bean.CommunityBean;
import com.ralsanex.fj.house.activity.CommunityCommentActivity;
import com.ralsanex.fj.house.activity.CommunityDetailActivity;
import com.ralsanex.fj.house.activity.CommunityEvaluateActivity;
import com.ralsanex.fj.house.adapter.CommentAdapter;
import com.ralsanex.fj.house.bean.CommentBean;
import com.ralsanex.fj.house.fragment.CommentListFragment;
import com.ralsanex.fj.mine.bean.UserBean;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CommunityCommentsTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void city() {
        AppContext.cityCode = "bj";
        AppContext.cityName = "北京";
        Context app = RuntimeEnvironment.getApplication();
        // Uses CommunityDetailTest's device id, so both test classes query as the same device.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(CommunityDetailTest.DEVICE);
    }

    @After
    public void logout() {
        // currentUser is static and would otherwise carry a logged-in user into the next test.
        AppContext.currentUser = null;
    }

    private CommentListFragment commentTab(ActivityController<CommunityDetailActivity> c) throws Exception {
        // Clicking the tab and then draining the main looper lets the fragment transaction commit
        // before the fragment is looked up.
        c.get().findViewById(R.id.rb_comment).performClick();
        ShadowLooper.idleMainLooper();
        return CommunityDetailTest.fragment(c.get(), CommentListFragment.class);
    }

    private static CommentAdapter adapter(ListView list) {
        android.widget.ListAdapter a = list.getAdapter();
        // When the list has header views, getAdapter returns a HeaderViewListAdapter around the
        // CommentAdapter; unwrapping it keeps the counts and positions free of headers.
        if (a instanceof android.widget.HeaderViewListAdapter) a = ((android.widget.HeaderViewListAdapter) a).getWrappedAdapter();
        return (CommentAdapter) a;
    }

    @Test
    public void commentTabFiltersByMarkAndTagAndThumbsUpReachTheServer() throws Exception {
        // bj1001 has three comments in the data set, two of them good, as the asserts below show.
        ActivityController<CommunityDetailActivity> c = CommunityDetailTest.open(backend, "bj1001");
        CommentListFragment tab = commentTab(c);
        View root = tab.getView();
        final ListView list = (ListView) root.findViewById(R.id.listview);
        backend.until("the comments arrive", () -> list.getAdapter() != null && adapter(list) != null);
        assertEquals(3, adapter(list).getCount());
        assertEquals("3.7", CommunityDetailTest.text(root, R.id.header_tv_markers));
        // The radio label holds its count on a second line.
        assertEquals("好评\n2", ((RadioButton) root.findViewById(R.id.rb_good)).getText().toString());
        // the rows show below the block with the counts and tags, not under it
        ShadowLooper.idleMainLooper();
        // The counts block is the parent of the mark radio group; its bottom edge in window
        // coordinates is compared with the top of a row.
        View counts = (View) root.findViewById(R.id.rg_goodmark).getParent();
        int[] at = new int[2];
        counts.getLocationInWindow(at);
        // Bottom edge is the top y from getLocationInWindow plus the view's height.
        int countsBottom = at[1] + counts.getHeight();
        list.getChildAt(1).getLocationInWindow(at);
        // The row's top must lie at or below the counts block's bottom, or the rows would be drawn
        // under it.
        assertTrue(countsBottom + " over a row at " + at[1], at[1] >= countsBottom);

        ((RadioButton) root.findViewById(R.id.rb_bad)).performClick();
        // The bad filter leaves one comment, the one with mark 2.
        backend.until("only the low marks", () -> adapter(list).getCount() == 1);
        assertEquals("2", adapter(list).getEvaluations().get(0).getMark());

        // five tags are used on bj1001's comments; 交通便利 is on one of them (the mark filter stays)
        ((RadioButton) root.findViewById(R.id.rb_allgood)).performClick();
        // Back to all marks first, so the mark filter kept with the tag filter is the one that
        // matches all three.
        backend.until("all marks again", () -> adapter(list).getCount() == 3);
        GridView tags = (GridView) root.findViewById(R.id.gridview);
        // Five distinct tags are used across bj1001's comments.
        assertEquals(5, tags.getAdapter().getCount());
        shadowOf(tags).populateItems();
        shadowOf(tags).performItemClick(0);
        // Tag item 0 leaves one comment, and that comment carries the first tag.
        backend.until("only the tagged comment", () -> adapter(list).getCount() == 1
                && adapter(list).getEvaluations().get(0).getTags().contains("交通便利"));

        // thumbs-up on that comment: the count goes up, and the server keeps it
        CommentBean.EvaluationBean e = adapter(list).getEvaluations().get(0);
        // The bean is held so its count can be watched; the adapter is expected to update this
        // same object.
        int before = e.getThumbs();
        // A fresh row bound to item 0 gives a view whose thumb_layout click acts on that comment.
        View row = adapter(list).getView(0, null, list);
        row.findViewById(R.id.thumb_layout).performClick();
        backend.until("the thumbs-up is counted", () -> e.getThumbs() == before + 1);
        // Rebinding item 0 shows the like box checked.
        assertTrue(((CheckBox) adapter(list).getView(0, null, list).findViewById(R.id.cb_like)).isChecked());
        ((RadioButton) root.findViewById(R.id.rb_good)).performClick();
        // The filter switch reloads from the server and yields new beans, so the loop finds the
        // comment by uuid and checks its raised count.
        backend.until("the good marks again", () -> adapter(list).getCount() == 2);
        boolean kept = false;
        for (CommentBean.EvaluationBean x : adapter(list).getEvaluations()) {
            // Any one match is enough, hence the or-assignment.
            kept |= x.getUuid().equals(e.getUuid()) && x.getThumbs() == before + 1;
        }
        assertTrue("the server keeps the thumbs-up", kept);
        c.destroy();
    }

    @Test
    public void communityCommentListShowsTheCommunitysEvaluations() throws Exception {
        CommunityBean bean = new CommunityBean();
        // Only sinaid and name are set; bj1002 has three evaluations in the data set.
        bean.setSinaid("bj1002");
        bean.setCommunityname("方恒国际中心");
        ActivityController<CommunityCommentActivity> c = Robolectric.buildActivity(CommunityCommentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommunityCommentActivity.class).putExtra("communityBean", bean)).setup();
        final ListView list = (ListView) c.get().findViewById(R.id.listview);
        backend.until("the evaluations arrive", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(((TextView) row.findViewById(R.id.tv_user)).getText().length() > 0);
        // The write button passes the same community bean on to the write screen.
        c.get().findViewById(R.id.tv_go_comment).performClick();
        Intent write = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(CommunityEvaluateActivity.class.getName(), write.getComponent().getClassName());
        assertEquals("bj1002", ((CommunityBean) write.getSerializableExtra("communityBean")).getSinaid());
        c.destroy();
    }

    @Test
    public void commentListPagesOnAndStopsAtTheEnd() throws Exception {
        // bj1002 has three in the data set; nine more make twelve: a page of ten and one of two
        for (int i = 1; i <= 9; i++) {
            // Each submission is awaited before the next starts, so all nine are stored before the
            // list opens.
            final boolean[] done = {false};
            // Same arguments each time, only the text is numbered 1 to 9.
            com.ralsanex.fj.utils.http.ApiClient.getInstance(RuntimeEnvironment.getApplication()).submitCommunityEvaluation(new rx.Subscriber<cn.com.quademex.base.BaseBean>() {
                public void onCompleted() { done[0] = true; }
                public void onError(Throwable e) { throw new AssertionError(e); }
                public void onNext(cn.com.quademex.base.BaseBean o) { }
            }, "u1001", "", "bj", "bj1002", "4", "", "第" + i + "条点评内容", "");
            backend.until("evaluation stored", () -> done[0]);
        }
        CommunityBean bean = new CommunityBean();
        bean.setSinaid("bj1002");
        ActivityController<CommunityCommentActivity> c = Robolectric.buildActivity(CommunityCommentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommunityCommentActivity.class).putExtra("communityBean", bean)).setup();
        final ListView list = (ListView) c.get().findViewById(R.id.listview);
        // The first page holds ten of the twelve.
        backend.until("page 1", () -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        // onLoadMore is called directly instead of scrolling to the end.
        c.get().onLoadMore();
        backend.until("page 2 is added", () -> list.getAdapter().getCount() == 12);
        com.ralsanex.fj.views.RefreshLayout refresh = (com.ralsanex.fj.views.RefreshLayout) c.get().findViewById(R.id.refresh);
        // Waits for the loading flag to clear, so the check below is not confused by the page-2
        // request still in flight.
        backend.until("the page-2 request is over", () -> !refresh.isLoading());
        // all twelve are shown: scrolling to the end asks for nothing more
        list.setSelection(11);
        // With row 11 selected the last row is visible; page 2 brought two, fewer than a page of
        // ten, so no further load may start.
        ShadowLooper.idleMainLooper();
        assertEquals(11, list.getLastVisiblePosition());
        assertTrue("no further page is asked for", !refresh.isLoading());
        c.destroy();
    }

    @Test
    public void writtenEvaluationWithTagsAndPhotoIsListedAfter() throws Exception {
        UserBean user = new UserBean();
        user.setUid("u1001");
        // Logged in as u1001, whose display name the new evaluation is expected to carry.
        AppContext.currentUser = user;
        // bj1005 starts with three comments.
        ActivityController<CommunityDetailActivity> d = CommunityDetailTest.open(backend, "bj1005");
        CommentListFragment tab = commentTab(d);
        final ListView list = (ListView) tab.getView().findViewById(R.id.listview);
        backend.until("the comments arrive", () -> list.getAdapter() != null && adapter(list) != null && adapter(list).getCount() == 3);
        // the comment tab's right icon writes one
        d.get().findViewById(R.id.title_right1).performClick();
        Intent write = shadowOf(d.get()).getNextStartedActivity();
        assertEquals(CommunityEvaluateActivity.class.getName(), write.getComponent().getClassName());

        // The write screen is built from the intent the tab started, so it writes for bj1005.
        ActivityController<CommunityEvaluateActivity> c = Robolectric.buildActivity(CommunityEvaluateActivity.class, write).setup();
        CommunityEvaluateActivity a = c.get();
        final GridView tags = (GridView) a.findViewById(R.id.gv_tag);
        // Six tags are offered on the write screen.
        backend.until("the tags arrive", () -> tags.getAdapter() != null && tags.getAdapter().getCount() == 6);
        ((RatingBar) a.findViewById(R.id.rating)).setRating(4);
        // A rating of 4 shows the status word 好.
        assertEquals("好", ((TextView) a.findViewById(R.id.tv_status)).getText().toString());
        ((CheckBox) tags.getAdapter().getView(0, null, tags).findViewById(R.id.checkbox)).setChecked(true);
        ((CheckBox) tags.getAdapter().getView(3, null, tags).findViewById(R.id.checkbox)).setChecked(true);
        ((EditText) a.findViewById(R.id.et_content)).setText("楼下就是地铁站，孩子上学也近");
        // The counter counts characters: seven, the comma and six make 14.
        assertEquals("已输入14字", ((TextView) a.findViewById(R.id.tv_text_count)).getText().toString());

        pickPhoto(a);

        a.findViewById(R.id.tv_submit).performClick();
        // The wait ends on either a finishing screen or any toast; the toast text then decides the
        // outcome.
        backend.until("the evaluation is sent", () -> a.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
        // the open comment tab hears of it and reloads
        backend.until("the new evaluation is listed first", () -> adapter(list).getCount() == 4);
        CommentBean.EvaluationBean mine = adapter(list).getEvaluations().get(0);
        assertEquals("看房小王", mine.getUser());
        assertEquals("4", mine.getMark());
        assertEquals("楼下就是地铁站，孩子上学也近", mine.getDescription());
        // Tags 0 and 3 were checked above, and both appear on the listed evaluation.
        assertTrue(mine.getTags().contains("交通便利") && mine.getTags().contains("学区好"));
        // The photo picked in pickPhoto is listed with it.
        assertEquals(1, mine.getPicurl().size());
        c.destroy();
        d.destroy();
    }

    /** A photo from the album. */
    private static void pickPhoto(CommunityEvaluateActivity a) throws Exception {
        // Writes a real 40x30 JPEG into the cache dir, so the picked path points at a readable
        // file.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "evaluate.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        GridView photos = (GridView) a.findViewById(R.id.gv_photo);
        shadowOf(photos).populateItems();
        // Clicking grid item 0 opens the choice dialog.
        shadowOf(photos).performItemClick(0);
        Dialog pick = ShadowDialog.getLatestDialog();
        // The album option is found by its text in the dialog's view tree.
        clickText(pick.getWindow().getDecorView(), "从相册选择");
        // The album is started for a result; its intent is needed to route the answer back to the
        // screen.
        Intent album = shadowOf(a).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        // Answers as the picker would, with the chosen paths under select_result; the grid then
        // holds two items, the photo and one more.
        shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        assertEquals(2, photos.getAdapter().getCount());
    }

    private static void clickText(View v, String text) {
        // Walks the tree depth-first and clicks every TextView whose text matches, and it keeps
        // searching after a match.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            v.performClick();
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) clickText(((ViewGroup) v).getChildAt(i), text);
        }
    }

    @Test
    public void evaluationNeedsAMarkKeepsThreeTagsAndShowsTheServersRefusal() throws Exception {
        UserBean user = new UserBean();
        user.setUid("u1002");
        AppContext.currentUser = user;
        CommunityBean bean = new CommunityBean();
        bean.setSinaid("bj1006");
        bean.setCommunityname("华清嘉园");
        ActivityController<CommunityEvaluateActivity> c = Robolectric.buildActivity(CommunityEvaluateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommunityEvaluateActivity.class).putExtra("communityBean", bean)).setup();
        CommunityEvaluateActivity a = c.get();
        final GridView tags = (GridView) a.findViewById(R.id.gv_tag);
        backend.until("the tags arrive", () -> tags.getAdapter() != null);
        ((RatingBar) a.findViewById(R.id.rating)).setRating(0);
        // With rating 0, submitting is refused on the screen with a toast.
        a.findViewById(R.id.tv_submit).performClick();
        assertEquals("请为小区打分!", ShadowToast.getTextOfLatestToast());

        // Checking a fourth tag raises the limit toast, so three stay checked.
        for (int i = 0; i < 4; i++) {
            ((CheckBox) tags.getAdapter().getView(i, null, tags).findViewById(R.id.checkbox)).setChecked(true);
        }
        assertEquals("最多可选三个", ShadowToast.getTextOfLatestToast());
        ((RatingBar) a.findViewById(R.id.rating)).setRating(2);
        ((EditText) a.findViewById(R.id.et_content)).setText("一般");
        pickPhoto(a);
        a.findViewById(R.id.tv_submit).performClick();
        // The two-character text passes the screen's checks and is refused by the server, whose
        // message shows as the toast; the screen stays open.
        backend.until("the server refuses a short text", () -> "点评内容至少5个字".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!a.isFinishing());

        // sent again with a longer text, the uploaded photo goes with it whole
        ((EditText) a.findViewById(R.id.et_content)).setText("一般，停车位少");
        a.findViewById(R.id.tv_submit).performClick();
        // Waits for any toast other than the refusal, then expects the success toast.
        backend.until("the retry is answered", () -> !"点评内容至少5个字".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
        c.destroy();
    }
}
