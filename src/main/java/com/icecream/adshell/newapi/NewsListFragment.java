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
    public Handler handler;
    public NewsAdapter adapter;
    public NewsPresenter presenter;
    public String placeId;
    public String channelId;

    public static NewsListFragment newInstance(String placeId, String channelId) {
        return withArgs(new NewsListFragment(), placeId, channelId);
    }

    public static <T extends NewsListFragment> T withArgs(T fragment, String placeId, String channelId) {
        Bundle args = new Bundle();
        args.putString("place_id", placeId);
        args.putString("channel_id", channelId);
        fragment.setArguments(args);
        return fragment;
    }

    public int getLayoutId() {
        return R.layout.fragment_news_list;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            placeId = getArguments().getString("place_id");
            channelId = getArguments().getString("channel_id");
        }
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
        if (emptyView != null) {
            emptyView.setVisibility(adapter == null || adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        presenter.view = null;
    }
}
