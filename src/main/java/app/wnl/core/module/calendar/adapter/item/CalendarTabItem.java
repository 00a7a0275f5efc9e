/*
 * Plain row model with public fields: an int row type and two lists of CalendarTabBean entries.
 */
package app.wnl.core.module.calendar.adapter.item;

import com.fennovel.kmwnl.module.calendar.bean.CalendarTabBean;

import java.util.List;

/**
 * One row of the calendar tab list; itemType picks the view holder.
 */
public class CalendarTabItem {

    public int itemType;
    public List<CalendarTabBean.CalendarWeatherFifteen> weatherFifteen;
    public List<CalendarTabBean.Constellation> constellationList;
}
