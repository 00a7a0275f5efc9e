/*
 * Handles a header click by posting a DetailEvent for the fifteen-day tab on the EventBus. The
 * event also carries today's month and day as text.
 */
package app.weather.adapter.click;

import android.view.View;

import com.dorromex.weather.module.weather.adapter.viewholder.HeaderViewHolder1;

import app.model.state.DetailEvent;

import base.bus.EventBus;

import app.tools.util.time.DateUtil;


import java.util.Date;

public class Header1FifteenTodayClickListener implements View.OnClickListener{

    public Header1FifteenTodayClickListener(HeaderViewHolder1 holder) {

    }

    @Override
    public void onClick(View v) {
        // This sends the "tab_fifteen" key with the current time and the "MM/dd" pattern.
        String today = DateUtil.format(new Date(System.currentTimeMillis()), "MM/dd");
        // The date is read at click time, not at construction. A listener that is still around
        // after midnight therefore sends the new day, as zero-padded two-digit month and day.
        EventBus.getInstance().post(new DetailEvent("tab_fifteen", today));
    }
}
