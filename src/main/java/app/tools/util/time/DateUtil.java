/*
 * Formats dates and tests for today, using the device's default time zone.
 */
package app.tools.util.time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static String format(Date date, String pattern) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe;
        // Locale.CHINA fixes the month and day names.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static boolean isToday(Date date) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        Calendar now = Calendar.getInstance();
        return day.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }
}
