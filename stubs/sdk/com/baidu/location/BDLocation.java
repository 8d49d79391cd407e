package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's BDLocation: one fix, always a network fix (type 161).
 */
public class BDLocation {
    /** Location types of a good fix: GPS, network, offline. */
    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeOffLineLocation = 66;

    private final double latitude;
    private final double longitude;
    private final String city;
    private final String addrStr;

    BDLocation(double latitude, double longitude, String city, String addrStr) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.addrStr = addrStr;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy in meters. */
    public float getRadius() {
        // Always 40 in this stub; the SDK gives each fix its own accuracy radius.
        return 40f;
    }

    /** A fix from the network. */
    public int getLocType() {
        return TypeNetWorkLocation;
    }

    /** City name such as "北京市"; null when the option asked for no address. */
    public String getCity() {
        return city;
    }

    /** Full address; null when the option asked for no address. */
    public String getAddrStr() {
        return addrStr;
    }

    public Address getAddress() {
        return new Address(addrStr);
    }
}
