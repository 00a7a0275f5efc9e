/*
 * Plain data holder for the calendar tab, with a list of constellation entries and a list of daily
 * weather entries. Each list is exposed both as a public field and through a getter that returns
 * the same reference, so callers share the lists and can change them.
 */
package com.fennovel.kmwnl.module.calendar.bean;

import java.util.List;

public class CalendarTabBean {

    public List<Constellation> constellationList;
    public List<CalendarWeatherFifteen> weatherFifteen;

    public List<Constellation> getConstellationList() {
        return constellationList;
    }

    public List<CalendarWeatherFifteen> getWeatherFifteen() {
        return weatherFifteen;
    }

    public static class Constellation {
        public String name;
        public String desc;
        /**
         * Integer rating for the entry; no range is enforced here.
         */
        public int star;

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public int getStar() {
            return star;
        }
    }

    public static class CalendarWeatherFifteen {
        public String weekDate;
        public String monthDate;
        public String weatherText;
        /**
         * The low and high temperatures are doubles and are not checked against each other.
         */
        public double tempLow;
        public double tempHigh;
        public int weatherCode;

        public String getWeekDate() {
            return weekDate;
        }

        public String getMonthDate() {
            return monthDate;
        }

        public String getWeatherText() {
            return weatherText;
        }

        public double getTempLow() {
            return tempLow;
        }

        public double getTempHigh() {
            return tempHigh;
        }

        public int getWeatherCode() {
            return weatherCode;
        }
    }
}
