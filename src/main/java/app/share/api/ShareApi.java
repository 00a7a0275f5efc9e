package app.share.api;

import com.google.gson.JsonObject;

import base.core.bean.ApiResult;
import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ShareApi {

    @GET("/common/v3/share/info")
    Observable<ApiResult<ShareBean>> getShareInfo();

    @GET("/common/v3/app/config")
    Observable<ApiResult<JsonObject>> getAppConfig(@Query("channel") String channel, @Query("version") String version);
}
