/*
 * Fetches one batch of channel news from ApiClient's service and hands it to the NewsLoader base
 * class. Each request sends PAGE_SIZE, the channel, the device's ANDROID_ID and placeId. The call
 * runs on the io scheduler and its results arrive on the main thread. Success always ends in
 * onNewsLoaded, while failure only ends the refresh.
 */
package app.news.dorromex;

import com.icecream.adshell.newapi.adapter.model.IYYNewsModel;
import com.icecream.adshell.newapi.dorromex.bean.YYNewsBean;

import java.util.ArrayList;
import java.util.List;

import app.net.ApiClient;
import app.news.NewsLoader;
import android.provider.Settings;

import app.startup.BaseApplication;
import base.core.bean.ApiResult;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Loads a page of the app's own news feed for a channel.
 */
public class YYNewsLoader extends NewsLoader {

    /**
     * The number of items asked for in each request.
     */
    public static final int PAGE_SIZE = 10;

    public YYNewsLoader(String placeId) {
        // placeId is a field of NewsLoader and is sent with every fetch.
        this.placeId = placeId;
    }

    @Override
    public void loadNews(String channelId, int page, final boolean refresh) {
        ApiClient.getInstance().getService()
                .fetchNewsFeed(PAGE_SIZE, channelId, Settings.Secure.getString(BaseApplication.instance.getContentResolver(), Settings.Secure.ANDROID_ID), placeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResult<YYNewsBean>>() {
                    @Override
                    public void accept(ApiResult<YYNewsBean> result) {
                        List<IYYNewsModel> list = new ArrayList<>();
                        // A null result, data or list yields an empty list, so onNewsLoaded still
                        // runs and the refresh flag still reaches it.
                        if (result != null && result.data != null && result.data.list != null) {
                            list.addAll(result.data.list);
                        }
                        onNewsLoaded(list, refresh);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // No list is delivered on failure, so the items already shown stay as they
                        // were.
                        finishRefresh();
                    }
                });
    }
}
