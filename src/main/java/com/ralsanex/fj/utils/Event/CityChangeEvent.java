/*
 * Event carrying a city code and a pair of coordinates; all three fields are public and can change
 * after construction.
 */
package com.ralsanex.fj.utils.Event;

/**
 * 切换城市
 */
public class CityChangeEvent {
    public String cityCode;
    public double baidu_x;
    public double baidu_y;

    public CityChangeEvent(String cityCode, double baidu_x, double baidu_y) {
        this.cityCode = cityCode;
        this.baidu_x = baidu_x;
        this.baidu_y = baidu_y;
    }
}
