package app.calendar;

import app.model.IntWrapper;
import app.utils.SpUtils;

import base.bus.RxBus;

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
        RxBus bus = RxBus.getInstance();
        IntWrapper event = new IntWrapper(type);
        f.a.a.i.a<Object> dispatcher = bus.dispatcher;
        if (dispatcher != null) {
            dispatcher.g(event);
        }
    }

}
