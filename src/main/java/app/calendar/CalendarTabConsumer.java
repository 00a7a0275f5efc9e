package app.calendar;

import com.fennovel.kmwnl.module.calendar.CalendarTabFragment;
import com.fennovel.kmwnl.module.calendar.bean.CalendarTabBean;

import base.core.bean.ApiResult;

import f.a.a.e.b;

public class CalendarTabConsumer implements b {

    public final CalendarTabFragment fragment;

    public CalendarTabConsumer(CalendarTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object t) {
        ApiResult<CalendarTabBean> result = (ApiResult<CalendarTabBean>) t;
        if (result != null) {
            CalendarTabFragment.fillAdapter(fragment, result.data);
        }
    }
}
