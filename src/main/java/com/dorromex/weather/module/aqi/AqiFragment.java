/*
 * Shows the air-quality page of the current city. initListener starts presenter.loadAqi(), and the
 * results come back through the AqiView callbacks. showAqiIndex fills the index and level header,
 * and showCards hands the card models to AqiCardAdapter. Both callbacks use the views bound in
 * initView, so those fields must be set before any result arrives.
 */
package com.dorromex.weather.module.aqi;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.base.util.AppUtils;
import com.dorromex.baselib.base.mvp.BaseMvpFragment;
import com.dorromex.weather.module.aqi.adapter.AqiCardAdapter;
import com.dorromex.weather.module.weather.adapter.model.BaseWeatherModel;
import com.rockstarsgames.gtasa.R;

import java.util.List;

import app.aqi.presenter.AqiPresenter;
import app.aqi.view.AqiView;

/**
 * 空气质量页：当前城市的指数与卡片
 */
public class AqiFragment extends BaseMvpFragment<AqiPresenter> implements AqiView {

    public TextView indexView;
    public TextView levelView;
    public TextView statusView;
    public RecyclerView recyclerView;
    public AqiCardAdapter adapter;

    @Override
    public AqiPresenter createPresenter() {
        return new AqiPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_aqi;
    }

    @Override
    public void initView(View rootView) {
        indexView = rootView.findViewById(R.id.tv_aqi_index);
        levelView = rootView.findViewById(R.id.tv_aqi_level);
        statusView = rootView.findViewById(R.id.tv_aqi_status);
        recyclerView = rootView.findViewById(R.id.recycler_aqi);
        adapter = new AqiCardAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        // Loading starts only after initView has built the adapter, because showCards writes
        // straight into it.
        presenter.loadAqi();
    }

    @Override
    public void showCards(List<BaseWeatherModel> items) {
        // Only showCards hides the status text, so a page that gets an index but no cards keeps
        // showing its status line.
        hideLoading();
        adapter.setData(items);
    }

    @Override
    public void showAqiIndex(float index) {
        // The cast drops the fraction, but getLevel still sees the full float: 100.4 shows "100"
        // with level "轻度污染", because 100.4 > 100.
        indexView.setText(String.valueOf((int) index));
        levelView.setText(getLevel(index));
        levelView.setBackground(AppUtils.getAqiBackground(index));
    }

    @Override
    public void hideLoading() {
        statusView.setVisibility(View.GONE);
    }

    /**
     * Each bound is an inclusive upper limit, checked from low to high: 50 gives "优", 50.5 gives
     * "良", 300 gives "重度污染" and 301 gives "严重污染". NaN fails every comparison and also lands on
     * "严重污染". AqiCardAdapter calls this too, with the int AQI widened to double.
     */
    public static String getLevel(double aqi) {
        if (aqi <= 50) return "优";
        if (aqi <= 100) return "良";
        if (aqi <= 150) return "轻度污染";
        if (aqi <= 200) return "中度污染";
        if (aqi <= 300) return "重度污染";
        return "严重污染";
    }
}
