package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's MapView: a plain FrameLayout that draws its BaiduMap's
 * markers and location dot on a blank background, holds the info window as its child, and
 * hands touches to the map.
 */
public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** The stand-in has no zoom controls. */
    public void showZoomControls(boolean show) {
    }

    /**
     * Does nothing here, and neither does onPause; the Baidu SDK's MapView uses these lifecycle
     * calls to resume and pause drawing the map.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.destroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return map.onTouch(event);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        InfoWindow window = map.infoWindow;
        if (window != null && window.view.getParent() == this) {
            Point p = map.getProjection().toScreenLocation(window.position);
            View v = window.view;
            int x = p.x - v.getMeasuredWidth() / 2;
            int y = p.y + window.yOffset - v.getMeasuredHeight();
            v.layout(x, y, x + v.getMeasuredWidth(), y + v.getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xF2, 0xEF, 0xE9));
        Projection projection = map.getProjection();
        for (Marker marker : map.markers) {
            if (marker.position == null) {
                continue;
            }
            Bitmap icon = marker.icon == null ? null : marker.icon.getBitmap(getContext());
            Point p = projection.toScreenLocation(marker.position);
            if (icon != null) {
                canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight(), null);
            } else {
                paint.setColor(Color.RED);
                canvas.drawCircle(p.x, p.y - dotRadius(), dotRadius(), paint);
            }
        }
        if (map.myLocationEnabled && map.myLocationData != null) {
            Point p = projection.toScreenLocation(
                    new LatLng(map.myLocationData.latitude, map.myLocationData.longitude));
            // Only a plain dot is drawn here, ignoring accuracy and direction, while the Baidu
            // SDK's location layer can also show an accuracy circle and the heading.
            paint.setColor(Color.rgb(0x2B, 0x7C, 0xE9));
            canvas.drawCircle(p.x, p.y, dotRadius(), paint);
        }
    }

    float dotRadius() {
        return 8 * getResources().getDisplayMetrics().density;
    }

    /** Width and height a marker takes on screen, for clicks. */
    int[] iconSize(Marker marker) {
        Bitmap icon = marker.icon == null ? null : marker.icon.getBitmap(getContext());
        if (icon == null) {
            int d = (int) (dotRadius() * 2);
            return new int[]{d, d};
        }
        return new int[]{icon.getWidth(), icon.getHeight()};
    }
}
