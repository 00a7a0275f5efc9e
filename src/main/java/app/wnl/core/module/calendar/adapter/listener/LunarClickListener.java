/*
 * Copies the selected day into DateNavigator and then posts a TabSwitchEvent for tab_almanac.
 */
package app.wnl.core.module.calendar.adapter.listener;

import android.view.View;

import com.fennovel.kmwnl.module.calendar.adapter.viewholder.CalendarLunarViewHolder;

import java.util.Calendar;

import app.almanac.DateNavigator;
import app.bean.CalendarDay;
import app.calendar.CalendarHolder;
import app.model.TabSwitchEvent;
import base.bus.EventBus;

/**
 * A tap on the lunar card opens the almanac tab for the selected day.
 */
public class LunarClickListener implements View.OnClickListener {

    public LunarClickListener(CalendarLunarViewHolder holder) {
    }

    @Override
    public void onClick(View view) {
        // The Calendar is cloned so later changes to the selected day do not move the navigator's
        // date. It is set before the event is posted, so receivers already see it.
        DateNavigator.getInstance().calendar = new CalendarDay((Calendar) CalendarHolder.getInstance().getCalendar().calendar.clone());
        EventBus.getInstance().post(new TabSwitchEvent("tab_almanac"));
    }
}
