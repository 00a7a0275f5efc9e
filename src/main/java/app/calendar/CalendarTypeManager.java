/*
 * Singleton that changes the calendar type. setCalendarType saves the value with SpUtils under
 * sp_key_calendar_type before posting a CalendarRefreshEvent that carries it, so listeners that
 * read the stored value already see the new type.
 */
package app.calendar;

import app.model.CalendarRefreshEvent;
import lib.base.storage.prefs.SpUtils;

import base.bus.EventBus;

public class CalendarTypeManager {

    public static volatile CalendarTypeManager instance;

    public static CalendarTypeManager getInstance() {
        if (instance == null) {
            synchronized (CalendarTypeManager.class) {
                if (instance == null) {
                    instance = new CalendarTypeManager();
                }
            }
        }
        return instance;
    }

    public void setCalendarType(int type) {
        SpUtils.put("sp_key_calendar_type", type);
        EventBus.getInstance().post(new CalendarRefreshEvent(type));
    }

}
