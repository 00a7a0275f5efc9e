package app.weather.adapter.click;

import android.view.View;

import com.dorromex.weather.module.weather.adapter.viewholder.HeaderViewHolder1;

import app.model.state.TextHolder;

import base.bus.EventBus;

import io.reactivex.rxjava3.subjects.Subject;

/**
 * @Description: 头部跳转空气指数TAB
 */
public class Header1AqiClickListener implements View.OnClickListener {

    public Header1AqiClickListener(HeaderViewHolder1 holder) {

    }

    @Override
    public void onClick(View v) {
        // The event names only the "tab_aqi" tab. When the bus subject is null, the click is
        // dropped without any feedback.
        TextHolder textHolder = new TextHolder("tab_aqi");
        EventBus bus = EventBus.getInstance();
        Subject<Object> subject = bus.subject;
        if (subject != null) {
            subject.onNext(textHolder);
        }
    }
}
