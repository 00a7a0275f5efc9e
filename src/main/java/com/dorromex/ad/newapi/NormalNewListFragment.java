/*
 * Builds a news list fragment from a place id and a channel id. Once its view exists, it exposes
 * the superclass's list as a ChildRecyclerView so a nested parent list can hand scrolling over to
 * it.
 */
package com.dorromex.ad.newapi;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorromex.baselib.widget.nestrecyclerview.ChildRecyclerView;
import com.icecream.adshell.newapi.NewsListFragment;

/**
 * News list whose list is the child of a nested parent list (calendar and weather pages).
 */
public class NormalNewListFragment extends NewsListFragment {

    public ChildRecyclerView childRecyclerView;

    public static NormalNewListFragment newInstance(String placeId, String channelId) {
        NormalNewListFragment fragment = new NormalNewListFragment();
        Bundle args = new Bundle();
        args.putString("place_id", placeId);
        args.putString("channel_id", channelId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // childRecyclerView stays null until the view is created, and the cast fails if the
        // inherited list is any other RecyclerView type.
        childRecyclerView = (ChildRecyclerView) recyclerView;
    }
}
