package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's Projection: a plain Web Mercator projection, 256 pixels for
 * the whole world at zoom 0, with the map's center in the middle of the view.
 */
public final class Projection {
    private final LatLng center;
    private final double scale;
    private final int width;
    private final int height;

    Projection(LatLng center, float zoom, int width, int height) {
        this.center = center;
        this.scale = 256 * Math.pow(2, zoom);
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng latLng) {
        double x = (worldX(latLng.longitude) - worldX(center.longitude)) * scale + width / 2.0;
        double y = (worldY(latLng.latitude) - worldY(center.latitude)) * scale + height / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    /**
     * Package-private and taking two coordinates here, whereas the Baidu SDK's fromScreenLocation
     * is public and takes a Point.
     */
    LatLng fromScreenLocation(double x, double y) {
        double wx = worldX(center.longitude) + (x - width / 2.0) / scale;
        double wy = worldY(center.latitude) + (y - height / 2.0) / scale;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy))));
        return new LatLng(lat, wx * 360 - 180);
    }

    private static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
