/*
 * Builds a row of equal-width tabs, one per DropDownMenuFragment, and shows each fragment's panel
 * in a shared popup container above a dimming mask. setDropDownMenu must run before the open,
 * close and lookup methods, because it stores the menu list they read, creates the mask and popup
 * inside the given parent and adds every fragment hidden. Tab taps go through switchMenu to
 * openMenu or closeMenu, and mask taps close the current menu. Close animations hide the views
 * only when they finish, through MenuAnimationListener. Tab position i, list index i and each
 * fragment's attached index all line up, and currentMenuIndex tracks the open menu, with -1
 * meaning none.
 */
package cn.com.quademex.views.dropDownMenu;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.quademex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉菜单栏
 */
public class DropDownMenuBar extends LinearLayout {
    private AttributeSet attributeSet;
    // 每个Menu的TabItem容器
    private LinearLayout tabContainer;
    // 所有DropDownMenu
    private List<DropDownMenuFragment> menus;
    // DropDownMenu的容器
    FrameLayout menuPopupView;
    // 遮罩层
    View maskView;
    // Activity
    private FragmentActivity activity;
    /**
     * Shared out animations; the animation listener tells the mask from the popup by comparing
     * against these two instances.
     */
    Animation menuOutAnimation;
    Animation maskOutAnimation;
    /**
     * Index of the menu treated as open, -1 for none; it holds 0 until a close first sets -1, so
     * closeNotEmptyMenu() called before any menu has opened acts on menu 0.
     */
    private int currentMenuIndex;
    private OnMenusChangedListener changedListener;
    private OnMenusCreatedListener createdListener;
    private OnMenuOpenListener openListener;
    private FragmentManager fragmentManager;
    /**
     * Menus whose views are not yet created; when it empties, the created listener fires.
     */
    private List<DropDownMenuFragment> pendingMenus = new ArrayList<DropDownMenuFragment>();
    /**
     * Field initializers run right after super() returns, so this listener already exists when the
     * three-argument constructor attaches it to both out animations.
     */
    private Animation.AnimationListener animationListener = new MenuAnimationListener(this);

    /**
     * The context must be a FragmentActivity, or the cast throws ClassCastException. Like the
     * two-argument constructor, this one delegates to the three-argument constructor.
     */
    public DropDownMenuBar(Context context) {
        this(context, null, 0);
        activity = (FragmentActivity) context;
        fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();

    }

    public DropDownMenuBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.attributeSet = attrs;
        activity = (FragmentActivity) context;
        fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
    }

    public DropDownMenuBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.attributeSet = attrs;
        activity = (FragmentActivity) context;
        fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        menuOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.drop_down_menu_out);
        maskOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.drop_down_mask_out);
        menuOutAnimation.setAnimationListener(animationListener);
        maskOutAnimation.setAnimationListener(animationListener);
        // Vertical so the tab row sits above the 1dp underline; the mask and popup go into the
        // parent given to setDropDownMenu, not into this layout.
        setOrientation(LinearLayout.VERTICAL);
        tabContainer = new LinearLayout(context);
        LayoutParams menusParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.drop_down_menu_BackgroundColor));
        tabContainer.setLayoutParams(menusParams);
        // The fixed indexes keep the tab row first and the underline second.
        addView(tabContainer, 0);
        View underline = new View(getContext());
        underline.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, dpTpPx(1)));
        underline.setBackgroundColor(ContextCompat.getColor(context, R.color.drop_down_menu_underlineColor));
        addView(underline, 1);
    }

    /**
     * Calling this again adds a second set of tabs and another mask and popup, since nothing built
     * here is removed first.
     */
    public void setDropDownMenu(@NonNull List<DropDownMenuFragment> menus,
                                @NonNull ViewGroup parentView) {
        for (int i = 0; i < menus.size(); i++) {
            addTab(menus, i);
        }
        this.menus = menus;
        // Filled before any fragment is added, so every onMenuViewCreated callback finds its menu
        // here.
        pendingMenus.addAll(menus);
        // 1.先初始化遮罩层 并默认为隐藏状态，点击关闭
        maskView = new View(getContext());
        maskView.setLayoutParams(new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        maskView.setBackgroundColor(ContextCompat.getColor(activity, R.color.drop_down_menu_maskColor));
        maskView.setOnClickListener(new MenuMaskClickListener(this));
        // The mask is added before the popup, so in default child order the popup draws above it
        // and takes touches first.
        parentView.addView(maskView);
        // 默认隐藏
        maskView.setVisibility(View.GONE);
        // 2.初始化容器  并默认为隐藏状态
        menuPopupView = (FrameLayout) View.inflate(getContext(), R.layout.menu_popup_view, null);
        menuPopupView.setVisibility(View.GONE);
        parentView.addView(menuPopupView);
        for (int i = 0; i < menus.size(); i++) {
            DropDownMenuFragment menu = menus.get(i);
            // 设置所属DropDownMenuBar及索引
            menu.attachToMenuBar(this, i);
            // One transaction per menu, each adding the fragment hidden; commits run later on the
            // main thread, which is when views get created and pendingMenus drains.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(menuPopupView.getId(), menus.get(i));
            transaction.hide(menus.get(i));
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Builds tab i as a wrapper holding one TextView; getChildTv depends on this shape, with the
     * wrapper at the tab position and the TextView at child 0.
     */
    private void addTab(@NonNull List<DropDownMenuFragment> menus, int i) {
        final DropDownMenuFragment menu = menus.get(i);
        TextView tv = new TextView(getContext());
        LinearLayout itemWrapper = new LinearLayout(getContext());
        // Width 0 with weight 1 shares the row equally, e.g. three tabs each get a third.
        itemWrapper.setLayoutParams(new LayoutParams(
                0, LayoutParams.WRAP_CONTENT, 1.0f));
        itemWrapper.setGravity(Gravity.CENTER);
        tv.setSingleLine();
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setGravity(Gravity.CENTER);
        // The size is given in pixels computed from dp, so it follows screen density but not the
        // user's font scale.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpTpPx(14));
        tv.setTextColor(ContextCompat.getColor(activity, menu.getTextDefaultColor()));
        tv.setBackgroundColor(ContextCompat.getColor(activity, R.color.drop_down_menu_BackgroundColor));
        int icon = menus.get(i).getTabIcon();
        // A tabIcon of -1 means no dedicated tab icon, so the unselected icon is used; a menu left
        // at defaults shows its unselected icon to the right of the text.
        int drawable = icon != -1 ? menu.getTabIcon() : menu.getUnselectedIcon();
        tv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ContextCompat.getDrawable(activity, drawable), null);
        tv.setText(menus.get(i).getTabTitle());
        tv.setPadding(dpTpPx(5), dpTpPx(12), dpTpPx(5), dpTpPx(12));
        itemWrapper.addView(tv);
        itemWrapper.setOnClickListener(new MenuTabClickListener(this, menu));
        tabContainer.addView(itemWrapper);
    }

    /**
     * Fans a change out to every menu, the changed one included, then reports a snapshot; only
     * menus with at least one item enter the list, e.g. with three menus where only the second has
     * items the list has one entry, while the changed menu's result is passed separately even when
     * empty.
     */
    public void menuValueChanged(DropDownMenuFragment menu) {
        List<MenuSelectResult> tmpResults = new ArrayList<MenuSelectResult>();
        for (DropDownMenuFragment eachMenu : menus) {
            eachMenu.onOtherMenuChanged(menu);
            if (eachMenu.getItems() != null && eachMenu.getItems().size() > 0) {
                tmpResults.add(new MenuSelectResult(eachMenu.getItems(), eachMenu.getClass()));
            }
        }
        if (changedListener != null) {
            changedListener.onMenusChanged(tmpResults, new MenuSelectResult(menu.getItems(), menu.getClass()));
        }
    }

    /**
     * Matches the exact runtime class, not subclasses, and returns the first match or null.
     */
    public DropDownMenuFragment GetDropDownMenu(Class<DropDownMenuFragment> clazz) {
        for (DropDownMenuFragment menu : menus) {
            if (menu.getClass() == clazz) {
                return menu;
            }
        }
        return null;
    }

    /**
     * i is the tab position, the same as the menu's index in the list.
     */
    public void setTabText(String text, int i) {
        TextView tv = getChildTv(i);
        tv.setText(text);
    }

    /**
     * color goes straight to setTextColor, so it must be a color value rather than a resource id,
     * unlike the other tab methods, which resolve color resources.
     */
    public void setTabText(String text, int color, int i) {
        TextView tv = getChildTv(i);
        tv.setText(text);
        tv.setTextColor(color);
    }

    /**
     * icon is a drawable resource id, shown to the right of the text.
     */
    public void setTabIcon(int icon, int i) {
        getChildTv(i).setCompoundDrawablesWithIntrinsicBounds(null, null,
                ContextCompat.getDrawable(activity, icon), null);
    }

    public void setTabClickable(boolean enabled) {
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            getChildTv(i).setClickable(enabled);
        }
    }

    /**
     * 开关Menu
     */
    final void switchMenu(DropDownMenuFragment menu) {
        // Toggles the tapped menu and, in the same pass, closes and hides every other one, so only
        // the tapped menu's fragment can stay visible.
        for (int i = 0; i < menus.size(); i++) {
            DropDownMenuFragment thisMenu = menus.get(i);
            if (menu == thisMenu) {
                if (thisMenu.getState() == DropDownMenuFragment.MenuState.OPENED) {
                    closeMenu(menu);
                } else {
                    openMenu(menu);
                }
            } else {
                // Placeholders are only hidden below; their tab is left as it is.
                if (!thisMenu.placeholder) {
                    // IDLE menus have never been opened, so their tab keeps the default color;
                    // after opening tab 0 and then tab 1, tab 0 turns unselected while an
                    // untouched tab 2 stays default.
                    if (thisMenu.getState() != DropDownMenuFragment.MenuState.IDLE) {
                        getChildTv(i).setTextColor(ContextCompat.getColor(activity, thisMenu.getTextUnselectedColor()));
                        getChildTv(i).setCompoundDrawablesWithIntrinsicBounds(null, null,
                                ContextCompat.getDrawable(activity, menus.get(i).getUnselectedIcon()), null);
                    }
                    if (thisMenu.getState() == DropDownMenuFragment.MenuState.OPENED) {
                        // Only the state changes here; no close animation runs for this menu.
                        thisMenu.setStateAndNotify(DropDownMenuFragment.MenuState.CLOSED);
                        System.out.println("switchMenu");
                    }
                }
                // Every other fragment is hidden, placeholders included, whatever its state.
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.hide(thisMenu);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * A placeholder has no panel, so opening it hides the popup and mask and only marks the tab
     * selected and the state OPENED.
     */
    protected void openMenu(DropDownMenuFragment menu) {
        int selectIdx = getMenuIndex(menu);
        if (!menu.placeholder) {
            menuPopupView.setVisibility(VISIBLE);
            // The animation loaded here starts on the next draw of the now visible view.
            menuPopupView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.drop_down_menu_in));
            maskView.setVisibility(VISIBLE);
            maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.drop_down_mask_in));
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.show(menu);
            transaction.commitAllowingStateLoss();
        } else {
            menuPopupView.setVisibility(GONE);
            maskView.setVisibility(GONE);
        }
        getChildTv(selectIdx).setTextColor(ContextCompat.getColor(activity, menu.getTextSelectedColor()));
        getChildTv(selectIdx).setCompoundDrawablesWithIntrinsicBounds(null, null,
                ContextCompat.getDrawable(activity, menu.getSelectedIcon()), null);
        // The state is set before onMenuOpen and the open listener run, so both see OPENED.
        menu.setStateAndNotify(DropDownMenuFragment.MenuState.OPENED);
        currentMenuIndex = selectIdx;
        menu.onMenuOpen();
        if (openListener != null) {
            openListener.onMenuOpened(menu);
        }
    }

    /**
     * 关闭Popup
     */
    public void closeMenu(DropDownMenuFragment menu) {
        // A menu not in the list falls back to the current index for its tab, though the state and
        // placeholder checks still use the menu passed in; when both are -1 nothing happens.
        int idx = getMenuIndex(menu);
        if (currentMenuIndex == -1 && idx == -1) {
            return;
        }
        if (idx == -1) {
            idx = currentMenuIndex;
        }
        // IDLE menus pass this check too, so closing a menu that was never opened repaints its tab
        // as unselected.
        if (menu.getState() != DropDownMenuFragment.MenuState.CLOSED) {
            getChildTv(idx).setTextColor(ContextCompat.getColor(activity, menus.get(idx).getTextUnselectedColor()));
            getChildTv(idx).setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(activity, menus.get(idx).getUnselectedIcon()), null);
            if (!menu.placeholder) {
                // The views stay visible until MenuAnimationListener hides each one when its out
                // animation ends.
                menuPopupView.startAnimation(menuOutAnimation);
                maskView.startAnimation(maskOutAnimation);
                currentMenuIndex = -1;
            } else {
                // A placeholder has no animation, so the views go at once and currentMenuIndex is
                // left unchanged.
                maskView.setVisibility(GONE);
                menuPopupView.setVisibility(GONE);
            }
            menu.setStateAndNotify(DropDownMenuFragment.MenuState.CLOSED);
        }
        // Runs even when the menu was already CLOSED.
        menu.onMenuClose();
    }

    public void closeNotEmptyMenu() {
        // -1 selects the current menu.
        closeNotEmptyMenu(-1);
    }

    public void closeNotEmptyMenu(DropDownMenuFragment menu) {
        closeNotEmptyMenu(getMenuIndex(menu));
    }

    /**
     * Closes the given menu whatever its state, unlike closeMenu; -1 picks currentMenuIndex. Only
     * the popup and mask are hidden, not the fragment inside them.
     */
    public void closeNotEmptyMenu(int menuIndex) {
        if (currentMenuIndex == -1 && menuIndex == -1) {
            return;
        }
        if (menuIndex == -1) {
            menuIndex = currentMenuIndex;
        }
        DropDownMenuFragment menu = menus.get(menuIndex);
        if (!menu.placeholder) {
            getChildTv(menuIndex).setTextColor(ContextCompat.getColor(activity, menus.get(menuIndex).getTextUnselectedColor()));
            getChildTv(menuIndex).setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(activity, menus.get(menuIndex).getUnselectedIcon()), null);
            // Only visible views are animated, so a second call does not replay the out animation
            // on a view that is already hidden.
            if (menuPopupView.getVisibility() == VISIBLE) {
                menuPopupView.startAnimation(menuOutAnimation);
            }
            if (maskView.getVisibility() == VISIBLE) {
                maskView.startAnimation(maskOutAnimation);
            }
            menu.setStateAndNotify(DropDownMenuFragment.MenuState.CLOSED);
            currentMenuIndex = -1;
        } else {
            // For a placeholder the views are hidden at once, and the state and current index are
            // left unchanged.
            maskView.setVisibility(GONE);
            menuPopupView.setVisibility(GONE);
        }
    }

    /**
     * The casts assume the shape built by addTab; a position past the last tab gives a null layout
     * and a NullPointerException.
     */
    private TextView getChildTv(int position) {
        LinearLayout layout = (LinearLayout) tabContainer.getChildAt(position);
        return (TextView) layout.getChildAt(0);
    }

    /**
     * Compares by identity, so an equal but distinct fragment is not found.
     */
    private int getMenuIndex(DropDownMenuFragment menu) {
        for (int i = 0; i < menus.size(); i++) {
            if (menus.get(i) == menu) {
                return i;
            }
        }
        return -1;
    }

    public void setOnMenusChangedListener(OnMenusChangedListener listener) {
        changedListener = listener;
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel, e.g. 1dp at density 1.5 gives 1.5
     * + 0.5 = 2.0, so 2 px, and 14dp at density 2.0 gives 28.5, so 28 px.
     */
    public int dpTpPx(float dpValue) {
        return (int) (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dpValue, this.getResources().getDisplayMetrics()) + 0.5);
    }

    /**
     * Identity match; with no match the index is unchanged, and with duplicates the last match
     * wins.
     */
    public void setCurrentMenu(DropDownMenuFragment menu) {
        for (int i = 0; i < menus.size(); i++) {
            if (menus.get(i) == menu) {
                currentMenuIndex = i;
            }
        }
    }

    public void setOnMenusCreatedListener(OnMenusCreatedListener listener) {
        createdListener = listener;
    }

    /**
     * Each menu counts once; after the last pending menu reports, the created listener fires, and
     * later view creations find the list empty and do nothing, so a listener set after that point,
     * or missing at that moment, is never called.
     */
    public void onMenuViewCreated(DropDownMenuFragment menu) {
        if (pendingMenus.contains(menu)) {
            pendingMenus.remove(menu);
            if (pendingMenus.size() == 0 && createdListener != null) {
                createdListener.onAllMenusCreated();
            }
        }
    }

    public void setOnMenuOpenListener(OnMenuOpenListener listener) {
        openListener = listener;
    }

    /**
     * Called at the end of openMenu, after the state is OPENED and onMenuOpen has run.
     */
    public interface OnMenuOpenListener {
        void onMenuOpened(DropDownMenuFragment menu);
    }

    /**
     * Fired when every menu passed to setDropDownMenu has created its view.
     */
    public interface OnMenusCreatedListener {
        void onAllMenusCreated();
    }
}
