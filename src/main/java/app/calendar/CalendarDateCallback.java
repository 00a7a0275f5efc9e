/*
 * Date-picker listener that publishes the chosen day. It stores the day in the shared
 * CalendarHolder before posting CalendarEvent(2), so subscribers that read the holder see the new
 * date.
 */
package app.calendar;

import com.fennovel.kmwnl.module.calendar.CalendarTabFragment;

import app.bean.CalendarDay;
import app.model.CalendarEvent;
import app.view.date.DateSelector;

import base.bus.EventBus;

public class CalendarDateCallback implements DateSelector.Listener {

    public final CalendarTabFragment fragment;

    public CalendarDateCallback(CalendarTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSelected(CalendarDay day) {
        CalendarHolder.getInstance().calendar = day;
        EventBus.getInstance().post(new CalendarEvent(2));
    }

}
