package app.view.date;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

import app.bean.CalendarDay;

/**
 * Date picker dialog opened on a day; the chosen day goes to the listener.
 */
public class DateSelector implements DatePickerDialog.OnDateSetListener {

    public interface Listener {
        void onDateSelected(CalendarDay day);
    }

    public final Listener listener;
    public final DatePickerDialog dialog;

    public DateSelector(Activity activity, Calendar calendar, Listener listener) {
        this.listener = listener;
        dialog = new DatePickerDialog(activity, this, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, dayOfMonth);
        if (listener != null) {
            listener.onDateSelected(new CalendarDay(calendar));
        }
    }
}
