/*
 * Base fragment for one drop-down menu: subclasses supply the tab title and the panel view, while
 * this class keeps the chosen items, the tab's icon and color resources and an IDLE, OPENED or
 * CLOSED state. The bar attaches each fragment with its index before adding it, and most methods
 * here call back into that bar, so they need attachToMenuBar to have run. Item changes go out
 * through the bar's menuValueChanged, which notifies every menu and the changed listener.
 * Returning no view from onCreateMenuView makes the menu a placeholder, which the bar opens
 * without a panel.
 */
package cn.com.quademex.views.dropDownMenu;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.quademex.R;
import cn.com.quademex.utils.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 菜单片段
 */
public abstract class DropDownMenuFragment extends Fragment {

    // 选项内容
    private List<MenuItem> items = new ArrayList<MenuItem>();

    // 关联的DropDownMenuBar
    private DropDownMenuBar menuBar;
    // 下拉菜单索引
    private int menuIndex;
    // 菜单视图
    private View menuView;
    // 菜单标签栏图标
    private int tabIcon = -1;
    // 菜单选择状态图标
    private int selectedIcon = R.mipmap.drop_down_selected_icon;
    // 菜单默认状态图标
    private int unselectedIcon = R.mipmap.city_option_uncheck;
    // 菜单打开前标签文字默认色
    private int textDefaultColor = R.color.drop_down_menu_textDefaultColor;
    // 菜单打开后标签文字选中色
    private int textSelectedColor = R.color.drop_down_menu_textSelectedColor;
    // 菜单关闭后标签文字未选中色
    private int textUnselectedColor = R.color.drop_down_menu_textUnselectedColor;
    // Title State & Listener
    private int state;
    /**
     * Notified only through setStateAndNotify; setState and reset change the state silently.
     */
    private OnStateChangedListener stateListener;
    // placeholder
    protected boolean placeholder = false;
    /**
     * Receives the panel view once onViewCreated has stored it.
     */
    private OnViewCreatedListener viewListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null view makes this a placeholder backed by an empty View; placeholder stays false
        // until this runs.
        View view = onCreateMenuView(inflater, container, savedInstanceState);
        if (view == null) {
            view = new View(getActivity());
            placeholder = true;
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        menuView = view;
        if (viewListener != null) {
            viewListener.onViewReady(view);
        }
        // Needs attachToMenuBar first, which setDropDownMenu does before adding the fragment; this
        // lets the bar count created views.
        menuBar.onMenuViewCreated(this);
    }

    /**
     * Fragment父容器
     *
     * @param menu  DropDownMenuBar
     * @param index 当前下拉菜单索引
     */
    public void attachToMenuBar(DropDownMenuBar menu, int index) {
        menuBar = menu;
        menuIndex = index;
    }

    /**
     * 设置菜单内容 并刷新条目
     *
     * @param items MenuItem
     */
    @SafeVarargs
    public final void setItems(MenuItem... items) {
        // Copies the arguments into a new list, so later edits to the items don't touch the
        // caller's array; a call with no arguments gives an empty list.
        this.items = new ArrayList<>(Arrays.asList(items));
        applySelection();
    }

    @SafeVarargs
    public final void setItemsAndNotify(MenuItem... items) {
        // The same copy as setItems, but it only notifies; the menu is neither made current nor
        // closed.
        this.items = new ArrayList<>(Arrays.asList(items));
        menuBar.menuValueChanged(this);
    }

    /**
     * 应用当前选择
     */
    public final void applySelection() {
        // Marks this menu current, notifies every menu and the changed listener, then closes this
        // menu by index even if it is not open.
        menuBar.setCurrentMenu(this);
        menuBar.menuValueChanged(this);
        menuBar.closeNotEmptyMenu(this);
    }

    /**
     * 设置菜单tab标签的文字内容
     */
    public void setTabText(String text) {
        menuBar.setTabText(text, menuIndex);
    }

    /**
     * 设置菜单tab标签的文字内容及文字颜色
     */
    public void setTabTextWithColor(String text, int color) {
        menuBar.setTabText(text, color, menuIndex);
    }


    /**
     * 关闭当前下拉菜单
     */
    public void closeMenu() {
        menuBar.closeMenu(this);
    }

    /**
     * 获取当前所选项
     *
     * @return List<MenuItem>
     */
    public List<MenuItem> getItems() {
        return items;
    }

    /**
     * 根据名称查询所选项
     *
     * @return List<MenuItem>
     */
    public List<MenuItem> findItemsByName(String name) {
        // Exact, case-sensitive match; an item with a null name throws NullPointerException.
        List<MenuItem> items = new ArrayList<MenuItem>();
        for (MenuItem item : this.items) {
            if (item.getName().equals(name)) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * 根据值查询所选项
     *
     * @return List<MenuItem>
     */
    public List<MenuItem> findItemsByValue(String value) {
        List<MenuItem> items = new ArrayList<MenuItem>();
        for (MenuItem item : this.items) {
            // The item's value is compared with equals, so only values equal to the String match;
            // an item valued Integer 1 never matches "1".
            if (item.getValue().equals(value)) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * 根据名称和值查询所选项
     *
     * @return List<MenuItem>
     */
    public List<MenuItem> findItemsByNameAndValue(String name, String value) {
        List<MenuItem> items = new ArrayList<MenuItem>();
        for (MenuItem item : this.items) {
            // Both must match, and the value is tested first.
            if (item.getValue().equals(value) && item.getName().equals(name)) {
                items.add(item);
            }
        }
        return items;
    }

    public void refreshTabIcon() {
        // Passes the stored tabIcon to the bar as a drawable id.
        menuBar.setTabIcon(tabIcon, menuIndex);
    }

    /**
     * 菜单状态改变
     */
    public void setStateAndNotify(int state) {
        // The listener runs before the field is set, so getState() inside it returns the previous
        // state.
        if (stateListener != null) {
            stateListener.onStateChanged(state);
        }
        this.state = state;
    }

    /**
     * 返回selectedIcon
     */
    public int getSelectedIcon() {
        return selectedIcon;
    }

    /**
     * 设置选中后标签文字的图片
     */
    public void setSelectedIcon(int selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    /**
     * 返回unselectedIcon
     */
    public int getUnselectedIcon() {
        return unselectedIcon;
    }

    /**
     * 设置默认时标签文字的图片
     */
    public void setUnselectedIcon(int unselectedIcon) {
        this.unselectedIcon = unselectedIcon;
    }

    /**
     * 获取标签图片
     */
    public int getTabIcon() {
        return tabIcon;
    }

    /**
     * 设置标签图片
     */
    public void setTabIcon(int tabIcon) {
        this.tabIcon = tabIcon;
    }

    /**
     * 返回textDefaultColor
     */
    public int getTextDefaultColor() {
        return textDefaultColor;
    }

    /**
     * 设置初始标签文字颜色
     */
    public void setTextDefaultColor(int textDefaultColor) {
        this.textDefaultColor = textDefaultColor;
    }

    /**
     * 返回textSelectedColor
     */
    public int getTextSelectedColor() {
        return textSelectedColor;
    }

    /**
     * 设置选中后标签文字颜色
     */
    public void setTextSelectedColor(int textSelectedColor) {
        this.textSelectedColor = textSelectedColor;
    }

    /**
     * 返回textUnselectedColor
     */
    public int getTextUnselectedColor() {
        return textUnselectedColor;
    }

    /**
     * 设置未选中后标签文字颜色
     */
    public void setTextUnselectedColor(int textUnselectedColor) {
        this.textUnselectedColor = textUnselectedColor;
    }

    /**
     * 设置状态变化监听
     *
     * @param listener OnStateChangedListener
     */
    public void setOnStateChangedListener(OnStateChangedListener listener) {
        stateListener = listener;
    }

    @Override
    public View getView() {
        // Returns the view stored in onViewCreated, or null before that; onMenuOpen and
        // onMenuClose pass it on.
        return menuView;
    }

    public void replaceItems(List<MenuItem> menuItems) {
        // Keeps the caller's list itself and notifies no one, unlike setItems; reset later clears
        // that same list.
        items = menuItems;
    }

    public void setOnViewCreatedListener(OnViewCreatedListener listener) {
        this.viewListener = listener;
    }

    /**
     * 获取菜单展开状态
     */
    public int getState() {
        return state;
    }

    /**
     * 设置菜单状态
     */
    public void setState(int state) {
        // Changes the state without notifying the state listener.
        this.state = state;
    }

    /**
     * Text shown on the tab, read when the tab is built and again by reset.
     */
    protected abstract String getTabTitle();

    /**
     * 创建下拉菜单视图
     */
    protected abstract View onCreateMenuView(LayoutInflater inflater, ViewGroup container,
                                             Bundle savedInstanceState);

    /**
     * 重置下拉设置 .
     */
    public void reset() {
        // Restores the tab title and icon, then clears only if something was chosen or the menu
        // left IDLE; empty items with state CLOSED still clear and notify, while empty items in
        // IDLE notify no one, and the state is set directly, so the state listener is not called.
        menuBar.setTabText(getTabTitle(), textDefaultColor, menuIndex);
        menuBar.setTabIcon(tabIcon, menuIndex);
        if (items.size() > 0 || state != MenuState.IDLE) {
            items.clear();
            state = MenuState.IDLE;
            menuBar.menuValueChanged(this);
        }
    }

    /**
     * Hook the bar calls on every menu, the changed one included, for each menuValueChanged.
     */
    protected void onOtherMenuChanged(DropDownMenuFragment menu) {

    }

    protected void onMenuOpen() {
        AppUtils.hideSoftInput(getView());
    }

    protected void onMenuClose() {
        AppUtils.hideSoftInput(getView());
    }

    /**
     * IDLE is the state before the first open; switchMenu leaves IDLE tabs in their default color.
     */
    public static final class MenuState {
        /**
         * 下拉菜单初始化状态
         */
        public static final int IDLE = 0;
        /**
         * 下拉菜单视图状态
         */
        public static final int OPENED = 1;
        /**
         * 下拉菜单隐藏状态
         */
        public static final int CLOSED = 2;
    }

    /**
     * Receives each setStateAndNotify call with the new state.
     */
    public interface OnStateChangedListener {
        /**
         * 所有下拉菜单的状态变化通知
         *
         * @param state 当前状态
         */
        void onStateChanged(int state);
    }

    /**
     * Called from onViewCreated before the bar learns the view exists.
     */
    public interface OnViewCreatedListener {
        void onViewReady(View view);
    }
}
