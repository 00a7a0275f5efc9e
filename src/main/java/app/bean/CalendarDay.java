/*
 * Wraps a Calendar with one-based month accessors and a Chinese-style date text. The Calendar
 * passed in is shared, not copied.
 */
package app.bean;

import java.util.Calendar;
import java.util.Locale;

public class CalendarDay {

    public Calendar calendar;

    public CalendarDay() {
        calendar = Calendar.getInstance();
    }

    public CalendarDay(Calendar calendar) {
        this.calendar = calendar;
    }

    public CalendarDay(int year, int month, int day) {
        calendar = Calendar.getInstance();
        // Clearing sets the time fields to zero instead of the current time. The month is made
        // zero-based, so month 3 is stored as Calendar month 2, which is March.
        calendar.clear();
        calendar.set(year, month - 1, day);
    }

    public int getYear() {
        return calendar.get(Calendar.YEAR);
    }

    public int getMonth() {
        return calendar.get(Calendar.MONTH) + 1;
    }

    public int getDay() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public String getDateText() {
        // Month and day are zero-padded to two digits, so month 3 and day 5 give 03月05日.
        return String.format(Locale.CHINA, "%d年%02d月%02d日", getYear(), getMonth(), getDay());
    }
}
