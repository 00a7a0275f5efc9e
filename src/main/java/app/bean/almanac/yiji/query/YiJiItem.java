/*
 * One day of a yi-ji query result. It is built from a Calendar by looking up the day's lunar data
 * in CalendarDatabase, working out the display texts and setting a weekend flag.
 */
package app.bean.almanac.yiji.query;

import com.fennovel.kmwnl.core.db.mdoel.api.ApiLunarDateModel;

import app.bean.CalendarDay;
import app.wnl.core.data.db.CalendarDatabase;

import java.util.Calendar;

// 宜忌查询结果中的一天
public class YiJiItem {

    public Calendar calendar;
    public String dateText;
    public String week;
    public String lunarDate;
    public String ganZhi;
    public boolean weekend;

    public YiJiItem(Calendar calendar) {
        this.calendar = calendar;
        // The database lookup runs in the constructor, on whichever thread creates the item.
        ApiLunarDateModel lunar = CalendarDatabase.getInstance().queryCalendar(calendar).getLunar();
        dateText = new CalendarDay(calendar).getDateText();
        week = lunar.getWeek();
        lunarDate = lunar.getLunarDate();
        ganZhi = lunar.getLunarDay() + "日";
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // True only for Saturday and Sunday.
        weekend = dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY;
    }
}
