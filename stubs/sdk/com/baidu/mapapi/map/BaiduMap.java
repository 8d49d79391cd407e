package com.baidu.mapapi.map;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's BaiduMap: keeps the map's status, markers, info window and
 * location data for its MapView to draw, and tells the listeners. A status change reaches
 * OnMapStatusChangeListener on the main thread (start and change at once, finish after the
 * animation time); touches on the MapView drag the map or click a marker, the location dot or
 * the map.
 */
public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private static final int ANIMATION_MS = 300;

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** drawing order: the last one is on top */
    final List<Marker> markers = new ArrayList<Marker>();
    LatLng target = new LatLng(39.915, 116.404);
    float zoom = 12f;
    InfoWindow infoWindow;
    boolean myLocationEnabled;
    MyLocationData myLocationData;

    private OnMapStatusChangeListener statusListener;
    private OnMapTouchListener touchListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnMyLocationClickListener myLocationClickListener;

    private float downX, downY, lastX, lastY;
    private boolean dragging;

    BaiduMap(MapView view) {
        this.view = view;
    }

    /** The stand-in draws every map type the same way. */
    public void setMapType(int type) {
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        redraw();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        redraw();
    }

    /**
     * Only MarkerOptions are handled. Any other OverlayOptions, such as the SDK's polylines or
     * text, fails this cast with a ClassCastException.
     */
    public Marker addOverlay(OverlayOptions options) {
        Marker marker = new Marker(this, (MarkerOptions) options);
        int i = markers.size();
        while (i > 0 && markers.get(i - 1).zIndex > marker.zIndex) {
            i--;
        }
        markers.add(i, marker);
        redraw();
        return marker;
    }

    /** Removes every marker and the info window. */
    public void clear() {
        markers.clear();
        hideInfoWindow();
        redraw();
    }

    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        view.addView(window.view);
    }

    public void hideInfoWindow() {
        if (infoWindow != null) {
            view.removeView(infoWindow.view);
            infoWindow = null;
        }
    }

    public MapStatus getMapStatus() {
        Projection projection = getProjection();
        LatLngBounds bound = new LatLngBounds(projection.fromScreenLocation(0, view.getHeight()),
                projection.fromScreenLocation(view.getWidth(), 0));
        return new MapStatus(target, zoom, bound);
    }

    public Projection getProjection() {
        return new Projection(target, zoom, view.getWidth(), view.getHeight());
    }

    public void setMapStatus(MapStatusUpdate update) {
        change(update, 0);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        change(update, ANIMATION_MS);
    }

    public void animateMapStatus(MapStatusUpdate update, int durationMs) {
        change(update, durationMs);
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMyLocationClickListener(OnMyLocationClickListener listener) {
        myLocationClickListener = listener;
    }

    /** The stand-in map has nothing to load: the callback comes on the next main-thread turn. */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapLoaded();
            }
        });
    }

    private void change(MapStatusUpdate update, int durationMs) {
        if (update.target != null) {
            target = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            zoom = Math.max(3f, Math.min(21f, update.zoom));
        }
        redraw();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (statusListener != null) {
                    statusListener.onMapStatusChangeStart(getMapStatus());
                    statusListener.onMapStatusChange(getMapStatus());
                }
            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (statusListener != null) {
                    statusListener.onMapStatusChangeFinish(getMapStatus());
                }
            }
        }, durationMs);
    }

    void redraw() {
        view.requestLayout();
        view.invalidate();
    }

    void toTop(Marker marker) {
        if (markers.remove(marker)) {
            if (!markers.isEmpty()) {
                marker.zIndex = Math.max(marker.zIndex, markers.get(markers.size() - 1).zIndex);
            }
            markers.add(marker);
            redraw();
        }
    }

    void remove(Marker marker) {
        markers.remove(marker);
        redraw();
    }

    /** Stops the pending callbacks once the MapView is destroyed. */
    void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    boolean onTouch(MotionEvent event) {
        if (touchListener != null) {
            touchListener.onTouch(event);
        }
        // Only one-finger drags are handled: pointer-down and pointer-up actions fall through, so
        // a pinch neither zooms nor rotates, unlike the SDK map.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > slop) {
                    dragging = true;
                    if (statusListener != null) {
                        statusListener.onMapStatusChangeStart(getMapStatus());
                    }
                }
                if (dragging) {
                    target = getProjection().fromScreenLocation(view.getWidth() / 2.0 - (event.getX() - lastX),
                            view.getHeight() / 2.0 - (event.getY() - lastY));
                    redraw();
                    if (statusListener != null) {
                        statusListener.onMapStatusChange(getMapStatus());
                    }
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    if (statusListener != null) {
                        statusListener.onMapStatusChangeFinish(getMapStatus());
                    }
                } else {
                    // Every tap without a drag is a click here, so a double tap gives two clicks
                    // and no zoom. The SDK map zooms in on a double tap.
                    click(event.getX(), event.getY());
                }
                break;
        }
        return true;
    }

    /** A click goes to the topmost marker under it, else the location dot, else the map. */
    private void click(float x, float y) {
        Projection projection = getProjection();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (marker.position == null) {
                continue;
            }
            Point p = projection.toScreenLocation(marker.position);
            int[] size = view.iconSize(marker);
            if (x >= p.x - size[0] / 2f && x <= p.x + size[0] / 2f && y >= p.y - size[1] && y <= p.y) {
                if (markerClickListener != null) {
                    markerClickListener.onMarkerClick(marker);
                }
                return;
            }
        }
        if (myLocationEnabled && myLocationData != null && myLocationClickListener != null) {
            Point p = projection.toScreenLocation(new LatLng(myLocationData.latitude, myLocationData.longitude));
            if (Math.hypot(x - p.x, y - p.y) <= view.dotRadius() * 2) {
                myLocationClickListener.onMyLocationClick();
                return;
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(x, y));
        }
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        /**
         * This stub never calls it; the SDK calls it when a point of interest on the base map is
         * tapped.
         */
        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMyLocationClickListener {
        boolean onMyLocationClick();
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }
}
