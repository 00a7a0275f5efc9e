/*
 * Holds the air-quality data as read-only fields with getters and no setters. StationData carries
 * a name, an integer AQI, its text level and PM2.5. AqiInfo, AqiHour and AqiDay extend it, so the
 * city summary, each hour, each day and each station all expose getAqi and can be drawn by the
 * same bar-row builder. Object and list fields stay null until filled, and number fields stay 0.
 */
package com.dorromex.weather.module.aqi.bean;

import java.util.List;

/**
 * 空气质量
 */
public class AqiBean {

    private AqiInfo aqiInfo;
    private String suggest;
    private List<AqiHour> aqiHours;
    private List<AqiDay> aqiDays;
    private CityRank cityRank;
    private List<StationData> stationData;

    public AqiInfo getAqiInfo() {
        return aqiInfo;
    }

    public String getSuggest() {
        return suggest;
    }

    public List<AqiHour> getAqiHours() {
        return aqiHours;
    }

    public List<AqiDay> getAqiDays() {
        return aqiDays;
    }

    public CityRank getCityRank() {
        return cityRank;
    }

    public List<StationData> getStationData() {
        return stationData;
    }

    /** The city's air: a station's values and the other pollutants. */
    public static class AqiInfo extends StationData {
        private float pm10;
        private float so2;
        private float no2;
        private float co;
        private float o3;

        public float getPm10() {
            return pm10;
        }

        public float getSo2() {
            return so2;
        }

        public float getNo2() {
            return no2;
        }

        public float getCo() {
            return co;
        }

        public float getO3() {
            return o3;
        }
    }

    /**
     * An hour's AQI values plus the label shown at the left of its bar row.
     */
    public static class AqiHour extends StationData {
        private String hourText;

        public String getHourText() {
            return hourText;
        }
    }

    /**
     * A day's AQI values; the card label is dateWeek and dateMonth joined by a space.
     */
    public static class AqiDay extends StationData {
        private String dateMonth;
        private String dateWeek;

        public String getDateMonth() {
            return dateMonth;
        }

        public String getDateWeek() {
            return dateWeek;
        }
    }

    /**
     * rank and total default to 0 when unset.
     */
    public static class CityRank {
        private int rank;
        private int total;

        public int getRank() {
            return rank;
        }

        public int getTotal() {
            return total;
        }
    }

    /**
     * The shared base of every AQI entry.
     */
    public static class StationData {
        private String name;
        /**
         * AQI is an int while the pollutants are floats. An int AQI prints without a decimal and
         * feeds the bar width directly.
         */
        private int aqi;
        private String aqiText;
        private float pm25;

        public String getName() {
            return name;
        }

        public int getAqi() {
            return aqi;
        }

        public String getAqiText() {
            return aqiText;
        }

        public float getPm25() {
            return pm25;
        }
    }
}
