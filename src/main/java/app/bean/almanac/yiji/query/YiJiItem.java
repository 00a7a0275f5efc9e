package app.bean.almanac.yiji.query;

import com.nlf.calendar.Lunar;

import app.wnl.core.data.db.CalendarDatabase;

import java.util.Calendar;
import java.util.Locale;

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
        Lunar lunar = CalendarDatabase.lunarOf(calendar);
        dateText = String.format(Locale.CHINA, "%d年%02d月%02d日", calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        week = "星期" + lunar.getSolar().getWeekInChinese();
        lunarDate = lunar.getMonthInChinese() + "月" + lunar.getDayInChinese();
        ganZhi = lunar.getDayInGanZhi() + "日";
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        weekend = dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY;
    }
}
