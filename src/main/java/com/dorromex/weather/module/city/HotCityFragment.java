/*
 * Lists hot cities in a three-column grid using AreaAdapter. The adapter and its click listener
 * are made in onCreate, so they already exist when the host activity calls showHotCities; initView
 * only attaches the adapter to the grid. showHotCities puts a type-1 title row ahead of the
 * cities.
 */
package com.dorromex.weather.module.city;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.baselib.base.BaseFragment;
import com.dorromex.weather.module.city.adapter.AreaAdapter;
import com.dorromex.weather.module.city.bean.AreaInfo;
import com.rockstarsgames.gtasa.R;

import app.city.select.HotCityItemListener;
import app.city.select.HotCitySpanSizeLookup;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门城市
 */
public class HotCityFragment extends BaseFragment {

    public AreaAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hot_city;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new AreaAdapter();
        adapter.setOnItemClickListener(new HotCityItemListener(this));
    }

    @Override
    public void initView(View rootView) {
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_hot_city);
        // The grid has 3 columns; how many columns each row takes is decided by
        // HotCitySpanSizeLookup.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setSpanSizeLookup(new HotCitySpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public void showHotCities(List<AreaInfo> hot) {
        List<AreaInfo> items = new ArrayList<>();
        // A null or empty list gives an empty adapter, with no title row standing alone.
        if (hot != null && !hot.isEmpty()) {
            // Type 1 makes AreaAdapter draw this as a title row, not a city.
            items.add(new AreaInfo(1, "热门城市"));
            items.addAll(hot);
        }
        adapter.setData(items);
    }
}
