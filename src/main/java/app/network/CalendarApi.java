/*
 * Retrofit description of three calendar endpoints: the template list, constellation data and the
 * holiday list. Each returns an Observable of ApiResult.
 */
package app.network;

import com.fennovel.kmwnl.module.calendar.bean.CalendarTabBean;
import com.fennovel.kmwnl.module.calendar.bean.ConstellationBean;
import com.fennovel.kmwnl.module.calendar.bean.HolidaysBean;

import base.core.bean.ApiResult;

import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface CalendarApi {

    /**
     * Each entry in the map becomes a separate query parameter.
     */
    @GET("/calendar2/template/xz_lists")
    Observable<ApiResult<CalendarTabBean>> fetchTemplates(@QueryMap Map<String, String> map);

    /**
     * The sign is sent as the query parameter xz.
     */
    @GET("/calendar2/calendar/constellation")
    Observable<ApiResult<ConstellationBean>> fetchConstellation(@Query("xz") String constellation);

    @GET("/calendar2/vacations/lists")
    Observable<ApiResult<HolidaysBean>> fetchHolidays();
}
