/*
 * Robolectric tests for the community search screen in its two launch modes: picking communities
 * to compare, and following communities. Each test starts the activity with an intent whose "list"
 * extra holds the items already chosen. It then types a word through searchFor, waits for rows,
 * and inspects or taps the add controls. The backend rule and the city fixture run before each
 * test. The follow test also reads the server's collection list over HTTP to check that the follow
 * was stored.
 */
package com.ralsanex.fj.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.attention.activity.AttentionCommunityActivity;
import com.ralsanex.fj.bean.CommunityBean;
import com.ralsanex.fj.house.activity.AttentionSuccessActivity;
import com.ralsanex.fj.search.activity.SearchCommunityActivity;
import com.ralsanex.fj.search.adapter.SearchCommunityAdapter;
import com.ralsanex.fj.search.bean.AddCompareBean;
import com.ralsanex.fj.search.bean.SearchResultBean;
import com.ralsanex.fj.utils.http.BackendRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchCommunityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void city() throws Exception {
        // Runs before every test, so each activity starts with the same city set up against the
        // rule's backend.
        CityFixture.beijing(backend);
    }

    /**
     * Types the word and blocks until the adapter holds at least one row. An empty result never
     * meets the condition, so a search with no hits waits instead of returning an empty list.
     */
    private ListView searchFor(SearchCommunityActivity a, String word) throws Exception {
        ((EditText) a.findViewById(R.id.et_search)).setText(word);
        final ListView list = (ListView) a.findViewById(R.id.listview);
        CityFixture.until("communities come", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    /** From the compare screen: communities only, the ones already compared marked, the added ones handed back. */
    @Test
    public void addingCommunitiesToCompare() throws Exception {
        AddCompareBean compared = new AddCompareBean();
        compared.setCommunityId("bj1001");
        compared.setCommunityName("望京花园东区");
        List<AddCompareBean> compareBeans = new ArrayList<>();
        compareBeans.add(compared);
        // The cast picks the Serializable overload of putExtra. The activity reads this extra back
        // as the already-compared set.
        Intent intent = new Intent().putExtra("list", (java.io.Serializable) compareBeans);
        ActivityController<SearchCommunityActivity> c = Robolectric.buildActivity(SearchCommunityActivity.class, intent).setup();
        SearchCommunityActivity a = c.get();
        ListView list = searchFor(a, "望京");
        // The search for 望京 yields two rows here. The message says a block match is left out of
        // the count in compare mode.
        assertEquals("the block itself is no community", 2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("望京花园东区", CityFixture.text(first.findViewById(R.id.textview)));
        // bj1001 came in through the intent, so its row shows the already-added mark; the second
        // row still offers the add icon.
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_already_add).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.iv_add).getVisibility());

        // The same view object is asserted right after the click, so the mark must be applied to
        // that row view directly.
        second.findViewById(R.id.iv_add).performClick();
        assertEquals(View.VISIBLE, second.findViewById(R.id.tv_already_add).getVisibility());
        // The back control finishes with RESULT_OK. Only communities added on this screen go back
        // under "list", so bj1001 is absent and the size is 1.
        a.findViewById(R.id.iv_left).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        List<AddCompareBean> added = (List<AddCompareBean>) shadowOf(a).getResultIntent().getSerializableExtra("list");
        assertEquals(1, added.size());
        assertEquals("bj1002", added.get(0).getCommunityId());
        assertEquals("方恒国际中心", added.get(0).getCommunityName());
        c.destroy();
    }

    /** From the followed communities: adding one follows it on the server and opens the success screen. */
    @Test
    public void followingACommunity() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The fake device id is what the later collection query sends as mid=dev-t8.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("dev-t8");
        CommunityBean followed = new CommunityBean();
        followed.setSinaid("bj1003");
        followed.setCommunityname("建外SOHO");
        List<CommunityBean> communities = new ArrayList<>();
        communities.add(followed);
        // A "from" value equal to this activity's simple name puts the screen into follow mode.
        Intent intent = new Intent().putExtra("list", (java.io.Serializable) communities)
                .putExtra("from", AttentionCommunityActivity.class.getSimpleName());
        ActivityController<SearchCommunityActivity> c = Robolectric.buildActivity(SearchCommunityActivity.class, intent).setup();
        SearchCommunityActivity a = c.get();
        ListView list = searchFor(a, "国贸");
        View soho = list.getAdapter().getView(0, null, list);
        View apartments = list.getAdapter().getView(1, null, list);
        assertEquals("建外SOHO", CityFixture.text(soho.findViewById(R.id.textview)));
        assertEquals(View.VISIBLE, soho.findViewById(R.id.tv_already_add).getVisibility());

        apartments.findViewById(R.id.iv_add).performClick();
        // Following waits for the server, so each poll calls getView again to see the row as the
        // adapter now renders it.
        CityFixture.until("the follow is done", () -> list.getAdapter().getView(1, null, list).findViewById(R.id.tv_already_add).getVisibility() == View.VISIBLE);
        // getNextStartedActivity removes this intent, so the peek below only sees activities
        // started later.
        Intent success = shadowOf(a).getNextStartedActivity();
        assertEquals(AttentionSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("bj1004", ((CommunityBean) success.getSerializableExtra("communityBean")).getSinaid());

        // a tap whose answer comes after the list shows other results: the tapped one is followed, no other is marked
        ((EditText) a.findViewById(R.id.et_search)).setText("望京");
        CityFixture.until("other communities come", () -> "望京花园东区".equals(CityFixture.text(list.getAdapter().getView(0, null, list).findViewById(R.id.textview))));
        // Row 0 is bj1001 from the 望京 results. Its data is swapped out below before the follow
        // reply can arrive.
        list.getAdapter().getView(0, null, list).findViewById(R.id.iv_add).performClick();
        List<SearchResultBean> later = new ArrayList<>();
        for (String id : new String[]{"bj1005", "bj1006"}) {
            SearchResultBean r = new SearchResultBean();
            r.setSina_id(id);
            r.setCommunityname(id);
            later.add(r);
        }
        ((SearchCommunityAdapter) list.getAdapter()).refreshResults(later);
        // peek leaves the intent in place, so the next line can still take it.
        CityFixture.until("the second follow is done", () -> shadowOf(a).peekNextStartedActivity() != null);
        // The success screen gets the community that was tapped, bj1001, not whatever row now sits
        // at that position.
        assertEquals("bj1001", ((CommunityBean) shadowOf(a).getNextStartedActivity().getSerializableExtra("communityBean")).getSinaid());
        // The late reply must not set the checked flag on the row that replaced the tapped one.
        assertTrue(!later.get(0).isChecked());
        String held = get("user/collectionlist?mid=dev-t8&kind=1&citycode=bj");
        // The response body is the failure message, so a failed check shows what the server
        // returned.
        assertTrue(held, held.contains("\"bj1004\""));
        c.destroy();
    }

    private static String get(String path) throws Exception {
        // The path has no leading slash, so the property has to end with one. try-with-resources
        // closes the stream even if reading fails.
        try (InputStream in = new URL(System.getProperty("fj.api.url") + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
