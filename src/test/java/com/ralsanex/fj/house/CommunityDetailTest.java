/*
 * Tests the community detail screen and each screen it opens: prices and trend chart, room-type
 * pictures, the photo viewer, follow and unfollow, sharing, the surroundings map and nearby
 * communities. open, fragment, text, field and followed are package-level helpers that
 * CommunityCommentsTest reuses. DEVICE is the device id written into the shadow TelephonyManager
 * before each test. followed() also sends DEVICE, so the server's follow list and the screens
 * speak of the same device. Every server answer is awaited through backend.until, and each test
 * destroys the controllers it built.
 */
package com.ralsanex.fj.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.attention.db.AttentionDbManager;
import com.ralsanex.fj.bean.CommunityBean;
import com.ralsanex.fj.house.activity.AttentionSuccessActivity;
import com.ralsanex.fj.house.activity.BaiduMapActivity;
import com.ralsanex.fj.house.activity.CommunityDetailActivity;
import com.ralsanex.fj.house.activity.CommunityNearActivity;
import com.ralsanex.fj.house.activity.PhotoShowActivity;
import com.ralsanex.fj.house.activity.RoomTypePicActivity;
import com.ralsanex.fj.house.bean.MarketInfoBean;
import com.ralsanex.fj.house.bean.RoomTypeBean;
import com.ralsanex.fj.house.fragment.CommunityDetailFragment;
import com.ralsanex.fj.house.fragment.RoomTypeFragment;
import com.ralsanex.fj.mapSearch.activity.FindAgentActivity;
import com.ralsanex.fj.utils.http.ApiClient;
import com.ralsanex.fj.utils.http.BackendRule;
import com.ralsanex.fj.views.MyCombinedChart;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommunityDetailTest {
    /**
     * Shared with CommunityCommentsTest so both classes present the same device.
     */
    static final String DEVICE = "860000000000001";

    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void city() {
        AppContext.cityCode = "bj";
        AppContext.cityName = "北京";
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(DEVICE);
    }

    /** As the search screen opens a community: by its sinaid. */
    static ActivityController<CommunityDetailActivity> open(BackendRule backend, String sinaid) throws Exception {
        ActivityController<CommunityDetailActivity> c = Robolectric.buildActivity(CommunityDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommunityDetailActivity.class).putExtra("sinaid", sinaid)).setup();
        backend.until("the detail arrives", () -> c.get().getSupportFragmentManager().getFragments().size() > 0);
        return c;
    }

    /**
     * Returns the first attached fragment of the given type, or null if none is attached yet.
     */
    static <T extends Fragment> T fragment(CommunityDetailActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /**
     * Throws if the id is missing or is not a TextView, which fails the test at that lookup.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
    }

    @Test
    public void detailShowsPricesTagsAndTheTrendByRoomCount() throws Exception {
        ActivityController<CommunityDetailActivity> c = open(backend, "bj1001");
        View root = fragment(c.get(), CommunityDetailFragment.class).getView();
        assertEquals("望京花园东区", text(root, R.id.name));
        assertEquals("67800", text(root, R.id.price));
        assertEquals("3", text(root, R.id.sale_house_count_tv));
        assertEquals("北京市望京花园东区1号", text(root, R.id.tv_address));
        assertEquals("68000-71000", text(root, R.id.unit_tv));
        // bj1001 has three tags, each drawn as its own child view.
        assertEquals(3, ((android.view.ViewGroup) root.findViewById(R.id.linear_tags_layout)).getChildCount());
        // Integer division: a child count of 4 or 5 passes, because 5 / 2 + 1 = 3.
        assertEquals(3, ((android.view.ViewGroup) root.findViewById(R.id.linear_near_community)).getChildCount() / 2 + 1);

        MyCombinedChart chart = (MyCombinedChart) root.findViewById(R.id.chart);
        // The chart's private data list is read directly to see which trend series it is drawing.
        List<MarketInfoBean> all = field(chart, "data");
        assertTrue(all.size() > 1);
        // The newest point of the starting series matches the headline price of 67800.
        assertEquals("67800", all.get(all.size() - 1).getAvgprice());
        ((RadioButton) root.findViewById(R.id.rb_one_room)).performClick();
        // Picking one-room flats empties the series, since bj1001 has none.
        assertTrue("no one-room flats here", ((List<?>) field(chart, "data")).isEmpty());
        ((RadioButton) root.findViewById(R.id.rb_two_room)).performClick();
        // The two-room series has the same length as the starting one.
        assertEquals(all.size(), ((List<?>) field(chart, "data")).size());
        c.destroy();
    }

    @Test
    public void roomTypesByRoomCountOpenTheirPictures() throws Exception {
        ActivityController<CommunityDetailActivity> c = open(backend, "bj1001");
        c.get().findViewById(R.id.rb_room_type).performClick();
        // Runs the pending fragment switch so the RoomTypeFragment exists before it is looked up.
        ShadowLooper.idleMainLooper();
        RoomTypeFragment rooms = fragment(c.get(), RoomTypeFragment.class);
        final GridView grid = (GridView) rooms.getView().findViewById(R.id.gv_room_type);
        // One-room types load first, and for bj1001 the answer is empty.
        backend.until("one-room types arrive (none)", () -> grid.getAdapter() != null);
        assertEquals(0, grid.getAdapter().getCount());
        ((RadioButton) rooms.getView().findViewById(R.id.rb_thrid_room)).performClick();
        backend.until("three-room types arrive", () -> grid.getAdapter().getCount() == 1);
        shadowOf(grid).populateItems();
        shadowOf(grid).performItemClick(0);
        Intent pic = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(RoomTypePicActivity.class.getName(), pic.getComponent().getClassName());
        assertEquals("https://img.fj.example/fx/bj1001_3.jpg", pic.getStringExtra("url"));
        // The picture screen opened from that intent alone shows a counter of 1/1.
        ActivityController<RoomTypePicActivity> p = Robolectric.buildActivity(RoomTypePicActivity.class, pic).setup();
        assertEquals("1/1", text(p.get().getWindow().getDecorView(), R.id.tv_count));
        p.destroy();
        c.destroy();
    }

    @Test
    public void agentButtonPassesOnTheFloorPlanPagedTo() throws Exception {
        CommunityBean community = new CommunityBean();
        community.setSinaid("bj1001");
        ArrayList<RoomTypeBean> plans = new ArrayList<>();
        for (String url : new String[]{"https://img.fj.example/fx/bj1001_2.jpg", "https://img.fj.example/fx/bj1001_3.jpg"}) {
            RoomTypeBean plan = new RoomTypeBean();
            plan.setUrl(url);
            plans.add(plan);
        }
        // as a room type of the community detail opens it: the list, the tapped picture, the community
        Intent show = new Intent(RuntimeEnvironment.getApplication(), RoomTypePicActivity.class)
                .putExtra("piclist", plans).putExtra("url", plans.get(0).getUrl()).putExtra("communityBean", community);
        ActivityController<RoomTypePicActivity> p = Robolectric.buildActivity(RoomTypePicActivity.class, show).setup();
        View root = p.get().getWindow().getDecorView();
        ((ViewPager) root.findViewById(R.id.viewPager)).setCurrentItem(1);
        // The counter is the page index plus one over the list size, so page 1 of two gives 2/2.
        assertEquals("2/2", text(root, R.id.tv_count));
        root.findViewById(R.id.tv_zixun_agent).performClick();
        Intent agents = shadowOf(p.get()).getNextStartedActivity();
        assertEquals(FindAgentActivity.class.getName(), agents.getComponent().getClassName());
        // The agent screen gets the picture currently paged to, not the url extra the screen was
        // opened with.
        assertEquals("https://img.fj.example/fx/bj1001_3.jpg", agents.getStringExtra("pic"));
        p.destroy();
    }

    @Test
    public void photoOpensTheViewerAtThatPhotoAndPagesOn() throws Exception {
        ActivityController<CommunityDetailActivity> c = open(backend, "bj1002");
        fragment(c.get(), CommunityDetailFragment.class).getView().findViewById(R.id.img).performClick();
        Intent show = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(PhotoShowActivity.class.getName(), show.getComponent().getClassName());
        ActivityController<PhotoShowActivity> p = Robolectric.buildActivity(PhotoShowActivity.class, show).setup();
        View root = p.get().getWindow().getDecorView();
        // The viewer opens at the first of the three photos of bj1002 and shows its category.
        // Paging to index 2 moves both the counter and the category.
        assertEquals("1/3", text(root, R.id.tv_count));
        assertEquals("外景", text(root, R.id.tv_type));
        ((ViewPager) root.findViewById(R.id.viewPager)).setCurrentItem(2);
        assertEquals("3/3", text(root, R.id.tv_count));
        assertEquals("园林", text(root, R.id.tv_type));
        p.destroy();
        c.destroy();
    }

    /**
     * Captures the list passed to onNext. The list stays null until an answer comes, which is what
     * followed() waits on.
     */
    static class Followed extends BaseSubscriber<List<CommunityBean>> {
        List<CommunityBean> list;

        Followed() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void onNext(List<CommunityBean> l) {
            list = l;
        }
    }

    /**
     * Asks the server for the followed communities of DEVICE in bj. An empty list still ends the
     * wait, because only null means no answer yet.
     */
    static List<CommunityBean> followed(BackendRule backend) throws Exception {
        Followed f = new Followed();
        ApiClient.getInstance(RuntimeEnvironment.getApplication()).getAttentionCommunities(f, DEVICE, "", "bj", "1");
        backend.until("the followed list arrives", () -> f.list != null);
        return f.list;
    }

    @Test
    public void followIsListedByTheServerAndUnfollowRemovesIt() throws Exception {
        ActivityController<CommunityDetailActivity> c = open(backend, "bj1003");
        CheckBox box = (CheckBox) c.get().findViewById(R.id.title_checkbox);
        // bj1003 starts unfollowed, so this test's own follow is the only entry expected.
        assertFalse(box.isChecked());
        box.performClick();
        backend.until("the follow is confirmed", () -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        Intent success = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(AttentionSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("bj1003", ((CommunityBean) success.getSerializableExtra("communityBean")).getSinaid());
        List<CommunityBean> list = followed(backend);
        assertEquals(1, list.size());
        assertEquals("bj1003", list.get(0).getSinaid());
        AttentionDbManager attentions = AttentionDbManager.getInstance(c.get());
        // The follow is also written to the local attention database, queried here by type 1 and
        // sinaid.
        assertEquals(1, attentions.queryAttention(1, "bj1003").size());

        box.performClick();
        // The wait matches this toast's own text, so it cannot end on the earlier follow toast.
        backend.until("the unfollow is confirmed", () -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(box.isChecked());
        // Unfollowing clears the entry on the server and in the local database.
        assertTrue(followed(backend).isEmpty());
        assertTrue(attentions.queryAttention(1, "bj1003").isEmpty());
        c.destroy();

        // opened again, the box shows what the server holds
        c = open(backend, "bj1003");
        assertFalse(((CheckBox) c.get().findViewById(R.id.title_checkbox)).isChecked());
        c.destroy();
    }

    @Test
    public void shareBoardOffersFourPlatforms() throws Exception {
        ActivityController<CommunityDetailActivity> c = open(backend, "bj1001");
        c.get().findViewById(R.id.title_right1).performClick();
        // The title's right icon opens an AlertDialog whose list offers four platforms, with 微信
        // first.
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(board);
        ListView items = board.getListView();
        assertEquals(4, items.getAdapter().getCount());
        assertEquals("微信", items.getAdapter().getItem(0).toString());
        shadowOf(items).performItemClick(0);
        // The success toast appears as soon as a platform is picked, with no wait.
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        c.destroy();
    }

    @Test
    public void surroundingsMapSearchesTheCheckedCategory() throws Exception {
        ActivityController<CommunityDetailActivity> c = open(backend, "bj1010");
        View root = fragment(c.get(), CommunityDetailFragment.class).getView();
        ((android.view.ViewGroup) root.findViewById(R.id.linear_map_tags)).getChildAt(1).performClick();
        Intent map = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(BaiduMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(1, map.getIntExtra("position", -1));
        ActivityController<BaiduMapActivity> m = Robolectric.buildActivity(BaiduMapActivity.class, map).setup();
        BaiduMap baiduMap = ((MapView) m.get().findViewById(R.id.mapView)).getMap();
        // The map keeps its markers in a private list read by reflection. The waits re-read its
        // size, so they see markers added later.
        final List<?> markers = field(baiduMap, "markers");
        // the community's own marker, then the bus stops the POI stand-in finds within 1500 m
        backend.until("bus stops are marked", () -> markers.size() > 1);
        // The marker count for bus stops is saved so that the bank search can be told apart from
        // it.
        int withBus = markers.size();
        RadioButton bank = (RadioButton) ((android.view.ViewGroup) m.get().findViewById(R.id.linear_map_tags)).getChildAt(6);
        bank.performClick();
        // Only a change in count is required, because the bank search may find more or fewer
        // markers than the bus search.
        backend.until("the bank search answers", () -> markers.size() != withBus);
        m.destroy();
        c.destroy();
    }

    @Test
    public void nearbyCommunitiesPageAndOpen() throws Exception {
        ActivityController<CommunityDetailActivity> c = open(backend, "bj1001");
        fragment(c.get(), CommunityDetailFragment.class).getView().findViewById(R.id.layout_near_community).performClick();
        Intent near = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(CommunityNearActivity.class.getName(), near.getComponent().getClassName());
        ActivityController<CommunityNearActivity> n = Robolectric.buildActivity(CommunityNearActivity.class, near).setup();
        final ListView list = (ListView) n.get().findViewById(R.id.community_near_listview);
        // The nearby screen fetches four per page.
        backend.until("the nearest four arrive", () -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        // the nearest of bj1001 is its neighbour in the same block
        assertEquals("方恒国际中心", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.name)).getText().toString());
        // onLoadMore is called directly, as scrolling to the end would, and its results are
        // appended to the first page.
        n.get().onLoadMore();
        backend.until("the next four are appended", () -> list.getAdapter().getCount() == 8);
        shadowOf(list).populateItems();
        // Position 5 lies in the second page, which shows that the appended rows can be clicked.
        // populateItems is needed first so the row views exist.
        shadowOf(list).performItemClick(5);
        Intent detail = shadowOf(n.get()).getNextStartedActivity();
        assertEquals(CommunityDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The chosen community travels under the key CommunityBean, written as it stands here.
        assertNotNull(detail.getSerializableExtra("CommunityBean"));
        n.destroy();
        c.destroy();
    }

    @Test
    public void afterAFollowTheSellerRoleAndPriceAreKeptByTheServer() throws Exception {
        ActivityController<CommunityDetailActivity> c = open(backend, "bj1004");
        ((CheckBox) c.get().findViewById(R.id.title_checkbox)).performClick();
        backend.until("the follow is confirmed", () -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        Intent success = shadowOf(c.get()).getNextStartedActivity();
        ActivityController<AttentionSuccessActivity> s = Robolectric.buildActivity(AttentionSuccessActivity.class, success).setup();
        View root = s.get().getWindow().getDecorView();
        // The success screen names the community just followed.
        assertEquals("您已成功关注 \"国贸公寓\"", text(root, R.id.tv_community_name));
        s.get().onBackPressed();
        // Back does not close this screen, so a role and price must be chosen first.
        assertFalse(s.get().isFinishing());
        ((RadioButton) root.findViewById(R.id.rb_seller)).performClick();
        // The seller role relabels the price field as 买入价.
        assertEquals("买入价", text(root, R.id.tv_unit));
        ((android.widget.EditText) root.findViewById(R.id.et_area)).setText("98000");
        root.findViewById(R.id.tv_confirm_back).performClick();
        backend.until("the choice is sent and the screen closes", s.get()::isFinishing);
        // get(0) is bj1004, the only community followed in this test. The chosen role is stored as
        // 2, and the typed price is stored unchanged.
        CommunityBean followed = followed(backend).get(0);
        assertEquals("bj1004", followed.getSinaid());
        assertEquals("2", followed.getFocus_role());
        assertEquals("98000", followed.getFocus_price());
        s.destroy();
        c.destroy();
    }
}
