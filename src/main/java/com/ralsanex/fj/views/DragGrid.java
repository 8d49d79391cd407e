/*
 * Provides a grid whose items are reordered by long-pressing and dragging a floating, enlarged
 * image of an item while the other items slide to show where it will land. Each down event records
 * the start point and installs a fresh long-click listener built from that event; startDrag adds
 * the image as a separate window through the WindowManager. While that window exists and
 * dragPosition is valid, onTouchEvent moves it with the finger through onDrag and animates
 * neighbouring items through OnMove; up or cancel removes the window, and onDrop shows the hidden
 * item again. The adapter must be a DistrictAdapter, since onDrop and hideDropItem cast to it.
 */
package com.ralsanex.fj.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ImageView;

import com.ralsanex.fj.home.adapter.DistrictAdapter;
import com.ralsanex.fj.utils.AppUtils;

/** 拖动排序的Gridview <br/> */

public class DragGrid extends GridView {

    /**
     * The floating image; non-null only while a drag image is shown, and onTouchEvent handles drag
     * moves only while it is set.
     */
    private View dragView = null;
    ViewGroup dragParent  = null;
    int dropPosition;
    public int dragPosition;
    String animationInfo;

    private WindowManager windowManager = null;
    private WindowManager.LayoutParams windowParams = null;

    Vibrator vibrator;
    int gridOffsetX;
    int gridOffsetY;
    int itemHeight;
    int itemWidth;
    int lastPosition;
    private int tempPosition;
    public int startX;
    public int startY;
    public int lastX;
    public int lastY;
    /**
     * Subtracted from the raw touch point to place the floating image; they stay 0 unless set from
     * outside this class.
     */
    int dragOffsetX;
    int dragOffsetY;
    int scrollOffset;
    int columnCount;
    /**
     * OnMove derives the row of a position from this value.
     */
    int numColumns = 4;
    boolean moveDisabled = false;

    /**
     * The floating image is 1.2 times the bitmap size, e.g. 100 x 80 px becomes 120 x 96.
     */
    private double scale = 1.2;    //拖动时候的放大比例
    private int offsetX = 15;      //拖动项间距的相隔值 无论横向纵向  目前默认15dp即可
	private int offsetY = 15;	   //同上 

    int dragFlag;

    public DragGrid(Context context) {
        super(context);
        init(context);
    }

    public DragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DragGrid(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context){
    	vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    	// Only offsetX is converted from dp to pixels here; offsetY keeps its raw value of 15.
    	offsetX = AppUtils.dip2px(context, offsetX);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            startX = (int)ev.getX();
            startY = (int)ev.getY();
            lastX = (int)ev.getX();
            lastY = (int)ev.getY();
            // A new long-click listener is built on every down event, so it always holds the
            // current gesture's event.
            setOnItemClickListener(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (dragView != null && dragPosition != INVALID_POSITION) {
            super.onTouchEvent(ev);
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startX = (int)ev.getX();
                    lastX = (int)ev.getX();
                    startY = (int)ev.getY();
                    lastY = (int)ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Raw screen coordinates place the floating window, while view-local x and y
                    // find the grid cell under the finger.
                    onDrag(x, y, (int) ev.getRawX(), (int) ev.getRawY());
                    if (!moveDisabled) {
                        OnMove(x, y);
                    }
                    if(pointToPosition(x, y)!=-1){
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    stopDrag();
                    onDrop(x, y);
                    // Lets parents such as an enclosing scroll view intercept touches again after
                    // the drag ends.
                    requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }


    /** 执行拖动 */
    private void onDrag(int x, int y, int rx, int ry) {
        if (dragView != null) {
            windowParams.alpha = 0.6f;
            windowParams.x = rx - dragOffsetX;
            windowParams.y = ry - dragOffsetY;
            windowManager.updateViewLayout(dragView, windowParams);
        }
    }

    /** 在适当的时候停止拖动 */
    private void onDrop(int x, int y) {
        dropPosition = this.pointToPosition(x, y);
        DistrictAdapter dragAdapter = (DistrictAdapter)this.getAdapter();
        // 显示隐藏的item项
        dragAdapter.showDropItem(true);
        // Redraws the grid from the adapter so the item hidden during the drag shows again.
        dragAdapter.notifyDataSetChanged();
    }


    /** 设置GridView的长按拖动监听 */
    public void setOnItemClickListener(MotionEvent ev) {
        DragOnLongClickListener listener = new DragOnLongClickListener(this,ev);
        setOnItemLongClickListener(listener);
    }

    /** 创建镜像并且开始拖动 */
    public void startDrag(Bitmap dragBitmap, int x, int y) {
        // Any earlier floating image is removed first, so at most one exists.
        stopDrag();

        windowParams = new WindowManager.LayoutParams();
        // With TOP|LEFT gravity the window x and y count from the screen's top-left, matching the
        // raw touch values used in onDrag.
        windowParams.gravity = Gravity.TOP | Gravity.LEFT;    //默认为center
		windowParams.x = x - dragOffsetX;
		windowParams.y = y - dragOffsetY;
        windowParams.width = (int) (scale * dragBitmap.getWidth()); //镜像的宽 
        windowParams.height = (int) (scale * dragBitmap.getHeight());//镜像的高

        // Not focusable and not touchable, so the window neither takes focus nor catches touches,
        // which keep reaching the grid.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

        windowParams.format = PixelFormat.TRANSLUCENT;
        windowParams.windowAnimations = 0;

        ImageView imageView = new ImageView(getContext());
        imageView.setImageBitmap(dragBitmap);

        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(imageView, windowParams);
        dragView = imageView;

    }


    /** 停止拖动时移除拖动镜像 */
    private void stopDrag() {
        if (dragView != null) {
            windowManager.removeView(dragView);
            dragView = null;
        }
    }

    //使GridView可以支持在ScrollView中显示
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The top two bits of a MeasureSpec hold the mode, so Integer.MAX_VALUE >> 2 is the
        // largest size that fits; measuring AT_MOST with it lets the grid take the height of all
        // rows instead of scrolling itself.
        int e = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, e);
    }

    final void hideDropItem() {
        DistrictAdapter dragAdapter = (DistrictAdapter)this.getAdapter();
        dragAdapter.showDropItem(false);
    }

    public Animation getMoveAnimation(float toXDelta, float toYDelta) {
        // RELATIVE_TO_SELF makes the deltas multiples of the item's own width and height.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                toXDelta, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, toYDelta);
        // fillAfter keeps each item drawn at its end position after the 300 ms animation, though
        // its layout position does not change.
        translateAnimation.setFillAfter(true);
        translateAnimation.setDuration(300);
        return translateAnimation;
    }

    /**
     * 拖动到某个位置开始移动动画
     */
    public void OnMove(int x, int y) {
        int moveX = x;
        int moveY = y;
        int moveToPosition = pointToPosition(moveX, moveY);
        // Positions 0 and 1, points on no item, and the dragged item's own cell are never taken as
        // drop targets.
        if (moveToPosition > 1 && moveToPosition != -1 && moveToPosition != dragPosition) {
        	dropPosition = moveToPosition;
        	if (dragPosition != lastPosition) {
        		dragPosition = lastPosition;
        	}

            ViewGroup view;
            int overNum;
            if (dragPosition != lastPosition && dragPosition == dropPosition) {
                overNum = 0;
            } else {
                // overNum is positive when dropping after the dragged item and negative when
                // dropping before it; its size is the number of items that shift.
                overNum = dropPosition - dragPosition;
            }
            //移动方向是从后到前还是从前到后
            if (overNum != 0) {
                int moveNum = Math.abs(overNum);

                if (moveToPosition != dragPosition) {
                    // getChildAt takes a child index, which equals the adapter position only while
                    // the first visible position is 0, as the full-height measuring allows.
                    getChildAt(dragPosition).setVisibility(View.INVISIBLE);
                    // One cell step in item sizes: the item plus the gap as a fraction of it, e.g.
                    // itemWidth 200 px and offsetX 30 px give 1.15.
                    float xV = (float)offsetX/itemWidth + 1;
                    float yV = (float)offsetY /itemHeight + 1;
                    Log.d("x_vlaue","x_vlaue = " + xV);
                    for (int i = 0; i < moveNum; i++) {
                        //moveNum是要移动格子的数量(拖动的格子和重定位的格子之间的索引之差)
                        float toXDelta;
                        float toYDelta;
                        // 移动后面的item往前一格
                        if (overNum > 0) {
                            // Moving forward, each following item steps one cell back: left within
                            // its row, or up to the previous row's last column when first in its
                            // row; e.g. dragPosition 2 and drop 6 move items 3, 5 and 6 left by xV
                            // and item 4 right by 3xV and up by yV.
                            tempPosition = dragPosition + i + 1;
                            //移动后，格子所在的行和移动前格子所在行是否一致
                            int lastHang = (dragPosition) / numColumns;
                            int curHang = (tempPosition) / numColumns;
                            if (lastHang == curHang) {
                                toXDelta = -xV;
                                toYDelta = 0;
                            } else {
                                // The wrap checks use 4 directly, so they agree with numColumns
                                // only while it is 4.
                                if (tempPosition % 4 == 0) {
                                    toXDelta = xV * 3;
                                    toYDelta = -yV;
                                } else {
                                    toXDelta = -xV;
                                    toYDelta = 0;
                                }
                            }
                        }
                        // 移动前面的item往后一格
                        else {
                        	//tempPosition格子需要移动到的位置
                            tempPosition = dragPosition - i - 1;
                            //移动后，格子所在的行和移动前格子所在行是否一致

                            int lastHang = (dragPosition) / numColumns;
                            // Moving backward, each earlier item steps one cell forward: right
                            // within its row, or down to the next row's first column when it is
                            // last in its row.
                            int curHang = (tempPosition) / numColumns;
                            if (lastHang == curHang) {
                                toXDelta = xV;
                                toYDelta = 0;
                            } else {
                                if ((tempPosition + 1) % 4 == 0) {
                                    toXDelta = -xV * 3;
                                    toYDelta = yV;
                                } else {
                                    toXDelta = xV;
                                    toYDelta = 0;
                                }
                            }
                        }
                        view = (ViewGroup) getChildAt(tempPosition);
                        Animation moveAnimation = getMoveAnimation(toXDelta, toYDelta);
                        view.startAnimation(moveAnimation);

                        // Only the animation of the item on the drop position is recorded in
                        // animationInfo.
                        if (tempPosition == dropPosition){
                            animationInfo = moveAnimation.toString();
                        }
                        //一轮移动结束后的状态
                        moveAnimation.setAnimationListener(new MoveAnimationListener(this));

                    }
                }
            }
        }
    }
}
