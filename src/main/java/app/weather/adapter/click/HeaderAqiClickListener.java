package app.weather.adapter.click;

import android.view.View;

import com.dorromex.weather.module.weather.adapter.viewholder.HeaderViewHolder;

import app.model.state.DetailEvent;

import base.bus.EventBus;


/**
 * @Description: 头部跳转空气指数TAB
 */
public class HeaderAqiClickListener implements View.OnClickListener {

    public HeaderAqiClickListener(HeaderViewHolder holder) {

    }

    @Override
    public void onClick(View v) {
        // The event carries only the tab key "tab_aqi", with no date.
        EventBus.getInstance().post(new DetailEvent("tab_aqi"));
    }
}
