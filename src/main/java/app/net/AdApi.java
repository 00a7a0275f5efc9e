package app.net;

import com.icecream.adshell.http.AdBean;
import com.icecream.adshell.newapi.dorromex.bean.YYNewsBean;

import app.startup.api.model.ApiResult;

import l.k0.e_2;
import l.k0.q;

/**
 * Created by ApiClient.getService(). These paths resolve against the base URL set there.
 */
public interface AdApi {

    /**
     * Both calls wrap their bean in the same ApiResult type.
     */
    @e_2("/common/v3/ads/config")
    f.a.a.b.e_2<ApiResult<AdBean>> fetchAdConfig();

    /**
     * @param page_size 一页需要返回的数量
     */
    @e_2("/common/v3/feed/lists")
    f.a.a.b.e_2<ApiResult<YYNewsBean>> fetchNewsFeed(
            @q("page_size") int page_size,
            @q("channel_id") String channel_id,
            @q("user_id") String user_id,
            @q("place_id") String place_id
    );

}
