/*
 * Fragment showing one news channel in a refreshable list. onViewCreated reads the place and
 * channel ids from its arguments, wires the adapter and the refresh and empty-view listeners, then
 * creates a NewsPresenter for the place and starts loading the channel. The presenter reports back
 * through the NewsView interface, and checkEmpty toggles the empty view from the adapter's item
 * count. When the view is destroyed, pending handler work is dropped and the presenter's view
 * reference is cleared.
 */
package com.icecream.adshell.newapi;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.icecream.adshell.newapi.adapter.NewsAdapter;
import com.rockstarsgames.gtasa.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.news.EmptyViewClickListener;
import app.news.NewsPresenter;
import app.news.NewsRefreshListener;
import app.news.NewsView;

/**
 * One channel of a news place: pull to refresh, load more, a tip with the refresh count and an
 * empty view that reloads on tap.
 */
public class NewsListFragment extends Fragment implements NewsView {

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public View emptyView;
    public TextView tipView;
    /**
     * Never assigned in this class, so onDestroyView checks it for null.
     */
    public Handler handler;
    public NewsAdapter adapter;
    public NewsPresenter presenter;
    public String placeId;
    public String channelId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A key missing from the arguments gives a null id, which is passed on to the presenter as
        // it is.
        placeId = getArguments().getString("place_id");
        channelId = getArguments().getString("channel_id");
        refreshLayout = view.findViewById(R.id.refresh_news);
        recyclerView = view.findViewById(R.id.recycler_news);
        emptyView = view.findViewById(R.id.tv_news_empty);
        tipView = view.findViewById(R.id.tv_news_tip);

        adapter = new NewsAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new NewsRefreshListener(this));
        emptyView.setOnClickListener(new EmptyViewClickListener(this));

        presenter = new NewsPresenter(this, placeId);
        presenter.loadNews(channelId, true);
    }

    public void checkEmpty() {
        // Shows the empty view only when the adapter has no rows, including before any data is
        // set, because getItemCount treats a null list as 0.
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Drops the presenter's reference to this fragment once its views are gone.
        presenter.view = null;
    }
}
