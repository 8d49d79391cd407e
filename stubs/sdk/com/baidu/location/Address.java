package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's Address: the street address of a fix.
 */
public final class Address {
    /**
     * This is the only field here; the SDK's Address also has city, district, street and more.
     */
    public final String address;

    Address(String address) {
        this.address = address;
    }
}
