package app.news;

import androidx.annotation.NonNull;

import com.icecream.adshell.newapi.NewsListFragment;

import e.r.a.b.d.a.f_2;
import e.r.a.b.d.d.g_2;

/**
 * a() reloads the current channel with refresh true, starting again at page 1. c() requests the
 * next page. Neither does anything while presenter is null.
 */
public class NewsRefreshListener implements g_2 {

    public final NewsListFragment fragment;

    public NewsRefreshListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(@NonNull f_2 refreshlayout) {
        if (fragment.presenter != null)
            fragment.presenter.loadNews(fragment.channelId, true);
    }

    @Override
    public void c(@NonNull f_2 refreshlayout) {
        if (fragment.presenter != null)
            fragment.presenter.loadNews(fragment.channelId, false);
    }
}
