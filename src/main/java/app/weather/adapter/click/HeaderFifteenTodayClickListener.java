package app.weather.adapter.click;

import android.view.View;

import com.dorromex.weather.module.weather.adapter.viewholder.HeaderViewHolder;

import app.model.state.TextHolder;

import base.bus.EventBus;

import app.tools.util.time.DateUtil;

import io.reactivex.rxjava3.subjects.Subject;

import java.util.Date;

public class HeaderFifteenTodayClickListener implements View.OnClickListener{

    public HeaderFifteenTodayClickListener(HeaderViewHolder holder) {

    }

    @Override
    public void onClick(View v) {
        // The Fifteen-day tab key is paired with the current time and the pattern "MM/dd". A null
        // bus subject drops the event silently.
        String today = DateUtil.format(new Date(System.currentTimeMillis()), "MM/dd");
        TextHolder textHolder = new TextHolder("tab_fifteen", today);
        EventBus bus = EventBus.getInstance();
        Subject<Object> subject = bus.subject;
        if (subject != null) {
            subject.onNext(textHolder);
        }
    }
}
