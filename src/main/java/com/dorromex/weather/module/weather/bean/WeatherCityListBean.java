/*
 * Holds the reply to a multi-city weather request as a list of per-city entries, each carrying the
 * area's full name, a weather text and a minimum and maximum temperature.
 */
package com.dorromex.weather.module.weather.bean;

import java.util.List;

/**
 * Answer of the city list weather request: one entry per requested city.
 */
public class WeatherCityListBean {

    public List<WeatherCityBean> weatherCityBean;

    public List<WeatherCityBean> getWeatherCityBean() {
        return weatherCityBean;
    }

    public static class WeatherCityBean {
        public String areaFullName;
        public String weather;
        public int minTemp;
        public int maxTemp;

        public String getAreaFullName() {
            return areaFullName;
        }
    }
}
