/*
 * News view holder callback that only keeps a reference to the calendar tab fragment and declares
 * no methods of its own.
 */
package app.calendar;

import com.fennovel.kmwnl.module.calendar.CalendarTabFragment;
import com.fennovel.kmwnl.module.calendar.adapter.viewholder.NewsViewHolder;

public class CalendarNewsCallback implements NewsViewHolder.Callback {


    public final CalendarTabFragment fragment;

    public CalendarNewsCallback(CalendarTabFragment fragment) {
        this.fragment = fragment;
    }

}
