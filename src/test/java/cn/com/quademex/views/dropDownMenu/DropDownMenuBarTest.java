/*
 * Checks the drop-down menu bar using two instances of a one-choice menu fragment placed above a
 * frame that hosts the popup. Tab clicks open a menu, switch to the other menu, or close the open
 * one. Choosing the item closes the menu, reports exactly one change to the listener and writes
 * the choice into the tab's label. Every click is followed by idling the main looper, because
 * fragment transactions and state changes settle only after pending main-thread work runs.
 */
package cn.com.quademex.views.dropDownMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DropDownMenuBarTest {

    /** A menu of two choices; tapping one selects it. */
    public static class ChoiceMenu extends DropDownMenuFragment {
        /**
         * Returned as the tab label. Both instances share one class, so the class reported to the
         * listener cannot tell them apart.
         */
        final String title;

        /**
         * The no-argument constructor lets the framework recreate the fragment; it defaults the
         * title.
         */
        public ChoiceMenu() {
            this("价格");
        }

        ChoiceMenu(String title) {
            this.title = title;
        }

        @Override
        protected String getTabTitle() {
            return title;
        }

        @Override
        protected View onCreateMenuView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView choice = new TextView(getActivity());
            choice.setText("1-2万");
            // Sets the tab text and the selected item. The test expects this to close the menu and
            // fire exactly one change.
            choice.setOnClickListener(v -> {
                setTabText("1-2万");
                setItems(new MenuItem("price", "1,2"));
            });
            return choice;
        }
    }

    @Test
    public void tabsOpenAndCloseTheirMenusAndReportTheSelection() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        FrameLayout parent = new FrameLayout(activity);
        // Built in code with a null attribute set. It is placed above the popup container in one
        // vertical layout, so both views are attached before the menus are set.
        DropDownMenuBar bar = new DropDownMenuBar(activity, null);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(parent);
        activity.setContentView(root);
        ChoiceMenu price = new ChoiceMenu("价格");
        ChoiceMenu type = new ChoiceMenu("户型");
        // The list order fixes the tab order: index 0 is the price menu and index 1 the other.
        bar.setDropDownMenu(new ArrayList<DropDownMenuFragment>(Arrays.asList(price, type)), parent);
        List<MenuSelectResult> changes = new ArrayList<>();
        bar.setOnMenusChangedListener((selects, changed) -> changes.add(changed));
        // Lets the transactions started by setDropDownMenu finish before any tab is looked up.
        ShadowLooper.idleMainLooper();

        // The bar's first child is the row of tabs. Each tab is a layout whose first child is its
        // label, as the final assertion reads it.
        LinearLayout tabs = (LinearLayout) bar.getChildAt(0);
        tabs.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(DropDownMenuFragment.MenuState.OPENED, price.getState());
        assertTrue(price.isVisible());
        assertEquals(View.VISIBLE, bar.menuPopupView.getVisibility());

        // Clicking another tab while one is open closes the first and opens the second in one
        // step. Clicking the open tab again closes it.
        tabs.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(DropDownMenuFragment.MenuState.CLOSED, price.getState());
        assertEquals(DropDownMenuFragment.MenuState.OPENED, type.getState());
        tabs.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(DropDownMenuFragment.MenuState.CLOSED, type.getState());

        tabs.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        // The fragment's view is the TextView from onCreateMenuView, so clicking it runs the
        // choice listener.
        price.getView().performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(DropDownMenuFragment.MenuState.CLOSED, price.getState());
        // Only the selection counts as a change. The earlier opening and closing of tabs added
        // nothing to the list.
        assertEquals(1, changes.size());
        assertEquals(ChoiceMenu.class, changes.get(0).getMenuClass());
        assertEquals("1,2", changes.get(0).getItems().get(0).getValue());
        assertEquals("1-2万", ((TextView) ((LinearLayout) tabs.getChildAt(0)).getChildAt(0)).getText().toString());
    }
}
