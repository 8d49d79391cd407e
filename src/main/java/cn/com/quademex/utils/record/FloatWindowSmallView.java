/*
 * Inflates the small floating window's layout, records its size in static fields and shows the
 * memory figure from FloatWindowManager once, at creation. Its WindowManager.LayoutParams must be
 * passed in through setParams before any touch, because onTouchEvent moves the window by changing
 * them and calling updateViewLayout.
 */
package cn.com.quademex.utils.record;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.quademex.R;

/**
 * 小悬浮窗: shows the memory in use; dragged, it follows the finger; tapped, it opens the big
 * window.
 */
public class FloatWindowSmallView extends LinearLayout {
    /**
     * 记录小悬浮窗的宽度和高度
     */
    public static int smallWidth;
    public static int smallHeight;

    private final WindowManager windowManager;
    private final int touchSlop;
    private WindowManager.LayoutParams params;
    private float downRawX, downRawY;
    private int downX, downY;

    public FloatWindowSmallView(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        LayoutInflater.from(context).inflate(R.layout.float_window_small, this);
        View view = findViewById(R.id.small_window_layout);
        // These are the layout's declared sizes, so a wrap_content or match_parent layout stores
        // those negative constants instead of pixels.
        smallWidth = view.getLayoutParams().width;
        smallHeight = view.getLayoutParams().height;
        ((TextView) findViewById(R.id.percent)).setText(FloatWindowManager.getMemoryUsage(context));
    }

    public void setParams(WindowManager.LayoutParams params) {
        this.params = params;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Both the finger and the window position are kept at touch-down, so each move is
                // computed from the start: down at raw x 100 with the window at x 20, a move to
                // 130 puts the window at 50.
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = params.x;
                downY = params.y;
                break;
            case MotionEvent.ACTION_MOVE:
                params.x = downX + (int) (event.getRawX() - downRawX);
                params.y = downY + (int) (event.getRawY() - downRawY);
                windowManager.updateViewLayout(this, params);
                break;
            case MotionEvent.ACTION_UP:
                // Only the end point is compared with the start, so a drag that comes back within
                // touchSlop still counts as a tap.
                if (Math.abs(event.getRawX() - downRawX) < touchSlop && Math.abs(event.getRawY() - downRawY) < touchSlop) {
                    FloatWindowManager.hideSmallWindow(getContext());
                    FloatWindowManager.showBigWindow(getContext());
                }
                break;
        }
        return true;
    }
}
