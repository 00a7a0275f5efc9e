/*
 * Declares the weather service endpoints for Retrofit, plus a nested Client that builds and caches
 * their implementation. Callers go through getInstance().getService(), which rebuilds the
 * implementation whenever the wnl.server system property names a different base url. Every method
 * returns an RxJava Observable of ApiResult, so no request is sent until something subscribes.
 */
package app.weather.api;

import com.dorromex.weather.module.aqi.bean.AqiBean;
import com.dorromex.weather.module.city.bean.AreaInfo;
import com.dorromex.weather.module.fifteen.bean.FifteenWeatherBean;
import com.dorromex.weather.module.weather.bean.WeatherBean;
import com.dorromex.weather.module.weather.bean.WeatherCityListBean;
import com.dorromex.weather.module.weather.bean.WeatherRainBean;

import base.core.bean.ApiResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 天气服务接口；WeatherApi.getInstance().getService() 取得实现
 */
public interface WeatherApi {

    static Client getInstance() {
        return Client.INSTANCE;
    }

    class Client {
        /**
         * Created when the class loads; getInstance always returns this object.
         */
        static final Client INSTANCE = new Client();
        public WeatherApi service;
        public String baseUrl;

        /**
         * Synchronized so that concurrent callers never build two services at once; the property
         * is read again on each call, so a change takes effect on the next call.
         */
        public synchronized WeatherApi getService() {
            String url = System.getProperty("wnl.server", "http://api.weather.example/");
            // Retrofit requires the base url to end in a slash, and the relative endpoint paths
            // below resolve under it.
            if (service == null || !url.equals(baseUrl)) {
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.SECONDS)
                        .writeTimeout(60, TimeUnit.SECONDS)
                        .build();
                service = new Retrofit.Builder()
                        .baseUrl(url)
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                        .build()
                        .create(WeatherApi.class);
                // Recorded only after a successful build, so a url that fails to build is tried
                // again on the next call.
                baseUrl = url;
            }
            return service;
        }
    }

    @GET("weather/city/children")
    Observable<ApiResult<List<AreaInfo>>> getChildAreas(@Query("areaType") int areaType, @Query("areaId") String areaId);

    @GET("weather/city/hot")
    Observable<ApiResult<List<AreaInfo>>> getHotCities();

    @GET("weather/city/search")
    Observable<ApiResult<List<AreaInfo>>> searchCity(@Query("keyword") String keyword);

    /**
     * params is sent as query pairs, such as the areaId, lat and lng map that Area.toParams
     * builds.
     */
    @GET("weather/now")
    Observable<ApiResult<WeatherBean>> requestWeather(@QueryMap Map<String, String> params);

    @GET("weather/fifteen")
    Observable<ApiResult<FifteenWeatherBean>> getFifteenWeather(@QueryMap Map<String, String> params);

    @GET("weather/aqi")
    Observable<ApiResult<AqiBean>> getAqi(@QueryMap Map<String, String> params);

    @GET("weather/rain")
    Observable<ApiResult<WeatherRainBean>> getRain(@QueryMap Map<String, String> params);

    @GET("weather/city/list/weather")
    Observable<ApiResult<WeatherCityListBean>> requestCityList(@Query("params") String params);

    @GET("weather/city/locate")
    Observable<ApiResult<AreaInfo>> locate(@Query("lat") double lat, @Query("lng") double lng);
}
