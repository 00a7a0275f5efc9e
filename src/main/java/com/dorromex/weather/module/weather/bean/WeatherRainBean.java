/*
 * Two-hour precipitation forecast with a summary text and a list of precipitation values, both
 * readable only through getters.
 */
package com.dorromex.weather.module.weather.bean;

import java.util.List;

/**
 * 未来两小时降水
 */
public class WeatherRainBean {

    private String description;
    private List<Float> precipitations;

    public String getDescription() {
        return description;
    }

    public List<Float> getPrecipitations() {
        return precipitations;
    }
}
