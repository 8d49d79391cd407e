/*
 * Extends an edit field with a clear icon on the right that is shown only while the field has
 * focus and holds text, and that clears the text or calls a delete listener when tapped. init
 * registers the view as its own focus listener and text watcher, and both paths end in
 * setClearIconVisible, which swaps only the right compound drawable. onTouchEvent tracks down,
 * move and up to tell a tap on the icon, a plain tap elsewhere and a drag apart, and always passes
 * the event on to normal edit-text handling. Text callbacks are forwarded to an optional
 * ClearTextWatcher, and a horizontal shake animation is offered.
 */
package com.ralsanex.fj.views;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.ralsanex.fj.R;

/** 类描述：带删除按钮的编辑框<br/> */
public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {

    private ClearTextWatcher textWatcherListener;
    private Drawable clearDrawable;
    /**
     * Set only by onFocusChange; text changes toggle the icon only while this is true.
     */
    private boolean hasFocus;
    private ClickListener clickListener;
    private DeleteListener deleteListener;
    private static final int TOUCH_DOWN = 0x00;
    private static final int TOUCH_UP = 0x01;
    private static final int TOUCH_MOVE = 0x02;
    /**
     * Static, so one touch state is shared by every instance of this view rather than kept per
     * field.
     */
    private static int touchState = -1;
    /**
     * In raw pixels, not dp: a move of more than 16 px on either axis since the down event turns
     * the touch into a drag.
     */
    private final float touchSlop = 16;
    private PointF downPoint = new PointF();

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    // 初始化，获取到xml里面定义的drawableRight图片
    private void init() {
        // Index 2 of the compound drawables is the right-hand one; when the layout sets none, a
        // default delete drawable is loaded.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(R.drawable.delete_selector);
        }
        // setCompoundDrawables uses the drawable's existing bounds, so they are set once here to
        // its intrinsic size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        // The icon starts hidden even if text is preset, until focus or a text change shows it.
        setClearIconVisible(false);
        // Android keeps one focus listener per view, so a later setOnFocusChangeListener call
        // replaces this one and the icon stops following focus.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            touchState = TOUCH_DOWN;
            downPoint.set(event.getX(), event.getY());
            break;
        case MotionEvent.ACTION_UP:
            // The hit zone lies between the total right padding, which includes the right drawable
            // and its padding, and the plain right padding; while the icon is hidden both are
            // equal and no x falls in between.
            boolean isInnerWidth = event.getX() > (getWidth() - getTotalPaddingRight())
                    && (event.getX() < (getWidth() - getPaddingRight()));
            if (isInnerWidth) {
                // A delete listener, when set, takes over the action and the text is left as is.
                if(deleteListener != null) {
                	deleteListener.onDeleteClick();
                } else {
                	 this.setText(""); 
                }
            } else {
                // The click listener fires only if no move beyond touchSlop happened since the
                // down event.
                if (touchState == TOUCH_DOWN && clickListener != null) {
                    clickListener.onClick();
                }
            }
            break;
        case MotionEvent.ACTION_MOVE:
            float dx = Math.abs(event.getX() - downPoint.x);
            float dy = Math.abs(event.getY() - downPoint.y);
            if (dx > touchSlop || dy > touchSlop) {
                touchState = TOUCH_MOVE;
            }
            break;
        }
        // Always handed to EditText, so cursor placement and keyboard handling still run after the
        // checks above.
        return super.onTouchEvent(event);
    }

    /** 设置点击事件 */
    public void setOnClickListener(ClickListener l) {
        // This overloads rather than overrides View.setOnClickListener; the stored listener is
        // called only from onTouchEvent on a tap outside the icon.
        this.clickListener = l;
    }

    
    /** 设置删除事件 */
    public void setDeleteListener(DeleteListener mdeleteListener) {
        this.deleteListener = mdeleteListener;
    }
    /** 输入框回调 */
    public interface ClickListener {
      void onClick();
    }
    
    /** 输入框回调 */
    public interface DeleteListener {
    	void onDeleteClick();
    }

    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 设置清除图标显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearDrawable : null;
        // The left, top and bottom drawables are read back and passed through unchanged, so only
        // the right slot changes.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right,
                getCompoundDrawables()[3]);
    }

    public void setClearTextWatcher(ClearTextWatcher watcher) {
        this.textWatcherListener = watcher;
    }
    
    public interface ClearTextWatcher {
        void onTextChanged(CharSequence s, int start, int before, int count);
        void onBeforeTextChanged(CharSequence s, int start, int count, int after);
        void onAfterTextChanged(Editable s);
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
        if (textWatcherListener != null) {
            textWatcherListener.onTextChanged(s, start, before, count);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (textWatcherListener != null) {
            textWatcherListener.onBeforeTextChanged(s, start, count, after);
        }
    }

    public void afterTextChanged(Editable s) {
        if (textWatcherListener != null) {
            textWatcherListener.onAfterTextChanged(s);
        }
    }

    public void setShakeAnimation() {
        this.setAnimation(shakeAnimation(5));
    }

    // CycleTimes动画重复的次数
    public static Animation shakeAnimation(int CycleTimes) {
        // CycleInterpolator swings the 10 px horizontal offset back and forth CycleTimes times
        // within the 1000 ms duration, e.g. 5 swings of 200 ms each in setShakeAnimation.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(CycleTimes));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

}
