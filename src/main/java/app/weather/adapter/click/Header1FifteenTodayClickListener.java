package app.weather.adapter.click;

import android.view.View;

import com.dorromex.weather.module.weather.adapter.viewholder.HeaderViewHolder1;

import app.model.state.TextHolder;

import base.bus.EventBus;

import app.tools.util.time.DateUtil;

import io.reactivex.rxjava3.subjects.Subject;

import java.util.Date;

public class Header1FifteenTodayClickListener implements View.OnClickListener{

    public Header1FifteenTodayClickListener(HeaderViewHolder1 holder) {

    }

    @Override
    public void onClick(View v) {
        // This sends the "tab_fifteen" key with the current time and the "MM/dd" pattern. The
        // event is skipped when the bus subject is null.
        String today = DateUtil.format(new Date(System.currentTimeMillis()), "MM/dd");
        TextHolder textHolder = new TextHolder("tab_fifteen", today);
        EventBus bus = EventBus.getInstance();
        Subject<Object> subject = bus.subject;
        if (subject != null) {
            subject.onNext(textHolder);
        }
    }
}
