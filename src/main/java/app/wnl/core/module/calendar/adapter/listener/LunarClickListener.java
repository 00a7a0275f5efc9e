package app.wnl.core.module.calendar.adapter.listener;

import android.view.View;

import com.fennovel.kmwnl.module.calendar.adapter.viewholder.CalendarLunarViewHolder;

import app.model.StringHolder;
import base.bus.EventBus;

/**
 * A tap on the lunar card opens the almanac tab for the selected day.
 */
public class LunarClickListener implements View.OnClickListener {

    public LunarClickListener(CalendarLunarViewHolder holder) {
    }

    @Override
    public void onClick(View view) {
        EventBus.getInstance().post(new StringHolder("tab_almanac"));
    }
}
