package com.ralsanex.fj.bean;

import java.io.Serializable;

/**
 * One city of the city list: name, code, first letter and Baidu coordinates (as strings).
 * Fields are public, as in SelectCityBean, and are read and written directly.
 */
public class CityBean implements Serializable {
    public String name;        // 城市名称
    public String code;        // 城市代码
    public String firstletter; // 拼音首字母
    public String baidu_x;     // 百度经度
    public String baidu_y;     // 百度纬度

    public String getFirstletter() {
        return firstletter;
    }
}
