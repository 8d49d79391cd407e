/*
 * Tabs are plain TextViews in one horizontal LinearLayout, rebuilt from the adapter's titles by
 * notifyDataSetChanged. The indicator is not a view: onDraw paints it under the tab at
 * currentPosition, moved toward the next tab by currentOffset, and onPageScrolled sets those two
 * fields. selectTab only recolours the titles. notifyDataSetChanged reads pager, so it works only
 * after setViewPager.
 */
package com.ralsanex.fj.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per page title of a ViewPager. Tapping a tab shows its page; an indicator
 * under the tabs follows the pager as it scrolls, and the row scrolls to keep the current tab in
 * view. Tabs share the width equally when they fit.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private static final int TEXT_COLOR = 0xFF666666;
    private static final int SELECTED_COLOR = 0xFFE53935;

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private final int tabPadding;
    private ViewPager pager;
    private int currentPosition;
    private float currentOffset;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Stretches the tab row to the strip's width when the tabs are narrower, so the weights
        // share that width.
        setFillViewport(true);
        // ViewGroups skip onDraw by default, and the indicator is painted there.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        float density = getResources().getDisplayMetrics().density;
        // Rounded to the nearest pixel: 2 dp at density 1.5 is 3 px.
        indicatorHeight = (int) (2 * density + 0.5f);
        tabPadding = (int) (12 * density + 0.5f);
        indicatorPaint.setColor(SELECTED_COLOR);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds the tabs from the pager's adapter, which must be set first, and follows the pager.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Added rather than set, so other listeners on the pager keep working.
        pager.addOnPageChangeListener(new TabPageChangeListener(this));
        notifyDataSetChanged();
    }

    /**
     * Builds the tabs again, for when the pager's titles or page count change.
     */
    public void notifyDataSetChanged() {
        // Old tabs are dropped every time, so a call with an unchanged adapter just builds the
        // same tabs again.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setOnClickListener(new TabClickListener(pager, i));
            // Width 0 with equal weights splits the row's width evenly between the tabs.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        currentPosition = pager.getCurrentItem();
        // Starts the indicator exactly under the current tab.
        currentOffset = 0;
        selectTab(currentPosition);
        invalidate();
    }

    final void onPageScrolled(int position, float offset) {
        currentPosition = position;
        currentOffset = offset;
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Keeps the indicator's tab in the middle of the row where the row can scroll.
            int newScrollX = tab.getLeft() + (int) (offset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2;
            // Example: a 200 px tab at left 400, halfway to the next page, in a 600 px strip gives
            // 400 + 100 - 200 = 300. Negative values are raised to 0, and the HorizontalScrollView
            // keeps the scroll from passing the end.
            scrollTo(Math.max(0, newScrollX), 0);
        }
        // Redraws the indicator even when the position has no tab.
        invalidate();
    }

    final void selectTab(int position) {
        // Every child can be cast because notifyDataSetChanged adds only TextViews.
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == position ? SELECTED_COLOR : TEXT_COLOR);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        // While the pager is between two pages the indicator slides between their tabs.
        View next = tabsContainer.getChildAt(currentPosition + 1);
        // At offset 0, or on the last tab, the indicator keeps this tab's width.
        if (currentOffset > 0f && next != null) {
            // Example: halfway (0.5) from a tab spanning 0 to 100 toward one spanning 100 to 250
            // gives an indicator from 50 to 175.
            left = left + currentOffset * (next.getLeft() - left);
            right = right + currentOffset * (next.getRight() - right);
        }
        int height = getHeight();
        // Drawn along the bottom edge, indicatorHeight pixels high, over the tabs.
        canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
    }
}
