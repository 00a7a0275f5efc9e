/*
 * Declares only a callback type that receives the picked CalendarDay.
 */
package app.view.date;

import app.bean.CalendarDay;

public class DateSelector {

    public interface Listener {
        void onDateSelected(CalendarDay day);
    }
}
