/*
 * Bundles everything the calendar database returns for one day: the lunar date fields, the
 * appropriate and taboo lists, the almanac entries and the festival list, each exposed through a
 * getter.
 */
package com.fennovel.kmwnl.core.db.mdoel.api;

import com.fennovel.kmwnl.core.db.mdoel.DBFestivalModel;
import com.fennovel.kmwnl.core.db.mdoel.DBTabooModel;

import java.util.List;

// 某一天的全部历法数据
public class ApiAllCalendarModel {

    public ApiLunarDateModel lunar;
    public DBTabooModel taboo;
    public ApiAlmanacModel almanac;
    public List<DBFestivalModel> festivalList;

    public ApiLunarDateModel getLunar() {
        return lunar;
    }

    public DBTabooModel getTaboo() {
        return taboo;
    }

    public ApiAlmanacModel getAlmanac() {
        return almanac;
    }

    public List<DBFestivalModel> getFestivalList() {
        return festivalList;
    }
}
