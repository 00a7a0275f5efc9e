/*
 * Computes a day's full calendar record with the lunar library: lunar date, week, yi and ji lists,
 * almanac fields, twelve hour entries and festivals. Every query turns a java.util.Calendar into a
 * Solar and a Lunar through lunarOf, which reads only the year, month and day. The range queries
 * walk one day at a time, so their cost grows with the span.
 */
package app.wnl.core.data.db;

import com.fennovel.kmwnl.core.db.mdoel.DBFestivalModel;
import com.fennovel.kmwnl.core.db.mdoel.DBTabooModel;
import com.fennovel.kmwnl.core.db.mdoel.api.ApiAlmanacModel;
import com.fennovel.kmwnl.core.db.mdoel.api.ApiAllCalendarModel;
import com.fennovel.kmwnl.core.db.mdoel.api.ApiLunarDateModel;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarTime;
import com.nlf.calendar.Solar;
import com.nlf.calendar.SolarWeek;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 历法数据：由 cn.6tail lunar 推算（农历、宜忌、诸神方位、节日）。
 */
public class CalendarDatabase {

    /**
     * volatile, together with the double check in getInstance, makes the lazily built instance
     * visible to all threads once it is set.
     */
    public static volatile CalendarDatabase instance;

    public static CalendarDatabase getInstance() {
        if (instance == null) {
            synchronized (CalendarDatabase.class) {
                if (instance == null) {
                    instance = new CalendarDatabase();
                }
            }
        }
        return instance;
    }

    public static Lunar lunarOf(Calendar calendar) {
        // Calendar.MONTH counts from 0, so January's 0 becomes month 1; hours and minutes are
        // ignored.
        return Solar.fromYmd(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)).getLunar();
    }

    public ApiAllCalendarModel queryCalendar(Calendar calendar) {
        Lunar lunar = lunarOf(calendar);
        Solar solar = lunar.getSolar();
        ApiAllCalendarModel model = new ApiAllCalendarModel();

        ApiLunarDateModel lunarModel = new ApiLunarDateModel();
        lunarModel.lunarDate = lunar.getMonthInChinese() + "月" + lunar.getDayInChinese();
        lunarModel.week = "星期" + solar.getWeekInChinese();
        // 1 is the week-start argument passed to SolarWeek, and it decides where the week numbers
        // break.
        lunarModel.weekIndex = SolarWeek.fromYmd(solar.getYear(), solar.getMonth(), solar.getDay(), 1).getIndexInYear();
        lunarModel.lunarYear = lunar.getYearInGanZhi();
        lunarModel.zodiac = lunar.getYearShengXiao();
        lunarModel.lunarMonth = lunar.getMonthInGanZhi();
        lunarModel.lunarDay = lunar.getDayInGanZhi();
        model.lunar = lunarModel;

        model.taboo = new DBTabooModel(lunar.getDayYi(), lunar.getDayJi());

        ApiAlmanacModel almanac = new ApiAlmanacModel();
        almanac.caiShen = lunar.getDayPositionCaiDesc();
        almanac.xiShen = lunar.getDayPositionXiDesc();
        almanac.fuShen = lunar.getDayPositionFuDesc();
        almanac.yangGui = lunar.getDayPositionYangGuiDesc();
        almanac.yinGui = lunar.getDayPositionYinGuiDesc();
        almanac.chong = lunar.getDayChongDesc();
        almanac.sha = lunar.getDaySha();
        almanac.pengZu = lunar.getPengZuGan() + " " + lunar.getPengZuZhi();
        almanac.zhiXing = lunar.getZhiXing();
        almanac.xiu = lunar.getXiu() + lunar.getAnimal() + " " + lunar.getXiuLuck();
        almanac.tianShen = lunar.getDayTianShen() + " " + lunar.getDayTianShenLuck();
        almanac.naYin = lunar.getDayNaYin();
        almanac.taiShen = lunar.getDayPositionTai();
        almanac.jiShen = lunar.getDayJiShen();
        almanac.xiongSha = lunar.getDayXiongSha();
        // Both lists are filled in step, so hourLucks.get(i) is the luck of hourNames.get(i).
        almanac.hourNames = new ArrayList<String>();
        almanac.hourLucks = new ArrayList<String>();
        for (LunarTime time : lunar.getTimes()) {
            // 子时跨日，库里给出早子、晚子两个，保留早子
            if (almanac.hourNames.size() == 12) {
                break;
            }
            almanac.hourNames.add(time.getGanZhi());
            almanac.hourLucks.add(time.getTianShenLuck());
        }
        model.almanac = almanac;

        List<DBFestivalModel> festivals = new ArrayList<DBFestivalModel>();
        // Lunar festivals come first, then solar ones; a name present in both appears twice.
        List<String> names = new ArrayList<String>(lunar.getFestivals());
        names.addAll(solar.getFestivals());
        for (String name : names) {
            DBFestivalModel festival = new DBFestivalModel();
            festival.name = name;
            festivals.add(festival);
        }
        model.festivalList = festivals;
        return model;
    }

    public ApiAllCalendarModel queryByDate(Calendar calendar) {
        // Returns exactly what queryCalendar returns for the same day.
        return queryCalendar(calendar);
    }

    /** 起止日期（含）之间，宜（appropriate 为 true）或忌中含 item 的日子。 */
    public List<Calendar> queryYiJiDays(Calendar start, Calendar end, String item, boolean appropriate) {
        List<Calendar> days = new ArrayList<Calendar>();
        // start is cloned so that the loop does not move the caller's Calendar.
        Calendar day = (Calendar) start.clone();
        // after compares full instants, so the time of day counts: a start at 10:00 on day 1 and
        // an end at 09:00 on day 3 give days 1 and 2 only. A start after the end returns an empty
        // list.
        while (!day.after(end)) {
            Lunar lunar = lunarOf(day);
            List<String> list = appropriate ? lunar.getDayYi() : lunar.getDayJi();
            if (list.contains(item)) {
                // A copy is stored because day keeps advancing.
                days.add((Calendar) day.clone());
            }
            // add carries into the month and year, so the walk crosses year ends.
            day.add(Calendar.DAY_OF_YEAR, 1);
        }
        return days;
    }

    /** 一年里出现过的全部宜（或忌）事项，按首次出现的顺序。 */
    public List<String> queryYiJiNames(int year, boolean appropriate) {
        // LinkedHashSet drops repeats but keeps the order in which items were first seen.
        Set<String> names = new LinkedHashSet<String>();
        Solar solar = Solar.fromYmd(year, 1, 1);
        // Solar.next(1) steps one day, so the loop runs 365 or 366 times and stops on the first
        // day of the next year.
        while (solar.getYear() == year) {
            Lunar lunar = solar.getLunar();
            names.addAll(appropriate ? lunar.getDayYi() : lunar.getDayJi());
            solar = solar.next(1);
        }
        // These two entries are removed so that they never appear in the returned list.
        names.remove("无");
        names.remove("诸事不宜");
        return new ArrayList<String>(names);
    }
}
