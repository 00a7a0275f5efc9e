package app.weather.adapter.click;

import android.view.View;

import com.dorromex.weather.module.weather.adapter.viewholder.HeaderViewHolder;

import app.model.state.TextHolder;

import base.bus.EventBus;

import io.reactivex.rxjava3.subjects.Subject;

/**
 * @Description: 头部跳转空气指数TAB
 */
public class HeaderAqiClickListener implements View.OnClickListener {

    public HeaderAqiClickListener(HeaderViewHolder holder) {

    }

    @Override
    public void onClick(View v) {
        // The event carries only the tab key "tab_aqi", with no date. When the bus subject is
        // null, the click does nothing.
        TextHolder textHolder = new TextHolder("tab_aqi");
        EventBus bus = EventBus.getInstance();
        Subject<Object> subject = bus.subject;
        if (subject != null) {
            subject.onNext(textHolder);
        }
    }
}
