package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's LocationClientOption. The stand-in has one source and
 * one coordinate type, so only the address flag and the scan span matter.
 */
public class LocationClientOption {
    boolean needAddress;
    int scanSpan;

    public void setOpenGps(boolean openGps) {
    }

    /**
     * Ignored here; the SDK converts fixes to the coordinate type asked for.
     */
    public void setCoorType(String coorType) {
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    /** Milliseconds between fixes; below 1000 there is one fix per start. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
