/*
 * RxJava consumer for the calendar tab request. A non-null ApiResult has its data passed to the
 * fragment's static showCalendarData, and a null result is ignored.
 */
package app.calendar;

import com.fennovel.kmwnl.module.calendar.CalendarTabFragment;
import com.fennovel.kmwnl.module.calendar.bean.CalendarTabBean;

import base.core.bean.ApiResult;

import io.reactivex.rxjava3.functions.Consumer;

public class CalendarTabConsumer implements Consumer<ApiResult<CalendarTabBean>> {

    public final CalendarTabFragment fragment;

    public CalendarTabConsumer(CalendarTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(ApiResult<CalendarTabBean> result) {
        if (result != null) {
            CalendarTabFragment.showCalendarData(fragment, result.data);
        }
    }
}
