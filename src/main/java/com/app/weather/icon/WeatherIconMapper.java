/*
 * Turns a numeric weather code into the drawable resource id of the icon shown with it.
 */
package com.app.weather.icon;

import com.rockstarsgames.gtasa.R;

/**
 * Weather code to icon.
 */
public class WeatherIconMapper {

    /**
     * Several codes share an icon through fall-through cases. Any code not listed gets the unknown
     * icon, for example 2, 6 to 8, 13, 14, 21, 23, negative codes or anything above 27.
     */
    public static int getIconRes(int code) {
        switch (code) {
            case 0:
            case 1:
                return R.mipmap.ic_weather_clear;
            case 3:
            case 4:
                return R.mipmap.ic_weather_cloudy;
            case 5:
                return R.mipmap.ic_weather_shade;
            case 9:
            case 10:
            case 11:
            case 12:
                return R.mipmap.ic_weather_rain;
            case 15:
            case 16:
            case 17:
            case 18:
                return R.mipmap.ic_weather_snow;
            case 19:
            case 20:
                return R.mipmap.ic_weather_dust;
            case 22:
                return R.mipmap.ic_weather_fog;
            case 24:
                return R.mipmap.ic_weather_wind;
            case 25:
            case 26:
            case 27:
                return R.mipmap.ic_weather_haze;
            default:
                return R.mipmap.ic_weather_unknown;
        }
    }

    /**
     * Gives the same result as getIconRes under a second name.
     */
    public static int getWeatherIcon(int code) {
        return getIconRes(code);
    }
}
