package app.calendar;

import com.fennovel.kmwnl.module.calendar.CalendarTabFragment;

import app.bean.CalendarDay;
import app.model.CalendarEvent;
import app.view.date.DateSelector;

import base.bus.RxBus;

public class CalendarDateCallback implements DateSelector.Listener {

    public final CalendarTabFragment fragment;

    public CalendarDateCallback(CalendarTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSelected(CalendarDay day) {
        CalendarHolder.getInstance().calendar = day;
        RxBus bus = RxBus.getInstance();
        CalendarEvent event = new CalendarEvent(2);
        f.a.a.i.a<Object> dispatcher = bus.dispatcher;
        if (dispatcher != null) {
            dispatcher.g(event);
        }
    }

}
