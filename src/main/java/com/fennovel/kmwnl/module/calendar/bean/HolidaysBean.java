/*
 * Data holder for one year's holidays, each with a name, start and end as strings and a day count.
 */
package com.fennovel.kmwnl.module.calendar.bean;

import java.util.List;

public class HolidaysBean {

    public int year;
    public List<Holiday> list;

    public static class Holiday {
        public String name;
        public String start;
        public String end;
        public int days;
    }
}
