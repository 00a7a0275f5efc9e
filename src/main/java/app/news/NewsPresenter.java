/*
 * Chooses a news loader from the ad place's news type and keeps the page counter. loadNews resets
 * page to 1 on refresh and adds 1 on load-more, then hands the work to the chosen loader with
 * itself as listener. finishRefresh ends both refresh animations as failed.
 */
package app.news;

import android.text.TextUtils;

import com.icecream.adshell.http.AdBean;
import com.icecream.adshell.newapi.NewsListFragment;

import ad.config.AdConfigManager;
import app.news.dorromex.YYNewsLoader;

public class NewsPresenter implements NewsHost {

    /**
     * Starts at 1, and each load-more asks for the next page.
     */
    public int page = 1;
    public NewsView view;

    public String placeId;

    public NewsLoader dorromexLoader;
    public NewsLoader baiduLoader;

    public NewsPresenter(NewsView view, String placeId) {
        this.view = view;
        this.placeId = placeId;
        dorromexLoader = new YYNewsLoader(placeId);
    }

    /**
     * Set from the refresh argument before paging, then passed to the loader.
     */
    public boolean refreshing;

    public void loadNews(String channelId, boolean refresh) {
        // A null channel or an unknown place ends the animations without changing page.
        if (channelId == null) {
            finishRefresh();
            return;
        }
        AdBean.AdPlace place = AdConfigManager.getInstance().getPlace(placeId);
        if (place == null) {
            finishRefresh();
            return;
        }
        refreshing = refresh;
        if (refresh) {
            page = 1;
        } else {
            page += 1;
        }

        // Any type other than "dorromex" uses baiduLoader, which this class does not assign. A null
        // loader returns after page has already changed.
        NewsLoader loader;
        if (TextUtils.equals("baidu", place.getNewsType())) {
            loader = baiduLoader;
            if (loader == null)
                return;
        } else if (TextUtils.equals("dorromex", place.getNewsType())) {
            loader = dorromexLoader;
            if (loader == null)
                return;
        } else {
            loader = baiduLoader;
            if (loader == null)
                return;
        }
        // The loader reports back through this listener, via onNewsLoaded or finishRefresh.
        loader.listener = this;
        loader.loadNews(channelId, page, refreshing);
    }

    public final void finishRefresh() {
        if (view == null)
            return;
        NewsListFragment fragment = (NewsListFragment) view;
        // false marks the refresh and load-more as failed.
        fragment.refreshLayout.finishRefresh(false);
        fragment.refreshLayout.finishLoadMore(false);
        fragment.checkEmpty();
    }
}
