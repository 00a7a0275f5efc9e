/*
 * Shows one row per day of a fifteen-day forecast in a RecyclerView list. The adapter inflates one
 * fixed row layout for every position. Each holder looks up its child views once, when it is
 * created. bindData then fills them from a WeatherBean.WeatherFifteen, and onItemClick posts a
 * detail event on the app's event bus. The row at position 0 is drawn half transparent.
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

import base.bus.EventBus;
import com.app.base.util.AppUtils;
import app.model.state.DetailEvent;
import com.app.weather.icon.WeatherIconMapper;

/**
 * There is a single view type, so onCreateViewHolder ignores viewType and every row becomes a
 * FifteenListItemViewHolder.
 */
public class FifteenListRecyclerAdapter extends BaseAdapter {

    @NonNull
    public FifteenListItemViewHolder inflateViewHolder(@NonNull ViewGroup parent) {
        return new FifteenListItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_item_list_fifteen, parent, false));
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent);
    }

    public static class FifteenListItemViewHolder extends BaseViewHolder {

        public TextView dateWeekView;
        public TextView dateMonthView;
        public TextView weatherTextView;
        public TextView tempView;
        public TextView aqiView;
        public ImageView weatherIconView;

        public FifteenListItemViewHolder(@NonNull View view) {
            super(view);

            dateWeekView = view.findViewById(R.id.tv_date_week);
            dateMonthView = view.findViewById(R.id.tv_date_month);
            weatherTextView = view.findViewById(R.id.tv_weather);
            // Marks the weather text view selected, because Android scrolls a marquee-ellipsized
            // TextView only while it is selected.
            weatherTextView.setSelected(true);
            tempView = view.findViewById(R.id.tv_temp);

            aqiView = view.findViewById(R.id.tv_aqi);
            weatherIconView = view.findViewById(R.id.img_weather);
        }

        @Override
        public void bindData(Object model, int position) {
            final WeatherBean.WeatherFifteen fifteen = (WeatherBean.WeatherFifteen) model;
            // Alpha is set on both branches because holders are recycled. Without the else branch,
            // a holder first bound at position 0 would keep its 0.5 alpha at later positions.
            if (position == 0) {
                itemView.setAlpha(0.5f);
            } else {
                itemView.setAlpha(1f);
            }
            if (fifteen != null) {
                setTextOrDefault(dateWeekView, fifteen.getDateWeek(), "");
                setTextOrDefault(dateMonthView, fifteen.getDateMonth(), "");
                // TextUtils.equals treats two nulls as equal. So matching day and night texts, or
                // both texts missing, show a single text instead of a joined pair.
                if (TextUtils.equals(fifteen.getWeatherTextDay(), fifteen.getWeatherTextNight())) {
                    setTextOrDefault(weatherTextView, fifteen.getWeatherTextDay(), "");
                } else {
                    // Builds day text, a fixed separator, then night text, and adds the separator
                    // only when both parts are non-empty. For example, an empty day text with a
                    // present night text gives just the night text, with no leading separator.
                    StringBuilder builder = new StringBuilder();
                    if (!TextUtils.isEmpty(fifteen.getWeatherTextDay())) {
                        builder.append(fifteen.getWeatherTextDay());
                    }
                    if (!TextUtils.isEmpty(fifteen.getWeatherTextDay())
                            && !TextUtils.isEmpty(fifteen.getWeatherTextNight())) {
                        builder.append("转");
                    }
                    if (!TextUtils.isEmpty(fifteen.getWeatherTextNight())) {
                        builder.append(fifteen.getWeatherTextNight());
                    }
                    weatherTextView.setText(builder.toString());
                }
                setTextOrDefault(aqiView, fifteen.getAqiText(), "");
                // The casts truncate toward zero, so a low of -2.7 and a high of 25.9 show as
                // "-2~25°".
                int t1 = (int) fifteen.getTempLow();
                int t2 = (int) fifteen.getTempHigh();
                setTextOrDefault(tempView, t1 + "~" + t2 + "°", "");
                // The AQI background and the icon are set even when the texts above are empty.
                // They use the raw AQI value and the daytime weather code.
                aqiView.setBackground(AppUtils.getAqiBackground(fifteen.getAqi()));
                weatherIconView.setImageResource(WeatherIconMapper.getWeatherIcon(fifteen.getWeatherCodeDay()));
            }
        }

        /**
         * A click posts a DetailEvent tagged "tab_fifteen" carrying the row's month-date text.
         */
        @Override
        public void onItemClick(Object model, int position) {
            final WeatherBean.WeatherFifteen fifteen = (WeatherBean.WeatherFifteen) model;
            if (fifteen != null) {
                EventBus.getInstance().post(new DetailEvent("tab_fifteen", fifteen.getDateMonth()));
            }
        }
    }
}
