/*
 * Bottom-anchored dialog with up to three WheelView columns for picking strings. init loads the
 * layout, widens the window to the display width with a light dim, and fills each wheel whose
 * array is non-empty, starting at index 0. Scrolling the first or second wheel reports through
 * onFirstChanged, letting the caller swap the next column with setSecondItems or setThirdItems.
 * Confirming reads each column that has items and passes the values and indexes to onSelected with
 * the caller's type.
 */
package com.ralsanex.fj.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ralsanex.fj.R;
import com.ralsanex.fj.views.widget.OnWheelChangedListener;
import com.ralsanex.fj.views.widget.WheelView;
import com.ralsanex.fj.views.widget.adapters.ArrayWheelAdapter;

public class WheelDialog extends Dialog implements View.OnClickListener, OnWheelChangedListener {

	private Context context;
	private WheelView wheelFirst, wheelSecond, wheelThird;
	private WheelSelectListener listener;
	private String[] firstItems, secondItems, thirdItems;
	/**
	 * Filled only on confirm; they stay null and 0 for a column without items.
	 */
	private String firstValue, secondValue, thirdValue;
	private int firstIndex, secondIndex, thirdIndex;
	/**
	 * Only passed back unchanged to onSelected.
	 */
	private int type;

	public WheelDialog(Context context, String[] firstItems, int type,
			WheelSelectListener listener) {
		super(context,  R.style.BottomDialog);
		this.context = context;
		this.firstItems = firstItems;
		this.type = type;
		this.listener = listener;
		init();
	}

	public WheelDialog(Context context, String[] firstItems,
			String[] secondItems, int type, WheelSelectListener listener) {
		super(context, R.style.BottomDialog);
		this.context = context;
		this.firstItems = firstItems;
		this.secondItems = secondItems;
		this.type = type;
		this.listener = listener;
		init();
	}

	public WheelDialog(Context context, String[] firstItems,
			String[] secondItems, String[] thirdItems, int type,
			WheelSelectListener listener) {
		super(context, R.style.BottomDialog);
		this.context = context;
		this.firstItems = firstItems;
		this.secondItems = secondItems;
		this.thirdItems = thirdItems;
		this.type = type;
		this.listener = listener;
		init();
	}

	private void init() {
		// populateWheels needs the wheel views that initViews finds.
		initViews();
		configureWindow();
		populateWheels();
	}

	private void initViews() {
		setContentView(R.layout.dialog_wheel);
		wheelFirst = (WheelView) findViewById(R.id.wheel1);
		wheelSecond = (WheelView) findViewById(R.id.wheel2);
		wheelThird = (WheelView) findViewById(R.id.wheel3);

		wheelFirst.addChangingListener(this);
		wheelSecond.addChangingListener(this);
		wheelThird.addChangingListener(this);
		findViewById(R.id.tv_cancel).setOnClickListener(this);
		findViewById(R.id.tv_enter).setOnClickListener(this);
	}

	/**
	 * Can be called after construction, for example from onFirstChanged, and also replaces the
	 * array read on confirm.
	 */
	public void setSecondItems(String[] items, int index) {
		this.secondItems = items;
		wheelSecond.setViewAdapter(new ArrayWheelAdapter<String>(context, secondItems));
		wheelSecond.setCurrentItem(index);
	}

	public void setThirdItems(String[] items, int index) {
		this.thirdItems = items;
		wheelThird.setViewAdapter(new ArrayWheelAdapter<String>(context, thirdItems));
		wheelThird.setCurrentItem(index);
	}

	private void populateWheels() {
		// Null or empty arrays leave the wheel untouched, so it keeps whatever visibility the
		// layout gives it.
		if (firstItems != null && firstItems.length > 0) {
			wheelFirst.setViewAdapter(new ArrayWheelAdapter<String>(context, firstItems));
			wheelFirst.setCurrentItem(0);
			wheelFirst.setVisibility(View.VISIBLE);
		}
		if (secondItems != null && secondItems.length > 0) {
			wheelSecond.setViewAdapter(new ArrayWheelAdapter<String>(context, secondItems));
			wheelSecond.setCurrentItem(0);
			wheelSecond.setVisibility(View.VISIBLE);
		}
		if (thirdItems != null && thirdItems.length > 0) {
			wheelThird.setViewAdapter(new ArrayWheelAdapter<String>(context, thirdItems));
			wheelThird.setCurrentItem(0);
			wheelThird.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// The first wheel reports 1 and the second 2 as the type argument; third-wheel changes are
		// not reported. For example, scrolling the second wheel from 0 to 3 calls
		// onFirstChanged(2, 0, 3).
		if (wheel == wheelFirst) {
			listener.onFirstChanged(1, oldValue, newValue);
		} else if (wheel == wheelSecond) {
			listener.onFirstChanged(2, oldValue, newValue);
		}
	}

	private void configureWindow() {
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		Display display = window.getWindowManager().getDefaultDisplay();
		params.dimAmount = 0.3f;
		// Full display width, so the dialog spans the screen at the bottom.
		params.width = display.getWidth();
		window.setAttributes(params);
		window.setGravity(Gravity.BOTTOM);
		setCanceledOnTouchOutside(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancel:
			this.dismiss();
			break;

		case R.id.tv_enter:
			firstIndex = wheelFirst.getCurrentItem();
			// Assumes firstItems has at least one entry.
			firstValue = firstItems[firstIndex];

			// Columns are read only when their array is non-null; otherwise their value and index
			// keep their earlier contents.
			if (secondItems != null) {
				secondIndex = wheelSecond.getCurrentItem();
				secondValue = secondItems[secondIndex];
			}

			if (thirdItems != null) {
				thirdIndex = wheelThird.getCurrentItem();
				thirdValue = thirdItems[thirdIndex];
			}

			listener.onSelected(type, firstValue, firstIndex, secondValue,
					secondIndex, thirdValue, thirdIndex);
			this.dismiss();
			break;
		}
	}

	public interface WheelSelectListener {

		public void onFirstChanged(int type, int oldIndex, int newIndex);

		public void onSelected(int type, String firstValue, int firstIndex,
				String secondValue, int secondIndex, String thirdValue, int thirdIndex);
	}

}
