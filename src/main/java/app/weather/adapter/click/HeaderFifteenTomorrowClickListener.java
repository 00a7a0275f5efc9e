/*
 * Handles a header click by posting on the EventBus a DetailEvent for the fifteen-day tab that
 * carries tomorrow's month and day as "MM/dd" text.
 */
package app.weather.adapter.click;

import android.view.View;

import com.dorromex.weather.module.weather.adapter.viewholder.HeaderViewHolder;

import app.model.state.DetailEvent;

import base.bus.EventBus;

import app.tools.util.time.DateUtil;


import java.util.Date;

public class HeaderFifteenTomorrowClickListener implements View.OnClickListener{

    public HeaderFifteenTomorrowClickListener(HeaderViewHolder holder) {

    }

    @Override
    public void onClick(View v) {
        // Tomorrow is now plus 1000*60*60*24 = 86,400,000 ms, which still fits in an int. The day
        // comes from formatting that instant.
        String tomorrow = DateUtil.format(new Date(System.currentTimeMillis() + 1000 * 60 * 60 * 24), "MM/dd");
        EventBus.getInstance().post(new DetailEvent("tab_fifteen", tomorrow));
    }
}
