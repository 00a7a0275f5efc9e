package app.news;

import androidx.annotation.NonNull;

import com.icecream.adshell.newapi.NewsListFragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * onRefresh() reloads the current channel with refresh true, starting again at page 1. onLoadMore() requests the
 * next page. Neither does anything while presenter is null.
 */
public class NewsRefreshListener implements OnRefreshLoadMoreListener {

    public final NewsListFragment fragment;

    public NewsRefreshListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        if (fragment.presenter != null)
            fragment.presenter.loadNews(fragment.channelId, true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        if (fragment.presenter != null)
            fragment.presenter.loadNews(fragment.channelId, false);
    }
}
