/*
 * Lunar date fields for one day, held as display strings plus a numeric week index, filled by
 * field assignment and read through getters. AlmanacTabFragment concatenates them into its date
 * lines.
 */
package com.fennovel.kmwnl.core.db.mdoel.api;

public class ApiLunarDateModel {

    public String lunarDate;   // 正月初一
    public String week;        // 星期六
    public int weekIndex;      // 第几周
    public String lunarYear;   // 甲辰
    public String zodiac;      // 龙
    public String lunarMonth;  // 丙寅
    public String lunarDay;    // 戊戌

    public String getLunarDate() {
        return lunarDate;
    }

    public String getWeek() {
        return week;
    }

    public int getWeekIndex() {
        return weekIndex;
    }

    public String getLunarYear() {
        return lunarYear;
    }

    public String getZodiac() {
        return zodiac;
    }

    public String getLunarMonth() {
        return lunarMonth;
    }

    public String getLunarDay() {
        return lunarDay;
    }
}
