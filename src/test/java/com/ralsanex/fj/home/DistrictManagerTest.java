/*
 * Exercises the district manager that the home tab's add button starts, with 北京 chosen and its
 * districts stored locally before each test. tap moves cells between the grids through item
 * clicks. touch feeds finger events straight to the grid's dispatchTouchEvent to drag a cell. Both
 * then run the main looper for a second, so animations and the long press have time to elapse.
 * names reads the grids through their adapters, and windows counts the views the activity's window
 * manager holds, which is how the floating drag image is seen. The first test returns to the main
 * screen to check its district row and the kept order; the other two start from four user
 * districts.
 */
package com.ralsanex.fj.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralsanex.fj.MainActivity;
import com.ralsanex.fj.R;
import com.ralsanex.fj.home.activity.DistrictManagerActivity;
import com.ralsanex.fj.utils.http.BackendRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The district manager opened from the home tab's "+": the user's and the other districts. */
@RunWith(RobolectricTestRunner.class)
public class DistrictManagerTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private Application app;

    @Before
    public void chosenCity() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Afterwards the manager shows 朝阳 and 海淀 as the user's districts and 东城 and 西城 as the
        // others.
        HomeFixtures.chooseCity(app, backend, "北京", "bj");
    }

    /**
     * Builds a fresh view for every adapter row. The text id differs per grid: tv_district1 for
     * the user grid and tv_district2 for the other grid.
     */
    static List<String> names(GridView grid, int textId) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(textId)).getText().toString());
        }
        return names;
    }

    /** Taps a cell as the user does and lets the move's animation run out. */
    static void tap(GridView grid, int position) {
        // populateItems gives the grid its child views, so getChildAt can find the cell for the
        // position.
        shadowOf(grid).populateItems();
        // Children are numbered from the first visible position, hence the subtraction.
        View cell = grid.getChildAt(position - grid.getFirstVisiblePosition());
        grid.performItemClick(cell, position, grid.getAdapter().getItemId(position));
        // Running the main looper for a second lets the move's animation end, after which the
        // adapters show the new order.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** A finger's event at the middle of a position's cell, sent to the grid as the window does. */
    static void touch(GridView grid, int action, int position) {
        View cell = grid.getChildAt(position - grid.getFirstVisiblePosition());
        // The looper run after each event lets a second pass. A DOWN followed by that run
        // therefore counts as a press held long enough to start the drag.
        long now = SystemClock.uptimeMillis();
        // The coordinates are the cell's centre in the grid's own coordinates, as the grid
        // receives them; the last argument is a meta state of 0.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                cell.getLeft() + cell.getWidth() / 2f, cell.getTop() + cell.getHeight() / 2f, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The windows the manager's window manager holds: its own and any drag image over it. */
    static List<View> windows(DistrictManagerActivity manager) {
        // The drag image is added as its own view in this list, so the count rises by one while a
        // drag lasts and falls back when it ends.
        return ((ShadowWindowManagerImpl) shadowOf(manager.getWindowManager())).getViews();
    }

    /** The manager with two of the other districts taken, so the user grid has movable ones at 2 and 3. */
    private ActivityController<DistrictManagerActivity> openWithFourOfMine(MainActivity main) {
        ActivityController<DistrictManagerActivity> manager = openFrom(main);
        GridView others = (GridView) manager.get().findViewById(R.id.othergridview);
        // Tapping the first other cell appends it to the user grid. The second tap takes the
        // district that moved up to position 0, so 东城 and then 西城 join.
        tap(others, 0);
        tap(others, 0);
        assertEquals(List.of("朝阳", "海淀", "东城", "西城"),
                names((GridView) manager.get().findViewById(R.id.usergridview), R.id.tv_district1));
        return manager;
    }

    private ActivityController<DistrictManagerActivity> openFrom(MainActivity main) {
        // The manager's intent is recorded instead of launched, and the manager activity is built
        // from it.
        main.findViewById(R.id.linear_add).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DistrictManagerActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(DistrictManagerActivity.class, intent).setup();
    }

    @Test
    public void districtsMovedBetweenTheGridsAreKeptInOrderAndTheHomeRowFollows() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        final View home = main.get().findViewById(R.id.main_content);
        // Three buttons means 全部 plus the two user districts.
        backend.until("the home row shows", () -> HomeTabTest.districtRow(home).size() == 3);
        // 朝阳 chosen on the home tab before the districts are managed
        RadioGroup row = (RadioGroup) home.findViewById(R.id.rd_district);
        // Child 1 is 朝阳, and its ranking contains 国贸公寓, so a district is selected on the home tab
        // when the manager opens.
        row.getChildAt(1).performClick();
        backend.until("朝阳's ranking shows", () -> HomeTabTest.rankingNames(home).contains("国贸公寓"));

        ActivityController<DistrictManagerActivity> manager = openFrom(main.get());
        GridView mine = (GridView) manager.get().findViewById(R.id.usergridview);
        GridView others = (GridView) manager.get().findViewById(R.id.othergridview);
        assertEquals(List.of("朝阳", "海淀"), names(mine, R.id.tv_district1));
        assertEquals(List.of("东城", "西城"), names(others, R.id.tv_district2));

        // Tapping a user cell appends it to the end of the other grid.
        tap(mine, 0);
        assertEquals(List.of("海淀"), names(mine, R.id.tv_district1));
        assertEquals(List.of("东城", "西城", "朝阳"), names(others, R.id.tv_district2));
        // Tapping 西城 at position 1 appends it to the user grid; the other grid closes up and keeps
        // 东城 before 朝阳.
        tap(others, 1);
        assertEquals(List.of("海淀", "西城"), names(mine, R.id.tv_district1));
        assertEquals(List.of("东城", "朝阳"), names(others, R.id.tv_district2));

        // The test leaves the manager in this order: main is paused, the manager goes back, stops
        // and is destroyed, and then main resumes. The home row is checked only after that.
        main.pause();
        manager.get().onBackPressed();
        manager.pause().stop().destroy();
        main.resume();
        // 朝阳, the district that was selected, is gone from the new row.
        backend.until("the home row follows", () -> HomeTabTest.districtRow(home).equals(List.of("全部", "海淀", "西城")));
        // the row starts again from 全部 with the city's ranking, and its districts filter it
        final RadioGroup newRow = (RadioGroup) home.findViewById(R.id.rd_district);
        // The checked button is 全部 again, not the district that was selected before the manager
        // opened.
        assertEquals("全部", ((RadioButton) newRow.findViewById(newRow.getCheckedRadioButtonId())).getText().toString());
        // In the city-wide list, entry 1 is 金融街融景城, the marker HomeTabTest also uses for the
        // city's ranking.
        backend.until("the city's ranking shows", () -> HomeTabTest.rankingNames(home).get(1).equals("金融街融景城"));
        // Child 2 is 西城, which was just added, and its ranking holds only its own two communities.
        newRow.getChildAt(2).performClick();
        backend.until("西城's ranking shows", () -> HomeTabTest.rankingNames(home).equals(List.of("金融街融景城", "德胜门内大街小区")));

        // the order is kept in the local database for the next time
        ActivityController<DistrictManagerActivity> again = openFrom(main.get());
        assertEquals(List.of("海淀", "西城"), names((GridView) again.get().findViewById(R.id.usergridview), R.id.tv_district1));
        assertEquals(List.of("东城", "朝阳"), names((GridView) again.get().findViewById(R.id.othergridview), R.id.tv_district2));
        again.destroy();
        main.destroy();
    }

    @Test
    public void aDistrictHeldAndDraggedInTheUserGridTakesTheSlotItIsDroppedOn() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<DistrictManagerActivity> manager = openWithFourOfMine(main.get());
        GridView mine = (GridView) manager.get().findViewById(R.id.usergridview);

        // 东城 held until the long press starts the drag, moved onto 西城 and let go there
        touch(mine, MotionEvent.ACTION_DOWN, 2);
        touch(mine, MotionEvent.ACTION_MOVE, 3);
        touch(mine, MotionEvent.ACTION_UP, 3);
        assertEquals(List.of("朝阳", "海淀", "西城", "东城"), names(mine, R.id.tv_district1));
        manager.destroy();
        main.destroy();
    }

    @Test
    public void aDragTheSystemCancelsShowsTheDistrictAgainAndTakesItsImageAway() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<DistrictManagerActivity> manager = openWithFourOfMine(main.get());
        GridView mine = (GridView) manager.get().findViewById(R.id.usergridview);
        // This count is taken before any drag, so only the change in it is checked.
        int before = windows(manager.get()).size();

        // The DOWN and the looper run after it start the drag, which adds the drag image.
        touch(mine, MotionEvent.ACTION_DOWN, 2);
        assertEquals("the drag image floats over the screen", before + 1, windows(manager.get()).size());
        // A CANCEL takes the gesture away, so the drag must end without moving anything.
        touch(mine, MotionEvent.ACTION_CANCEL, 2);
        assertEquals("no drag image is left", before, windows(manager.get()).size());
        // Child 2 is the held cell. VISIBLE shows that it was restored after being hidden during
        // the drag, and its text shows that nothing moved.
        View held = mine.getChildAt(2);
        assertEquals("the held district is shown again", View.VISIBLE, held.getVisibility());
        assertEquals("东城", ((TextView) held.findViewById(R.id.tv_district1)).getText().toString());
        manager.destroy();
        main.destroy();
    }
}
