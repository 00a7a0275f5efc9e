/*
 * Shows the fifteen-day forecast with one tab per day. newInstance stores the wanted "date" in the
 * arguments. initListener hooks the tab listener, shows the loading text and starts the load.
 * showWeather keeps the list, rebuilds the tabs without selecting any, then selects the day whose
 * dateMonth equals "date". That selection fires onTabSelected, which calls showDay; showDay builds
 * that day's row models and showWeatherModels shows them from the top. Tab i stands for
 * weathers.get(i), so weathers must be set before any tab is selected.
 */
package com.dorromex.weather.module.fifteen;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorromex.baselib.base.mvp.BaseMvpFragment;
import com.dorromex.baselib.widget.nestrecyclerview.ParentRecyclerView;
import com.dorromex.weather.module.fifteen.adapter.FifteenDayAdapter;
import com.dorromex.weather.module.fifteen.bean.FifteenWeatherBean;
import com.dorromex.weather.module.weather.adapter.model.BaseWeatherModel;
import com.google.android.material.tabs.TabLayout;
import com.rockstarsgames.gtasa.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.fifteen.FifteenScrollListener;
import app.ui.fifteen.presenter.FifteenPresenter;
import app.ui.fifteen.view.FifteenView;
import app.ui.fifteen.view.FifteenWeatherModelView;
import app.widget.ExpandStateListener;
import common.lib.core.util.CollectionUtils;

/**
 * 15 日天气：每天一个标签，打开时选中 "date"（MM/dd）那天
 */
public class FifteenPageFragment extends BaseMvpFragment<FifteenPresenter> implements FifteenView, FifteenWeatherModelView {

    public ParentRecyclerView recyclerView;
    public ExpandStateListener expandStateListener;
    public TabLayout tabLayout;
    public TextView statusView;
    public FifteenDayAdapter adapter;
    public List<FifteenWeatherBean.FifteenWeather> weathers;

    public static FifteenPageFragment newInstance(String date) {
        FifteenPageFragment fragment = new FifteenPageFragment();
        Bundle args = new Bundle();
        args.putString("date", date);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public FifteenPresenter createPresenter() {
        return new FifteenPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fifteen_page;
    }

    @Override
    public void initView(View rootView) {
        tabLayout = rootView.findViewById(R.id.tab_fifteen);
        recyclerView = rootView.findViewById(R.id.recycler_fifteen);
        statusView = rootView.findViewById(R.id.tv_fifteen_status);
        adapter = new FifteenDayAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new FifteenScrollListener(this));
    }

    @Override
    public void initListener() {
        // The listener goes in before loading starts, so the selection made in showWeather reaches
        // showDay.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showDay(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        showLoading();
        presenter.loadWeather();
    }

    @Override
    public void showWeather(List<FifteenWeatherBean.FifteenWeather> weathers, List<String> titles) {
        this.weathers = weathers;
        statusView.setVisibility(View.GONE);
        String date = getArguments().getString("date");
        // With a null date or no match, the first day stays selected; if several days match, the
        // last one wins. Example: "date" "06/12" matching the day at index 3 selects tab 3.
        int selected = 0;
        tabLayout.removeAllTabs();
        // The loop runs over titles, so weathers needs at least as many entries as titles.
        for (int i = 0; i < titles.size(); i++) {
            FifteenWeatherBean.FifteenWeather.WeatherInfo info = weathers.get(i).getWeather();
            if (info != null && date != null && date.equals(info.getDateMonth())) {
                selected = i;
            }
            // Tabs are added unselected, so building them fires no listener. Only the select below
            // calls showDay, once.
            tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)), false);
        }
        tabLayout.getTabAt(selected).select();
    }

    /**
     * The day's rows: its weather, its hours when it has them, its news when it has them.
     */
    public void showDay(int position) {
        FifteenWeatherBean.FifteenWeather weather = weathers.get(position);
        List<BaseWeatherModel> models = new ArrayList<>();
        // Rows are always weather (1000) then 1003. Days with hours add 1001 and another 1003, and
        // days with news add 1002: hours without news give [1000, 1003, 1001, 1003], and neither
        // gives [1000, 1003].
        models.add(new BaseWeatherModel().setItemType(1000).setFifteenWeatherBean(weather));
        models.add(new BaseWeatherModel().setItemType(1003).setFifteenWeatherBean(weather));
        if (!CollectionUtils.isEmpty(weather.getWeatherHours())) {
            models.add(new BaseWeatherModel().setItemType(1001).setFifteenWeatherBean(weather));
            models.add(new BaseWeatherModel().setItemType(1003).setFifteenWeatherBean(weather));
        }
        if (!CollectionUtils.isEmpty(weather.getNewsInfoList())) {
            models.add(new BaseWeatherModel().setItemType(1002).setFifteenWeatherBean(weather));
        }
        showWeatherModels(models);
    }

    @Override
    public void showWeatherModels(List<BaseWeatherModel> groups) {
        adapter.setData(groups);
        // A newly picked day starts at the top, not at the scroll offset of the previous day.
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void showLoading() {
        // Loading and error share one status text; showWeather hides it again.
        statusView.setVisibility(View.VISIBLE);
        statusView.setText(R.string.detail_loading);
    }

    @Override
    public void showError() {
        statusView.setVisibility(View.VISIBLE);
        statusView.setText(R.string.detail_error);
    }
}
