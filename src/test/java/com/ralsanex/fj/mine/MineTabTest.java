/*
 * Exercises the mine tab: the signed-out state named after the device, signing in through the
 * Weixin button of AuthLoginActivity, the counts shown for the device, signing out, and editing
 * the nickname and the avatar with the changes checked on the server through Forum.post. The
 * @Before fixes the telephony device id and clears the static AppContext user, city and login
 * type, since the signed-out name and the followed community below both use that id. Started
 * activities are only recorded by Robolectric, so the tests build them from the recorded intents
 * and hand their results back with receiveResult in the order the app would see them.
 */
package com.ralsanex.fj.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import cn.com.quademex.utils.PreferenceUtils;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.MainActivity;
import com.ralsanex.fj.R;
import com.ralsanex.fj.mine.activity.AuthLoginActivity;
import com.ralsanex.fj.mine.activity.PersonInfoActivity;
import com.ralsanex.fj.mine.fragment.MyFragment;
import com.ralsanex.fj.utils.http.BackendRule;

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

@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * The Robolectric application, the context PreferenceUtils reads here, so the asserts see what
     * the app stored.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void device() {
        // The signed-out name is 房价用户 followed by the first six digits of this id, 860012; the
        // followed community below is posted under the same id as mid.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860012345678901");
        AppContext.cityCode = "bj";
        AppContext.cityName = "北京";
        AppContext.currentUser = null;
        // Reset to 0; the tests expect 1 after the Weixin sign-in and use 2 for the label QQ登录.
        AppContext.loginType = 0;
    }

    private static ActivityController<MainActivity> mineTab() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((RadioGroup) main.get().findViewById(R.id.main_tabs)).check(R.id.tab_mine);
        // Runs the fragment transaction posted by the tab switch before mine(...) looks for the
        // fragment.
        ShadowLooper.idleMainLooper();
        return main;
    }

    private static MyFragment mine(MainActivity main) {
        // Throws AssertionError when no MyFragment is attached, so a missing tab fails clearly.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MyFragment) return (MyFragment) f;
        throw new AssertionError("no mine tab");
    }

    private static boolean shown(View root, int id) {
        // Only VISIBLE counts as shown; INVISIBLE and GONE both read as hidden.
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void signInThroughWeixinShowsTheUserAndTheCountsThenSignOut() throws Exception {
        // a community this device follows
        Forum.post("user/collection", "mid", "860012345678901", "citycode", "bj", "hid", "bj1001", "kind", "1", "type", "1");
        ActivityController<MainActivity> main = mineTab();
        MyFragment mine = mine(main.get());
        View tab = mine.getView();
        assertEquals("房价用户860012", Forum.text(tab, R.id.user_tv));
        assertTrue(shown(tab, R.id.login_layout));
        // Signed out, the forum entry stays hidden.
        assertTrue(!shown(tab, R.id.linear_mine_housefriend));

        tab.findViewById(R.id.tv_login).performClick();
        Intent login = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(AuthLoginActivity.class.getName(), login.getComponent().getClassName());
        ActivityController<AuthLoginActivity> auth = Robolectric.buildActivity(AuthLoginActivity.class, login).setup();
        auth.get().findViewById(R.id.auth_login_weixin_iv).performClick();
        backend.until("the server's user", () -> AppContext.currentUser != null);
        // A successful sign-in finishes the login screen.
        assertTrue(auth.get().isFinishing());
        // the server's user for the made-up Weixin profile, with the uploaded avatar, kept for the next start
        assertTrue(AppContext.currentUser.getUid().startsWith("u"));
        assertEquals("微信用户", AppContext.currentUser.getNickname());
        assertTrue(AppContext.currentUser.getPhoto(), AppContext.currentUser.getPhoto().contains("/photo/"));
        assertEquals(AppContext.currentUser.getUid(), PreferenceUtils.getString(app, "uid"));
        assertEquals("微信用户", PreferenceUtils.getString(app, "nickname"));
        // Weixin sign-in sets loginType to 1, which the tab shows as 微信登录.
        assertEquals(1, AppContext.loginType);
        auth.destroy();

        // back on the tab: the user, the platform, the forum entry and the counts of the device
        main.pause().resume();
        assertEquals("微信用户", Forum.text(tab, R.id.tv_username));
        assertEquals("微信登录", Forum.text(tab, R.id.login_tv_type));
        assertTrue(shown(tab, R.id.person_info_layout));
        assertTrue(!shown(tab, R.id.login_layout));
        assertTrue(shown(tab, R.id.linear_mine_housefriend));
        // The counts come from a request, so they are waited for; 1 is the community followed
        // above.
        backend.until("the counts", () -> "1".equals(Forum.text(tab, R.id.tv_community_num)));
        assertEquals("0", Forum.text(tab, R.id.tv_house_num));

        ((FrameLayout) mine.titleRight1).getChildAt(0).performClick();
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        assertNull(AppContext.currentUser);
        // After sign-out the stored uid reads as an empty string.
        assertEquals("", PreferenceUtils.getString(app, "uid"));
        assertTrue(shown(tab, R.id.login_layout));
        assertTrue(!shown(tab, R.id.linear_mine_housefriend));
        main.destroy();
    }

    @Test
    public void theNicknameAndTheAvatarAreSavedOnTheServer() throws Exception {
        // Signs in directly, skipping the login screen.
        Forum.signIn("u1001", "看房小王");
        AppContext.loginType = 2;
        ActivityController<MainActivity> main = mineTab();
        View tab = mine(main.get()).getView();
        assertEquals("看房小王", Forum.text(tab, R.id.tv_username));
        assertEquals("QQ登录", Forum.text(tab, R.id.login_tv_type));

        tab.findViewById(R.id.user_name_layout).performClick();
        // The nickname editor is started for a result, and its result intent is passed back below
        // so the tab updates without a resume.
        Intent info = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        ActivityController<PersonInfoActivity> person = Robolectric.buildActivity(PersonInfoActivity.class, info).setup();
        EditText name = (EditText) person.get().findViewById(R.id.user_name_et);
        assertEquals("看房小王", name.getText().toString());
        name.setText("望京看房人");
        person.get().getTitleRight1Text().performClick();
        // Saving is a request; the editor finishes itself once it is done, then memory,
        // preferences and the nickname in t001's detail are checked.
        backend.until("saved", person.get()::isFinishing);
        assertEquals("望京看房人", AppContext.currentUser.getNickname());
        assertEquals("望京看房人", PreferenceUtils.getString(app, "nickname"));
        assertTrue(Forum.post("bbs/topicdetail", "citycode", "bj", "topicid", "t001").contains("\"nickname\":\"望京看房人\""));
        // Only after this result does tv_username change.
        shadowOf(main.get()).receiveResult(info, Activity.RESULT_OK, shadowOf(person.get()).getResultIntent());
        assertEquals("望京看房人", Forum.text(tab, R.id.tv_username));
        person.destroy();

        // the avatar: from the album, cropped, uploaded and saved as the user's photo
        tab.findViewById(R.id.header_layout).performClick();
        // The avatar picker is a dialog; 从相册选择 starts the album for a result.
        Forum.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择").performClick();
        Intent album = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        // The album result carries the picked picture; the app answers by starting the crop
        // action, writing to the file named by EXTRA_OUTPUT.
        shadowOf(main.get()).receiveResult(album, Activity.RESULT_OK, Forum.picked(Forum.picture("me.jpg")));
        Intent crop = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // No cropper runs under Robolectric, so the picture is written to that output path here
        // before success is reported.
        Forum.writePicture(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(main.get()).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // The upload follows the crop result; the same /photo/ address is then expected in
        // preferences and in t001's detail.
        backend.until("the new photo", () -> AppContext.currentUser.getPhoto().contains("/photo/"));
        assertEquals(AppContext.currentUser.getPhoto(), PreferenceUtils.getString(app, "photo"));
        assertTrue(Forum.post("bbs/topicdetail", "citycode", "bj", "topicid", "t001").contains(AppContext.currentUser.getPhoto()));
        main.destroy();
    }
}
