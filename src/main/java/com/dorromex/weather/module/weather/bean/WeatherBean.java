/*
 * Models one city's weather: realtime conditions, today and tomorrow, hourly and fifteen-day
 * lists, life indices, warnings, almanac, video and a voice string. WeatherDay is the shared base
 * that WeatherRealTime and WeatherFifteen extend, and the fifteen-day page's WeatherInfo extends
 * WeatherFifteen in turn. WeatherHour serves Hour24Adapter through its HourModel getters and is
 * also used by the fifteen-day hour row. Every nested type is Serializable, directly or through
 * WeatherDay, because Java serialization of this bean writes each of them.
 */
package com.dorromex.weather.module.weather.bean;

import com.icecream.adshell.http.AdBean;
import com.dorromex.weather.module.weather.adapter.Hour24Adapter;

import java.io.Serializable;
import java.util.List;

/**
 * Weather of one city as the server sends it; also cached as JSON under "sp_key_weather_data" + area id.
 */
public class WeatherBean implements Serializable {

    /**
     * Realtime conditions, with every WeatherDay field plus its own.
     */
    private WeatherRealTime weatherRealTime;
    /**
     * Today and tomorrow share the plain WeatherDay shape.
     */
    private WeatherDay weatherToday;
    private WeatherDay weatherTomorrow;
    private List<WeatherHour> weatherHours;
    /**
     * Fifteen-day entries, each adding day and night text and codes to WeatherDay.
     */
    private List<WeatherFifteen> weatherFifteens;
    /**
     * Read by IndexOfLivingViewHolder for its grid.
     */
    private List<LifeIndex> lifeIndexes;
    private List<Warning> warnings;
    private AlmanacInfo almanacInfo;
    /**
     * Read by VideoViewHolder, whose row expects it to be set.
     */
    private Video video;
    private String voice;

    public WeatherRealTime getWeatherRealTime() {
        return weatherRealTime;
    }

    public WeatherDay getWeatherToday() {
        return weatherToday;
    }

    public WeatherDay getWeatherTomorrow() {
        return weatherTomorrow;
    }

    public List<WeatherHour> getWeatherHours() {
        return weatherHours;
    }

    public List<WeatherFifteen> getWeatherFifteens() {
        return weatherFifteens;
    }

    public List<LifeIndex> getLifeIndexes() {
        return lifeIndexes;
    }

    public List<Warning> getWarnings() {
        return warnings;
    }

    public AlmanacInfo getAlmanacInfo() {
        return almanacInfo;
    }

    public Video getVideo() {
        return video;
    }

    public String getVoice() {
        return voice;
    }

    public static class WeatherRealTime extends WeatherDay {
        /**
         * Kept as the int the data holds, not as a boolean.
         */
        private int isNight;
        /**
         * A single current reading, unlike the inherited tempLow and tempHigh, which give a range.
         */
        private float temperature;
        private String somatosensory;
        private String rainWarning;

        public int getIsNight() {
            return isNight;
        }

        public float getTemperature() {
            return temperature;
        }

        public String getSomatosensory() {
            return somatosensory;
        }

        public String getRainWarning() {
            return rainWarning;
        }
    }

    /** A day's weather; the realtime weather and the fifteen days add their own fields. */
    public static class WeatherDay implements Serializable {
        /**
         * The fifteen-day row takes its icon from WeatherFifteen's day code, not from this one.
         */
        private int weatherCode;
        private String weatherText;
        /**
         * Floats; FifteenDayAdapter truncates both to int for display.
         */
        private float tempLow;
        private float tempHigh;
        private String windDirection;
        /**
         * Kept as text; the fifteen-day row prints it after the direction, separated by a space.
         */
        private String windSpeed;
        /**
         * A float that the fifteen-day row truncates for its text but passes whole to
         * AppUtils.getAqiBackground.
         */
        private float aqi;
        private String aqiText;

        public int getWeatherCode() {
            return weatherCode;
        }

        public String getWeatherText() {
            return weatherText;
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

        public String getWindSpeed() {
            return windSpeed;
        }

        public float getAqi() {
            return aqi;
        }

        public String getAqiText() {
            return aqiText;
        }
    }

    /**
     * Each getter returns one field under the name the HourModel interface uses, so hour is the
     * hour text and type is the model type.
     */
    public static class WeatherHour implements Serializable, Hour24Adapter.HourModel {
        private int type;
        private String hour;
        private String weatherText;
        private float temperature;
        private String windDirection;
        private String windSpeed;
        private int weatherCode;

        @Override
        public int getHourModelType() {
            return type;
        }

        @Override
        public String getHourModelHourText() {
            return hour;
        }

        @Override
        public String getHourModelWeatherText() {
            return weatherText;
        }

        @Override
        public float getHourModelTemperature() {
            return temperature;
        }

        @Override
        public String getHourModelWindDirection() {
            return windDirection;
        }

        @Override
        public String getHourModelWindSpeed() {
            return windSpeed;
        }

        @Override
        public int getHourModelWeatherCode() {
            return weatherCode;
        }
    }

    public static class WeatherFifteen extends WeatherDay {
        /**
         * A separate field from WeatherHour's type; nothing in this file gives it meaning.
         */
        private int type;
        private String dateWeek;
        private String dateMonth;
        /**
         * FifteenDayAdapter shows this text, joined to the night text when that differs, and uses
         * weatherCodeDay for the icon.
         */
        private String weatherTextDay;
        private String weatherTextNight;
        private int weatherCodeDay;
        /**
         * FifteenDayAdapter reads only the day code, not this one.
         */
        private int weatherCodeNight;

        public int getType() {
            return type;
        }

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

        public int getWeatherCodeNight() {
            return weatherCodeNight;
        }
    }

    /**
     * Each index carries text fields, an image address and an AdBean.OperationData, and is held in
     * lifeIndexes.
     */
    public static class LifeIndex implements Serializable {
        private String title;
        private String des;
        private String detail;
        private String imageUrl;
        private AdBean.OperationData operationData;

        public String getTitle() {
            return title;
        }

        public String getDes() {
            return des;
        }

        public String getDetail() {
            return detail;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public AdBean.OperationData getOperationData() {
            return operationData;
        }
    }

    /**
     * A warning carries only its title.
     */
    public static class Warning implements Serializable {
        private String title;

        public String getTitle() {
            return title;
        }
    }

    public static class AlmanacInfo implements Serializable {
        /**
         * Both lunar values are held as ready-made text, not numbers.
         */
        private String lunarYear;
        private String lunarMonth;

        public String getLunarYear() {
            return lunarYear;
        }

        public String getLunarMonth() {
            return lunarMonth;
        }
    }

    /**
     * VideoViewHolder shows the title and loads the cover from imageUrl. It parses videoUrl with
     * Uri.parse only when the cover is tapped.
     */
    public static class Video implements Serializable {
        private String title;
        private String imageUrl;
        private String videoUrl;

        public String getTitle() {
            return title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }
    }
}
