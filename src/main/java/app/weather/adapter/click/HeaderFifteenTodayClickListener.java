package app.weather.adapter.click;

import android.view.View;

import com.dorromex.weather.module.weather.adapter.viewholder.HeaderViewHolder;

import app.model.state.DetailEvent;

import base.bus.EventBus;

import app.tools.util.time.DateUtil;


import java.util.Date;

public class HeaderFifteenTodayClickListener implements View.OnClickListener{

    public HeaderFifteenTodayClickListener(HeaderViewHolder holder) {

    }

    @Override
    public void onClick(View v) {
        // The Fifteen-day tab key is paired with the current time and the pattern "MM/dd".
        String today = DateUtil.format(new Date(System.currentTimeMillis()), "MM/dd");
        EventBus.getInstance().post(new DetailEvent("tab_fifteen", today));
    }
}
