package app.network;

import com.fennovel.kmwnl.module.calendar.bean.CalendarTabBean;
import com.fennovel.kmwnl.module.calendar.bean.ConstellationBean;
import com.fennovel.kmwnl.module.calendar.bean.HolidaysBean;

import base.core.bean.ApiResult;

import java.util.Map;

import l.k0.e_2;
import l.k0.q;
import l.k0.r;

public interface CalendarApi {

    @e_2("/calendar2/template/xz_lists")
    f.a.a.b.e_2<ApiResult<CalendarTabBean>> fetchTemplates(@r Map<String, String> map);

    @e_2("/calendar2/calendar/constellation")
    f.a.a.b.e_2<ApiResult<ConstellationBean>> fetchConstellation(@q("xz") String constellation);

    @e_2("/calendar2/vacations/lists")
    f.a.a.b.e_2<ApiResult<HolidaysBean>> fetchHolidays();
}
