package com.baidu.mapapi.search.route;

/**
 * Stand-in for the Baidu search SDK's WalkingRouteLine: the stand-in plans no routes, so no line
 * is ever made.
 */
public class WalkingRouteLine {
    private WalkingRouteLine() {
    }

    /** Meters. */
    public int getDistance() {
        // Fixed at 0; the SDK gives the route's length.
        return 0;
    }

    /** Seconds. */
    public int getDuration() {
        return 0;
    }
}
