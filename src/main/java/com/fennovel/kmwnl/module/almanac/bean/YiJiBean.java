/*
 * A plain carrier for one day on the detail screen. The query screen turns a list of these into
 * JSON and the detail screen reads it back with Gson, so the fields stay public and simple. from
 * copies the display text from a YiJiItem and adds the full 宜, 忌 and 冲 text from that day's
 * CalendarDatabase record.
 */
package com.fennovel.kmwnl.module.almanac.bean;

import com.fennovel.kmwnl.core.db.mdoel.api.ApiAllCalendarModel;

import app.bean.almanac.yiji.query.YiJiItem;
import app.wnl.core.data.db.CalendarDatabase;

// 宜忌详情中的一天（经 Gson 传给详情页）
public class YiJiBean {

    public String date;
    public String week;
    public String lunarDate;
    public String ganZhi;
    public String yi;
    public String ji;
    public String chong;

    public static YiJiBean from(YiJiItem item) {
        // One database query for each call, and openDetail calls this once for every listed day.
        ApiAllCalendarModel model = CalendarDatabase.getInstance().queryCalendar(item.calendar);
        YiJiBean bean = new YiJiBean();
        bean.date = item.dateText;
        bean.week = item.week;
        bean.lunarDate = item.lunarDate;
        bean.ganZhi = item.ganZhi;
        bean.yi = model.getTaboo().getAppropriate();
        bean.ji = model.getTaboo().getTaboo();
        bean.chong = model.getAlmanac().getChong();
        return bean;
    }
}
