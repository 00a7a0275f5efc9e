/*
 * Base for news sources that fetch a page and hand the result back through onNewsLoaded.
 * Subclasses implement loadNews, and NewsPresenter sets listener before each call. onNewsLoaded
 * inserts the configured ad items into the page and ends the refresh or load-more animation. It
 * then shows a count tip on refresh and replaces or appends the adapter data. listener must be a
 * NewsPresenter whose view is a NewsListFragment, or the casts fail.
 */
package app.news;

import android.os.Handler;
import android.view.View;

import com.icecream.adshell.http.AdBean;
import com.icecream.adshell.newapi.NewsListFragment;
import com.icecream.adshell.newapi.adapter.NewsAdapter;
import com.icecream.adshell.newapi.adapter.model.IYYNewsModel;
import com.icecream.adshell.newapi.dorromex.YYNewsAdModel;

import ad.config.AdConfigManager;

import java.util.ArrayList;
import java.util.List;

public abstract class NewsLoader {

    public NewsHost listener;
    public String placeId;

    public abstract void loadNews(String channelId, int page, boolean refresh);

    /**
     * Reports a failed load through the presenter, which ends both animations with success false.
     */
    public void finishRefresh() {
        if (listener != null)
            ((NewsPresenter) listener).finishRefresh();
    }

    public void onNewsLoaded(List<IYYNewsModel> list, boolean refresh) {
        // total is taken before ads are inserted, so the tip counts news items only.
        int total = 0;
        if (list != null) {
            AdBean.AdPlace place = AdConfigManager.getInstance().getPlace(placeId);
            total = list.size();
            if (place != null && place.getNewsConfigs() != null) {
                List<AdBean.NewsAd> ads = place.getNewsConfigs().getNewsAd();
                if (ads != null) {
                    // configured positions are shifted by the ads already inserted
                    int offset = 0;
                    for (AdBean.NewsAd ad : ads) {
                        // Example: news size 10, ad indexes 2 and 4. The first ad goes in at 2
                        // (size 11), the second at 4+1=5. An index at or past the current size is
                        // skipped and does not raise offset.
                        int index = ad.getIndex() + offset;
                        if (index < list.size()) {
                            offset += 1;
                            list.add(index, new YYNewsAdModel(ad.getAdList()));
                        }
                    }
                }
            }
        }
        if (listener != null) {
            NewsView view = ((NewsPresenter) listener).view;
            if (view != null) {
                NewsListFragment fragment = (NewsListFragment) view;
                fragment.refreshLayout.finishRefresh(true);
                fragment.refreshLayout.finishLoadMore(true);
                if (refresh && list != null) {
                    if (fragment.handler == null) {
                        fragment.handler = new Handler();
                    }
                    // Clears any pending hide from an earlier refresh so the new tip stays up its
                    // full 1500 ms.
                    fragment.handler.removeCallbacksAndMessages(null);
                    fragment.handler.postDelayed(new HideTipRunnable(fragment), 1500L);
                    fragment.tipView.setVisibility(View.VISIBLE);
                    // The tip includes total when it is above zero and is a fixed message
                    // otherwise.
                    fragment.tipView.setText(total > 0 ? "\u5df2\u4e3a\u60a8\u63a8\u8350" + total + "\u6761\u5185\u5bb9"
                            : "\u6682\u65e0\u66f4\u65b0");
                }
                NewsAdapter adapter = fragment.adapter;
                if (refresh) {
                    // On refresh the page, ads included, replaces the whole list.
                    adapter.setDataList(list);
                } else {
                    if (adapter == null) {
                        throw null;
                    }
                    if (list != null) {
                        if (adapter.dataList == null) {
                            adapter.dataList = new ArrayList<>();
                        }
                        adapter.dataList.addAll(list);
                        // The start of the new range is the old size. Example: 20 old items plus
                        // 11 new gives 31 − 11 = 20.
                        int size = adapter.dataList.size() - list.size();
                        adapter.notifyItemRangeInserted(size, list.size());
                        adapter.notifyItemRangeChanged(size, list.size());
                    }
                }
                // Runs after either branch so the empty view matches the new data.
                fragment.checkEmpty();
            }
        }
    }
}
