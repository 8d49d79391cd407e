/*
 * Carries a city list as a version string plus two lists of CityBean, one of hot cities and one of
 * letter-grouped cities. The fields are public and are also exposed through getters and setters.
 */
package com.ralsanex.fj.bean;

import java.io.Serializable;
import java.util.List;

// 加载城市的bean
public class SelectCityBean implements Serializable {
    public String version;                      // 版本号
    public List<CityBean> hot_cities;             // 热门城市
    public List<CityBean> letter_cities;         // 字母城市
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public List<CityBean> getHot_cities() {
        return hot_cities;
    }

    public List<CityBean> getLetter_cities() {
        return letter_cities;
    }

    public void setHot_cities(List<CityBean> hot_cities) {
        this.hot_cities = hot_cities;
    }

    public void setLetter_cities(List<CityBean> letter_cities) {
        this.letter_cities = letter_cities;
    }

    public SelectCityBean()
    {

    }
    /**
     * Stores the two given lists by reference without copying. version stays null, as it does with
     * the no-argument constructor.
     */
    public SelectCityBean(List<CityBean> hot_cities, List<CityBean> letter_cities)
    {
        this.hot_cities = hot_cities;
        this.letter_cities = letter_cities;
    }
}
