/*
 * Retrofit declarations for the backend endpoints, each a GET returning an RxJava Observable of
 * ApiResult around the bean. ApiClient turns this interface into a live service, and the news code
 * reads its ad places through AdConfigManager.
 */
package app.net;

import com.icecream.adshell.http.AdBean;
import com.google.gson.JsonObject;
import com.icecream.adshell.newapi.dorromex.bean.YYNewsBean;

import app.share.api.ShareBean;
import base.core.bean.ApiResult;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AdApi {

    /**
     * Every call wraps its bean in the same ApiResult type.
     */
    @GET("/common/v3/ads/config")
    Observable<ApiResult<AdBean>> fetchAdConfig();

    /**
     * @param page_size 一页需要返回的数量
     */
    @GET("/common/v3/feed/lists")
    Observable<ApiResult<YYNewsBean>> fetchNewsFeed(
            @Query("page_size") int page_size,
            @Query("channel_id") String channel_id,
            @Query("user_id") String user_id,
            @Query("place_id") String place_id
    );

    @GET("/common/v3/share/info")
    Observable<ApiResult<ShareBean>> getShareInfo();

    /**
     * Returns raw JSON, so the caller parses the fields itself.
     */
    @GET("/common/v3/app/config")
    Observable<ApiResult<JsonObject>> getAppConfig(@Query("channel") String channel, @Query("version") String version);

}
