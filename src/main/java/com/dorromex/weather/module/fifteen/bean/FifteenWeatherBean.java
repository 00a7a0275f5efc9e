/*
 * Holds the fifteen-day data as a list of FifteenWeather days. Each day carries its WeatherInfo,
 * its hours and its news titles, and FifteenDayAdapter reads these to fill its day, hour and news
 * rows. Fields are only read through getters here; nothing in this file sets them.
 */
package com.dorromex.weather.module.fifteen.bean;

import com.dorromex.weather.module.weather.bean.WeatherBean;

import java.util.List;

/**
 * 15 天天气
 */
public class FifteenWeatherBean {

    private List<FifteenWeather> fifteenWeathers;

    public List<FifteenWeather> getFifteenWeathers() {
        return fifteenWeathers;
    }

    public static class FifteenWeather {
        /**
         * Read by the day row; when it is null that row is not bound.
         */
        private WeatherInfo weather;
        /**
         * Reuses the main page's hour type, so each entry offers the HourModel getters that the
         * hour row prints.
         */
        private List<WeatherBean.WeatherHour> weatherHours;
        private List<NewsInfo> newsInfoList;

        public WeatherInfo getWeather() {
            return weather;
        }

        public List<WeatherBean.WeatherHour> getWeatherHours() {
            return weatherHours;
        }

        public List<NewsInfo> getNewsInfoList() {
            return newsInfoList;
        }

        /** The weather page's day with humidity, sunrise and sunset. */
        public static class WeatherInfo extends WeatherBean.WeatherFifteen {
            /**
             * A whole-number percent; the day row appends "%".
             */
            private int humidity;
            /**
             * Shown as given after "日出"; sunset is shown the same way after "日落".
             */
            private String sunrise;
            private String sunset;

            public int getHumidity() {
                return humidity;
            }

            public String getSunrise() {
                return sunrise;
            }

            public String getSunset() {
                return sunset;
            }
        }

        public static class NewsInfo {
            private String title;

            public String getTitle() {
                return title;
            }
        }
    }
}
