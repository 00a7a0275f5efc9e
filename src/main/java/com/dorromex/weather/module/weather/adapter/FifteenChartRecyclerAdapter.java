/*
 * Lays out a horizontal fifteen-day forecast strip in which every cell is sized to a fifth of the
 * usable screen width. Each FifteenItemViewHolder fills its views from one
 * WeatherBean.WeatherFifteen through the bindData hook. The onItemClick hook posts a DetailEvent
 * that carries the day's month-date text. Days of type 2 are dimmed to half opacity.
 */
package com.dorromex.weather.module.weather.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rockstarsgames.gtasa.R;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;
import com.dorromex.weather.module.weather.bean.WeatherBean;

import app.startup.BaseApplication;
import base.bus.EventBus;
import com.app.base.util.AppUtils;
import com.app.weather.icon.WeatherIconMapper;
import app.model.state.DetailEvent;


/**
 * Every position uses the same view holder, so viewType is ignored.
 */
public class FifteenChartRecyclerAdapter extends BaseAdapter {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent);
    }

    @NonNull
    public FifteenItemViewHolder createItemViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_item_chart_fifteen, parent, false);
        // five items share the screen width minus 20dp
        float screenWidth = AppUtils.getScreenWidth(BaseApplication.instance) - AppUtils.dp2px(BaseApplication.instance, 20f);
        // On a screen 1080 px wide at density 3, 20dp is 60 px, so each cell gets Math.round(1020
        // / 5) = 204 px.
        view.getLayoutParams().width = Math.round(screenWidth / ((float) 5));
        return new FifteenItemViewHolder(view);
    }

    public static class FifteenItemViewHolder extends BaseViewHolder {

        public TextView dayWeatherView;
        public TextView nightWeatherView;
        public TextView monthView;
        public TextView weekView;
        public TextView highTempView;
        public TextView lowTempView;
        public TextView windDirectionView;
        public TextView windSpeedView;
        public TextView aqiView;
        public ImageView dayIconView;
        public ImageView nightIconView;

        public FifteenItemViewHolder(@NonNull View itemView) {
            super(itemView);
            weekView = itemView.findViewById(R.id.tv_date_week);
            monthView = itemView.findViewById(R.id.tv_date_month);
            dayWeatherView = itemView.findViewById(R.id.tv_weather_day);
            nightWeatherView = itemView.findViewById(R.id.tv_weather_night);
            highTempView = itemView.findViewById(R.id.tv_high_temp);
            lowTempView = itemView.findViewById(R.id.tv_low_temp);
            windDirectionView = itemView.findViewById(R.id.tv_wind_direction);
            windSpeedView = itemView.findViewById(R.id.tv_wind_speed);
            aqiView = itemView.findViewById(R.id.tv_aqi);
            dayIconView = itemView.findViewById(R.id.img_weather_day);
            nightIconView = itemView.findViewById(R.id.img_weather_night);
        }

        @Override
        public void bindData(Object model, int position) {
            // A model that is not a WeatherFifteen makes this cast throw. A null model passes
            // through to bindFifteen, which ignores it.
            bindFifteen((WeatherBean.WeatherFifteen) model);
        }

        /**
         * A null model posts nothing. Otherwise a DetailEvent tagged "tab_fifteen" carries the
         * month-date text.
         */
        @Override
        public void onItemClick(Object model, int position) {
            WeatherBean.WeatherFifteen weatherFifteen = (WeatherBean.WeatherFifteen) model;
            if (weatherFifteen != null) {
                EventBus.getInstance().post(new DetailEvent("tab_fifteen", weatherFifteen.getDateMonth()));
            }
        }

        public void bindFifteen(WeatherBean.WeatherFifteen weatherFifteen) {
            // A null model changes nothing, so a recycled holder keeps the values it last showed.
            if (weatherFifteen != null) {
                // Every other type is set back to full opacity, which matters when a holder that
                // was dimmed is reused.
                itemView.setAlpha(weatherFifteen.getType() == 2 ? 0.5f : 1.0f);
                setTextOrDefault(weekView, weatherFifteen.getDateWeek(), "");
                setTextOrDefault(monthView, weatherFifteen.getDateMonth(), "");
                setTextOrDefault(dayWeatherView, weatherFifteen.getWeatherTextDay(), "");
                setTextOrDefault(nightWeatherView, weatherFifteen.getWeatherTextNight(), "");
                // The temperature is cast to int before the degree sign is added. If it has a
                // fraction, the cast drops it toward zero, e.g. 23.7 shows as "23°" and -2.6 as
                // "-2°".
                setTextOrDefault(highTempView, (int) weatherFifteen.getTempHigh() + "°", "");
                setTextOrDefault(lowTempView, (int) weatherFifteen.getTempLow() + "°", "");
                // A direction that is non-empty gets the "风" suffix. An empty or null direction
                // clears the view, so the suffix is never shown on its own.
                if (!TextUtils.isEmpty(weatherFifteen.getWindDirection())) {
                    setTextOrDefault(windDirectionView, weatherFifteen.getWindDirection() + "风", "-");
                } else {
                    windDirectionView.setText("");
                }
                setTextOrDefault(windSpeedView, weatherFifteen.getWindSpeed(), "");
                setTextOrDefault(aqiView, weatherFifteen.getAqiText(), "");
                // The AQI label's background is picked from the numeric aqi value, not from the
                // label text.
                aqiView.setBackground(AppUtils.getAqiBackground(weatherFifteen.getAqi()));
                // The day and night weather codes are each mapped to a drawable through
                // WeatherIconMapper.
                dayIconView.setImageResource(WeatherIconMapper.getIconRes(weatherFifteen.getWeatherCodeDay()));
                nightIconView.setImageResource(WeatherIconMapper.getIconRes(weatherFifteen.getWeatherCodeNight()));
            }
        }

    }
}
