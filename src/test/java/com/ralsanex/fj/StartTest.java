/*
 * Checks the start flow from the launcher. The welcome screen waits a fixed time, then finishes
 * and starts either the guide on a first run or the main tabs on a later run. The shared launch
 * helper drives the welcome screen and returns the intent it queued, from which each test builds
 * the next screen. The later-run test writes two preference keys before launching, and that is
 * what selects the other branch.
 */
package com.ralsanex.fj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import cn.com.quademex.utils.PreferenceUtils;

import com.ralsanex.fj.home.activity.GuideActivity;
import com.ralsanex.fj.home.activity.SelectCityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Asserts that nothing is started during setup. The next screen is queued only once the looper
     * has advanced WELCOME_MILLIS; advancing less would leave the queue empty and make this return
     * null.
     */
    private Intent launch(Application app) {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup();
        assertNull(shadowOf(app).getNextStartedActivity());
        ShadowLooper.idleMainLooper(WelcomeActivity.WELCOME_MILLIS, TimeUnit.MILLISECONDS);
        assertTrue(welcome.get().isFinishing());
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void firstRunShowsTheGuideThenMainTabsWithTheCityChoiceOnTop() {
        Application app = RuntimeEnvironment.getApplication();
        // The runtime is expected to create the app's own application class from the manifest.
        assertTrue(app instanceof AppContext);
        Intent next = launch(app);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // Skipping is expected to finish the guide and queue two activities in one step.
        guide.findViewById(R.id.skip).performClick();

        // the latest start comes first: the city choice on top of the main screen
        assertEquals(SelectCityActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void laterStartGoesStraightToTheMainTabs() {
        Application app = RuntimeEnvironment.getApplication();
        // With both keys set, the welcome screen goes straight to the main tabs and queues nothing
        // else, as the null check below shows.
        PreferenceUtils.putBoolean(app, "guideShown", true);
        PreferenceUtils.putString(app, "lastCity", "北京:bj");
        Intent next = launch(app);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        RadioGroup tabs = (RadioGroup) main.get().findViewById(R.id.main_tabs);
        // Five tab buttons, with home checked right after the first setup.
        assertEquals(5, tabs.getChildCount());
        assertEquals(R.id.tab_home, tabs.getCheckedRadioButtonId());
        main.destroy();
    }
}
