/*
 * Describes one row of a weather list: an item type that picks the row's view and binding, plus
 * whatever data that row needs. Each setter returns this, so a row is built in one chain, such as
 * new BaseWeatherModel().setItemType(1001).setFifteenWeatherBean(day). Fields not set stay null,
 * so a holder should read only the field its type is given.
 */
package com.dorromex.weather.module.weather.adapter.model;

import com.dorromex.weather.module.aqi.bean.AqiBean;
import com.dorromex.weather.module.fifteen.bean.FifteenWeatherBean;
import com.dorromex.weather.module.weather.bean.WeatherBean;

/**
 * One row of a weather list: its item type and the data the row's holder shows.
 */
public class BaseWeatherModel {

    /**
     * A plain int that adapters compare; FifteenDayAdapter uses 1000 to 1003.
     */
    private int itemType;
    private WeatherBean weatherBean;
    private AqiBean aqiBean;
    /**
     * Holds a single FifteenWeather day, not a whole FifteenWeatherBean.
     */
    private FifteenWeatherBean.FifteenWeather fifteenWeatherBean;
    private String adPlaceId;

    public int getItemType() {
        return itemType;
    }

    public BaseWeatherModel setItemType(int itemType) {
        this.itemType = itemType;
        return this;
    }

    public WeatherBean getWeatherBean() {
        return weatherBean;
    }

    public BaseWeatherModel setWeatherBean(WeatherBean weatherBean) {
        this.weatherBean = weatherBean;
        return this;
    }

    public AqiBean getAqiBean() {
        return aqiBean;
    }

    public BaseWeatherModel setAqiBean(AqiBean aqiBean) {
        this.aqiBean = aqiBean;
        return this;
    }

    public FifteenWeatherBean.FifteenWeather getFifteenWeatherBean() {
        return fifteenWeatherBean;
    }

    public BaseWeatherModel setFifteenWeatherBean(FifteenWeatherBean.FifteenWeather fifteenWeatherBean) {
        this.fifteenWeatherBean = fifteenWeatherBean;
        return this;
    }

    public String getAdPlaceId() {
        return adPlaceId;
    }

    public BaseWeatherModel setAdPlaceId(String adPlaceId) {
        this.adPlaceId = adPlaceId;
        return this;
    }
}
