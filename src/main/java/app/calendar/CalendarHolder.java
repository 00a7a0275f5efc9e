/*
 * Lazily created singleton, built with double-checked locking on a volatile field, that holds the
 * day CalendarDateCallback writes. getCalendar makes a fresh CalendarDay if the day is read while
 * unset.
 */
package app.calendar;

import app.bean.CalendarDay;

public class CalendarHolder {
    public static volatile CalendarHolder instance;
    public CalendarDay calendar;

    public static CalendarHolder getInstance() {
        if (instance == null) {
            synchronized (CalendarHolder.class) {
                if (instance == null) {
                    instance = new CalendarHolder();
                }
            }
        }
        return instance;
    }

    public CalendarDay getCalendar() {
        if (calendar == null) {
            calendar = new CalendarDay();
        }
        return calendar;
    }

}
