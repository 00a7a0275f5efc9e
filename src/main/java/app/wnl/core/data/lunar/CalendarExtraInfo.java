/*
 * Derives three per-day text labels: the solar term, the statutory holiday status and the other
 * festivals.
 */
package app.wnl.core.data.lunar;

import android.text.TextUtils;

import com.nlf.calendar.Holiday;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.util.HolidayUtil;

import app.wnl.core.data.db.CalendarDatabase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

// 节气、法定假日、其他节日
public class CalendarExtraInfo {

    public static String getSolarTerm(Calendar calendar) {
        return CalendarDatabase.lunarOf(calendar).getJieQi();
    }

    public static String getHoliday(Calendar calendar) {
        Holiday holiday = HolidayUtil.getHoliday(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
        // Dates that HolidayUtil does not list give an empty string rather than null.
        if (holiday == null) {
            return "";
        }
        // isWork marks a make-up working day: a holiday named X gives X调休上班 when it is true and
        // X假期 otherwise.
        return holiday.getName() + (holiday.isWork() ? "调休上班" : "假期");
    }

    public static String getOtherFestival(Calendar calendar) {
        Lunar lunar = CalendarDatabase.lunarOf(calendar);
        List<String> list = new ArrayList<String>(lunar.getOtherFestivals());
        list.addAll(lunar.getSolar().getOtherFestivals());
        // Lunar labels come before solar ones, joined by single spaces; a day with no festivals
        // gives an empty string.
        return TextUtils.join(" ", list);
    }
}
