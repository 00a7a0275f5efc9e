/*
 * Shows the fifteen-day forecast row as either a horizontal chart with a temperature curve or a
 * vertical list, plus a small text ad. bindWeather reads the mode stored under sp_key_mode (1
 * means list, any other value means chart), passes it to applyMode and reattaches the click
 * listeners, each capturing the model of the latest bind. applyMode saves the mode back to that
 * key, so the last choice is restored on later binds and is also what FifteenViewHolder1 and
 * FifteenViewHolder2 read. bindList serves both the list mode and the more row, trimming the list
 * to six days unless expanded.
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
import com.dorromex.weather.module.weather.adapter.FifteenChartRecyclerAdapter;
import com.dorromex.weather.module.weather.adapter.FifteenListRecyclerAdapter;
import com.dorromex.weather.module.weather.adapter.model.BaseWeatherModel;
import com.dorromex.weather.module.weather.bean.WeatherBean;
import com.dorromex.weather.weight.FifteenDaysCurveView;

import ad.source.AdRequest;
import lib.base.ad.loader.TextAdLoader;
import app.startup.BaseApplication;
import com.app.base.util.AppUtils;
import lib.base.storage.prefs.SpUtils;
import common.lib.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FifteenViewHolder extends BaseWeatherViewHolder {

    public RecyclerView chartRecycler, listRecycler;
    public FifteenDaysCurveView curveView;
    public LinearLayout moreLayout;
    public TextView moreText;
    public TextView checkChartText, checkListText;
    public View chartContainer, listContainer;
    public FifteenChartRecyclerAdapter chartAdapter;
    public FifteenListRecyclerAdapter listAdapter;
    /**
     * Mode last applied: 1 for the list, otherwise the chart.
     */
    public int displayMode = 0;
    /**
     * Whether the list shows all days; bind never resets it, so a recycled holder keeps the state
     * from its previous row.
     */
    public boolean expanded;

    public TextAdLoader textAdLoader;
    public FrameLayout textAdContainer;

    public FifteenViewHolder(@NonNull View itemView) {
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
        chartAdapter = new FifteenChartRecyclerAdapter();
        // Chart days scroll sideways in one row, while the list below is vertical.
        chartRecycler.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        chartRecycler.setAdapter(chartAdapter);
        chartRecycler.setFocusable(false);
        chartRecycler.setFocusableInTouchMode(false);

        listAdapter = new FifteenListRecyclerAdapter();
        listRecycler.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        listRecycler.setAdapter(listAdapter);
        listRecycler.setFocusable(false);
        listRecycler.setFocusableInTouchMode(false);
    }

    @Override
    public void bind(Object data, int type) {
        BaseWeatherModel model = (BaseWeatherModel) data;
        bindWeather(model);
    }

    public void bindWeather(BaseWeatherModel model) {
        if (model != null && model.getWeatherBean() != null) {
            List<WeatherBean.WeatherFifteen> fifteens = model.getWeatherBean().getWeatherFifteens();
            // Default 0 shows the chart when nothing was stored yet.
            int mode = SpUtils.getInt("sp_key_mode", 0);
            displayMode = mode;
            applyMode(mode, fifteens);
        }

        // Tapping more flips expanded and rebinds the list, which also hides the chart container
        // and shows the list.
        moreLayout.setOnClickListener(v -> {
            expanded = !expanded;
            if (model != null && model.getWeatherBean() != null) {
                bindList(model.getWeatherBean().getWeatherFifteens(), expanded);
            }
        });

        checkListText.setOnClickListener(v -> {
            if (model != null && model.getWeatherBean() != null) {
                List<WeatherBean.WeatherFifteen> fifteens = model.getWeatherBean().getWeatherFifteens();
                displayMode = 1;
                applyMode(displayMode, fifteens);
            }
        });

        checkChartText.setOnClickListener(v -> {
            if (model != null && model.getWeatherBean() != null) {
                List<WeatherBean.WeatherFifteen> fifteens = model.getWeatherBean().getWeatherFifteens();
                displayMode = 0;
                applyMode(displayMode, fifteens);
            }
        });

        // The loader is created once and reused; a new 150 by 30 dp text ad request is sent on
        // every bind, and the cast needs an Activity context.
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
     * Persists the mode first; then mode 1 goes to bindList with the current expanded flag, and
     * every other value draws the chart and fills the curve view's fields directly before asking
     * it to re-layout.
     */
    public final void applyMode(int mode, List<WeatherBean.WeatherFifteen> fifteens) {
        SpUtils.putInt("sp_key_mode", mode);
        if (mode == 1) {
            bindList(fifteens, expanded);
            checkChartText.setSelected(false);
            checkListText.setSelected(true);
        } else {
            checkChartText.setSelected(true);
            checkListText.setSelected(false);
            if (chartAdapter != null) {
                chartContainer.setVisibility(View.VISIBLE);
                listContainer.setVisibility(View.GONE);
                chartAdapter.setData(fifteens);
                // A missing or empty list leaves the chart without a curve.
                if (CollectionUtils.isEmpty(fifteens)) {
                    curveView.hasData = false;
                    curveView.requestLayout();
                    // Returning here also keeps Collections.max and min below from running on an
                    // empty list, where they throw NoSuchElementException.
                    return;
                }
                List<Integer> highTemp = new ArrayList<>();
                List<Integer> lowTemp = new ArrayList<>();
                // The (int) casts drop any fraction toward zero for floating values: 23.7 becomes
                // 23 and -2.5 becomes -2.
                for (WeatherBean.WeatherFifteen fifteen : fifteens) {
                    highTemp.add((int) fifteen.getTempHigh());
                    lowTemp.add((int) fifteen.getTempLow());
                }
                curveView.hasData = true;
                curveView.highTemps.clear();
                curveView.lowTemps.clear();
                curveView.highTemps.addAll(highTemp);
                curveView.lowTemps.addAll(lowTemp);
                curveView.maxTemp = Collections.max(curveView.highTemps);
                int minTemp = Collections.min(curveView.lowTemps);
                // The scale spans the warmest high and the coldest low: with viewHeight 300,
                // verticalPadding 20, max 30 and min 10 it is 260 / 20 = 13 pixels per degree.
                curveView.tempScale = (curveView.viewHeight - curveView.verticalPadding * 2) * 1.0F / (curveView.maxTemp - minTemp);
                int size = curveView.highTemps.size();
                curveView.pointCount = size;
                // Content width grows with the day count: 15 days at itemWidth 50 gives 750.
                curveView.contentWidth = curveView.itemWidth * size;
                curveView.highPoints = new int[size][2];
                curveView.highCurvePoints = new int[curveView.pointCount * 2][2];
                curveView.lowPoints = new int[curveView.pointCount][2];
                curveView.lowCurvePoints = new int[curveView.pointCount * 2][2];
                // one point per day, centred in its column
                for (int i = 0; i < curveView.pointCount; i++) {
                    // With itemWidth 50 the x values are 25, 75, 125 and so on; itemWidth / 2 is
                    // integer division, so an odd width loses half a pixel.
                    curveView.highPoints[i][0] = curveView.itemWidth / 2 + curveView.itemWidth * i;
                    curveView.highPoints[i][1] = curveView.tempToY(curveView.highTemps.get(i));
                    curveView.lowPoints[i][0] = curveView.itemWidth / 2 + curveView.itemWidth * i;
                    curveView.lowPoints[i][1] = curveView.tempToY(curveView.lowTemps.get(i));
                }
                // The curve arrays are built from the point arrays, so these calls must follow the
                // loop that fills them.
                curveView.highCurvePoints = curveView.computeCurvePoints(curveView.highPoints);
                curveView.lowCurvePoints = curveView.computeCurvePoints(curveView.lowPoints);
                // Asks the view to measure and draw again with the new values.
                curveView.requestLayout();
            }
        }
    }

    public final void bindList(List<WeatherBean.WeatherFifteen> fifteens, boolean expanded) {
        if (listAdapter == null) {
            return;
        }
        chartContainer.setVisibility(View.GONE);
        listContainer.setVisibility(View.VISIBLE);
        if (fifteens != null) {
            // A collapsed list longer than six shows the first six days through subList, a view
            // over the given list; an expanded or shorter list shows every day with the collapse
            // label.
            if (fifteens.size() > 6 && !expanded) {
                listAdapter.setData(fifteens.subList(0, 6));
                moreText.setText("查看15日天气");
            } else {
                listAdapter.setData(fifteens);
                moreText.setText("收起15日天气");
            }
        } else {
            // A null list is passed through as is, and the label keeps its previous text.
            listAdapter.setData(fifteens);
        }
    }
}
