/*
 * Handles a header click by posting a new DetailEvent on the singleton EventBus. The listener
 * holds no state, so each click posts its own event.
 */
package app.weather.adapter.click;

import android.view.View;

import com.dorromex.weather.module.weather.adapter.viewholder.HeaderViewHolder1;

import app.model.state.DetailEvent;

import base.bus.EventBus;


/**
 * @Description: 头部跳转空气指数TAB
 */
public class Header1AqiClickListener implements View.OnClickListener {

    public Header1AqiClickListener(HeaderViewHolder1 holder) {

    }

    @Override
    public void onClick(View v) {
        // The event names only the "tab_aqi" tab.
        EventBus.getInstance().post(new DetailEvent("tab_aqi"));
    }
}
