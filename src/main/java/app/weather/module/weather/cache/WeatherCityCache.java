/*
 * Lazily creates one shared instance holding a mutable map; every caller reads and writes the same
 * map.
 */
package app.weather.module.weather.cache;

import com.dorromex.weather.module.weather.bean.WeatherCityListBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Weather of the saved cities shown in the home drawer, keyed by the city's full name.
 */
public class WeatherCityCache {

    public static WeatherCityCache instance;
    /**
     * final fixes only the map object; entries are still added and replaced freely.
     */
    public final Map<String, WeatherCityListBean.WeatherCityBean> cityMap = new HashMap<>();

    public static WeatherCityCache getInstance() {
        if (instance == null) {
            instance = new WeatherCityCache();
        }
        return instance;
    }
}
