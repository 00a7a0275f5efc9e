/*
 * Data holder for a list of fortune entries: a title, integer scores for overall, love, work and
 * money, lucky color and number as text, a match and a summary.
 */
package com.fennovel.kmwnl.module.calendar.bean;

import java.util.List;

public class ConstellationBean {

    public List<Fortune> list;

    public static class Fortune {
        public String title;
        public int all;
        public int love;
        public int work;
        public int money;
        public String luckyColor;
        public String luckyNumber;
        public String match;
        public String summary;
    }
}
