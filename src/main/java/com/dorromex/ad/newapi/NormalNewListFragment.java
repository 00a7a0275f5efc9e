package com.dorromex.ad.newapi;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorromex.baselib.widget.nestrecyclerview.ChildRecyclerView;
import com.icecream.adshell.newapi.NewsListFragment;
import com.rockstarsgames.gtasa.R;

/**
 * News list whose list is the child of a nested parent list (calendar and weather pages).
 */
public class NormalNewListFragment extends NewsListFragment {

    public ChildRecyclerView childRecyclerView;

    public static NormalNewListFragment newInstance(String placeId, String channelId) {
        return withArgs(new NormalNewListFragment(), placeId, channelId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news_list_nested;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        childRecyclerView = (ChildRecyclerView) recyclerView;
    }
}
