/*
 * Shows the coming days' weather as a horizontal list inside the calendar tab. bindData takes at
 * most the first five entries of the item's weatherFifteen list and hides the list when there are
 * none. It then gives that slice to WeatherFiveAdapter, which each holder creates once and reuses
 * on every rebind.
 */
package com.fennovel.kmwnl.module.calendar.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovel.kmwnl.module.calendar.adapter.CalendarTabAdapter;
import com.fennovel.kmwnl.module.calendar.adapter.WeatherFiveAdapter;
import com.fennovel.kmwnl.module.calendar.bean.CalendarTabBean;
import com.rockstarsgames.gtasa.R;

import java.util.ArrayList;
import java.util.List;

import app.wnl.core.module.calendar.adapter.item.CalendarTabItem;

/**
 * 未来5天天气: the first five days of the item's list; hidden while there are none.
 */
public class CalendarWeatherViewHolder extends CalendarTabAdapter.BaseCalendarViewHolder {

    public RecyclerView weatherList;
    public WeatherFiveAdapter weatherAdapter;

    public CalendarWeatherViewHolder(@NonNull View itemView) {
        super(itemView);
        weatherList = itemView.findViewById(R.id.recycler_weather_five);
        weatherList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        weatherAdapter = new WeatherFiveAdapter();
        weatherList.setAdapter(weatherAdapter);
    }

    @Override
    public void bindData(Object data, int position) {
        List<CalendarTabBean.CalendarWeatherFifteen> days = ((CalendarTabItem) data).weatherFifteen;
        List<Object> five = new ArrayList<>();
        if (days != null) {
            // subList returns a view, and addAll copies its elements into a new list. Fifteen days
            // give indices 0 to 4, three days give all three, and an empty list gives none.
            five.addAll(days.subList(0, Math.min(5, days.size())));
        }
        // Hidden when the list is null or empty, so no blank strip shows. The data is still set,
        // which clears rows left over from the last bind.
        weatherList.setVisibility(five.isEmpty() ? View.GONE : View.VISIBLE);
        weatherAdapter.setData(five);
    }
}
