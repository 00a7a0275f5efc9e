/*
 * Process-wide holder of one CalendarDay that the almanac steps back or forward a day at a time.
 * getInstance creates the single instance lazily with double-checked locking, and every method
 * creates the CalendarDay on first use. Steps change its inner Calendar in place, so anyone
 * holding getCalendar's result sees each move.
 */
package app.almanac;

import app.bean.CalendarDay;

import java.util.Calendar;

public class DateNavigator {

    // Volatile修饰的成员变量在每次被线程访问时，都强迫从主内存中重读该成员变量的值。
    // 而且，当成员变量发生变化时，强迫线程将变化值回写到主内存。这样在任何时刻，不同的线程总是看到某个成员变量的同一个值
    public static volatile DateNavigator instance;

    public CalendarDay calendar;

    public void previousDay() {
        if (calendar == null) {
            calendar = new CalendarDay();
        }
        Calendar cal = calendar.calendar;
        if (cal == null) {
            return;
        }
        // Calendar.add carries into larger fields, so January 1 minus one day becomes December 31
        // of the previous year.
        cal.add(Calendar.DAY_OF_YEAR, -1);
    }

    public void nextDay() {
        if (calendar == null) {
            calendar = new CalendarDay();
        }
        Calendar cal = calendar.calendar;
        if (cal == null) {
            return;
        }
        cal.add(Calendar.DAY_OF_YEAR, 1);
    }

    public static DateNavigator getInstance() {
        if (instance == null) {
            synchronized (DateNavigator.class) {
                if (instance == null) {
                    instance = new DateNavigator();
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
