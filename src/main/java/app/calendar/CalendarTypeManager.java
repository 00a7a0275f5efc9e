package app.calendar;

import app.model.IntWrapper;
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
        EventBus bus = EventBus.getInstance();
        IntWrapper event = new IntWrapper(type);
        io.reactivex.rxjava3.subjects.Subject<Object> dispatcher = bus.subject;
        if (dispatcher != null) {
            dispatcher.onNext(event);
        }
    }

}
