package app.almanac.core.widget.picker;

import android.app.Activity;

import java.util.Calendar;

import app.bean.CalendarDay;
import app.view.date.DateSelector;

/**
 * Opens the date picker on the given day.
 */
public class CalendarDetailLauncher {

    public DateSelector.Listener listener;

    public DateSelector open(Activity activity, CalendarDay day) {
        Calendar calendar = day != null && day.calendar != null ? day.calendar : Calendar.getInstance();
        DateSelector selector = new DateSelector(activity, calendar, listener);
        selector.show();
        return selector;
    }
}
