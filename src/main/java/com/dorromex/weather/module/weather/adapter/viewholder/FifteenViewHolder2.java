/*
 * Fills the fifteen-day forecast row as a horizontal chart fed by FifteenChartRecyclerAdapter2,
 * with a text ad beneath. On each bind the stored sp_key_mode value is read into displayMode,
 * showChart shows the chart, and the listeners are set again around the newly bound model; tapping
 * either tab also calls showChart. This holder reads the mode preference but never writes it,
 * FifteenViewHolder's applyMode does, and of the two RecyclerViews only the chart one is
 * configured here.
 */
package com.dorromex.weather.module.weather.adapter.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rockstarsgames.gtasa.R;
import com.dorromex.weather.module.weather.adapter.FifteenChartRecyclerAdapter2;
import com.dorromex.weather.module.weather.adapter.model.BaseWeatherModel;
import com.dorromex.weather.module.weather.bean.WeatherBean;
import com.dorromex.weather.weight.FifteenDaysCurveView;

import ad.source.AdRequest;
import lib.base.ad.loader.TextAdLoader;
import app.startup.BaseApplication;
import com.app.base.util.AppUtils;
import lib.base.storage.prefs.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class FifteenViewHolder2 extends BaseWeatherViewHolder {

    public RecyclerView chartRecycler, listRecycler;
    public FifteenDaysCurveView curveView;
    public LinearLayout moreLayout;
    public TextView moreText;
    public TextView checkChartText, checkListText;
    public View chartContainer, listContainer;
    public FifteenChartRecyclerAdapter2 chartAdapter;
    public int displayMode = 0;
    /**
     * Toggled by each tap of the more row; rebinding leaves it as it was.
     */
    public boolean expanded;

    public TextAdLoader textAdLoader;
    public FrameLayout textAdContainer;

    public FifteenViewHolder2(@NonNull View itemView) {
        super(itemView);
        chartRecycler = itemView.findViewById(R.id.recycler_fifteen_chart);
        listRecycler = itemView.findViewById(R.id.recycler_fifteen_list);
        curveView = itemView.findViewById(R.id.fifteen_curve);
        moreLayout = itemView.findViewById(R.id.linear_more);
        moreText = itemView.findViewById(R.id.tv_more);
        checkChartText = itemView.findViewById(R.id.tv_check_chart);
        checkListText = itemView.findViewById(R.id.tv_check_list);
        chartContainer = itemView.findViewById(R.id.view_chart_container);
        listContainer = itemView.findViewById(R.id.view_list_container);
        this.textAdContainer = itemView.findViewById(R.id.frame_text_ad_container);
        chartAdapter = new FifteenChartRecyclerAdapter2();
        // The horizontal layout lets the days scroll sideways.
        chartRecycler.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        chartRecycler.setAdapter(chartAdapter);
        chartRecycler.setFocusable(false);
        chartRecycler.setFocusableInTouchMode(false);
    }

    @Override
    public void bind(Object data, int type) {
        // A model other than BaseWeatherModel throws ClassCastException; null reaches bindWeather,
        // which then skips the chart yet still wires the listeners and requests the ad.
        BaseWeatherModel model = (BaseWeatherModel) data;
        bindWeather(model);
    }

    public void bindWeather(BaseWeatherModel model) {
        if (model != null && model.getWeatherBean() != null) {
            List<WeatherBean.WeatherFifteen> fifteens = model.getWeatherBean().getWeatherFifteens();
            // Falls back to 0 if the key was never stored.
            int mode = SpUtils.getInt("sp_key_mode", 0);
            displayMode = mode;
            showChart(fifteens);
        }

        // Each bind replaces this listener, so taps act on the model of the most recent bind.
        moreLayout.setOnClickListener(v -> onMoreClick(model, v));

        checkListText.setOnClickListener(v -> {
            if (model != null && model.getWeatherBean() != null) {
                List<WeatherBean.WeatherFifteen> fifteens = model.getWeatherBean().getWeatherFifteens();
                displayMode = 1;
                showChart(fifteens);
            }
        });

        checkChartText.setOnClickListener(v -> {
            if (model != null && model.getWeatherBean() != null) {
                List<WeatherBean.WeatherFifteen> fifteens = model.getWeatherBean().getWeatherFifteens();
                displayMode = 0;
                showChart(fifteens);
            }
        });

        // Created on the first bind and reused; every bind sends a new 150 by 30 dp request, and
        // itemView's context has to be an Activity for the cast.
        if (textAdLoader == null) {
            textAdLoader = new TextAdLoader();
        }
        if (itemView != null) {
            AdRequest request = new AdRequest();
            request.container = textAdContainer;
            request.width = AppUtils.dp2px(BaseApplication.instance, 150.0F);
            request.height = AppUtils.dp2px(BaseApplication.instance, 30.0F);
            request.placeId = "";
            request.autoClose = false;
            request.preload = false;
            textAdLoader.load((Activity) itemView.getContext(), request);
        }
    }

    /**
     * Selects the chart tab, unselects the list tab, shows the chart container, hides the list and
     * passes the days to the adapter.
     */
    public final void showChart(List<WeatherBean.WeatherFifteen> fifteens) {
        checkChartText.setSelected(true);
        checkListText.setSelected(false);
        if (chartAdapter != null) {
            chartContainer.setVisibility(View.VISIBLE);
            listContainer.setVisibility(View.GONE);
            chartAdapter.setData(fifteens);
            List<Integer> highTemp = new ArrayList<>();
            List<Integer> lowTemp = new ArrayList<>();
            // A null list throws NullPointerException here once setData has run; the (int) casts
            // truncate toward zero.
            for (WeatherBean.WeatherFifteen fifteen : fifteens) {
                highTemp.add((int) fifteen.getTempHigh());
                lowTemp.add((int) fifteen.getTempLow());
            }
        }
    }

    /**
     * Toggles expanded, then reads the day list only when the model and its weather bean are
     * present.
     */
    public void onMoreClick(BaseWeatherModel model, View view) {
        expanded = !expanded;
        if (model != null && model.getWeatherBean() != null) {
            model.getWeatherBean().getWeatherFifteens();
        }
    }
}
