/*
 * Opens a system date picker preset to a Calendar. When a date is set, it writes that date back
 * into the same Calendar and reports it wrapped in a CalendarDay. show must run before onDateSet,
 * and listener must be set beforehand.
 */
package app.almanac.core.widget.picker;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

import app.bean.CalendarDay;
import app.view.date.DateSelector;

/**
 * Date picker dialog opened on a day; the chosen date is written into that day's calendar and goes
 * to the listener.
 */
public class CalendarDetailLauncher implements DatePickerDialog.OnDateSetListener {

    public DateSelector.Listener listener;
    public Calendar target;

    public void open(Activity activity, CalendarDay day) {
        show(activity, day.calendar);
    }

    public void show(Activity activity, Calendar calendar) {
        target = calendar;
        new DatePickerDialog(activity, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // This changes the caller's Calendar in place. DatePicker months are zero-based like
        // Calendar months, so no conversion is needed.
        target.set(year, month, dayOfMonth);
        listener.onDateSelected(new CalendarDay(target));
    }
}
