package com.dorromex.weather.module.fifteen.bean;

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
        private WeatherInfo weather;
        private List<WeatherHour> weatherHours;
        private List<NewsInfo> newsInfoList;

        public WeatherInfo getWeather() {
            return weather;
        }

        public List<WeatherHour> getWeatherHours() {
            return weatherHours;
        }

        public List<NewsInfo> getNewsInfoList() {
            return newsInfoList;
        }

        public static class WeatherInfo {
            private String dateWeek;
            private String dateMonth;
            private String weatherTextDay;
            private String weatherTextNight;
            private int weatherCodeDay;
            private float tempLow;
            private float tempHigh;
            private String windDirection;
            private String windLevel;
            private int humidity;
            private int aqi;
            private String aqiText;
            private String sunrise;
            private String sunset;

            public String getDateWeek() {
                return dateWeek;
            }

            public String getDateMonth() {
                return dateMonth;
            }

            public String getWeatherTextDay() {
                return weatherTextDay;
            }

            public String getWeatherTextNight() {
                return weatherTextNight;
            }

            public int getWeatherCodeDay() {
                return weatherCodeDay;
            }

            public float getTempLow() {
                return tempLow;
            }

            public float getTempHigh() {
                return tempHigh;
            }

            public String getWindDirection() {
                return windDirection;
            }

            public String getWindLevel() {
                return windLevel;
            }

            public int getHumidity() {
                return humidity;
            }

            public int getAqi() {
                return aqi;
            }

            public String getAqiText() {
                return aqiText;
            }

            public String getSunrise() {
                return sunrise;
            }

            public String getSunset() {
                return sunset;
            }
        }

        public static class WeatherHour {
            private String hourText;
            private float temperature;
            private String weatherText;

            public String getHourText() {
                return hourText;
            }

            public float getTemperature() {
                return temperature;
            }

            public String getWeatherText() {
                return weatherText;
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
