/*
 * Lays out a forecast row as fixed-width cells, each a fifth of the screen width less a 20dp
 * margin, so five days fill one row. Each cell binds one CalendarWeatherFifteen entry to its week,
 * month, weather, temperature and icon views. A click on any cell posts a TabSwitchEvent for the
 * weather tab on the EventBus.
 */
package com.fennovel.kmwnl.module.calendar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovel.kmwnl.module.calendar.bean.CalendarTabBean;
import com.rockstarsgames.gtasa.R;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

import com.app.weather.icon.WeatherIconMapper;
import app.startup.BaseApplication;
import base.bus.EventBus;
import com.app.base.util.AppUtils;
import app.model.TabSwitchEvent;

/**
 * 未来5天 天气
 */
public class WeatherFiveAdapter extends BaseAdapter {

    /**
     * Every view type gets the same holder, because viewType is not passed on.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @NonNull
    public WeatherFiveViewHolder createViewHolder(@NonNull ViewGroup parent) {
        // Inflating against the parent with attachToRoot false gives the view layout params from
        // the parent. The width assignment below needs those params to be non-null.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_weather_five_item, parent, false);
        // 屏幕宽度减去边距后五等分
        float screenWidth = AppUtils.getScreenWidth(BaseApplication.instance) - AppUtils.dp2px(BaseApplication.instance, 20.0F);
        // With a 1080px screen at density 3 the margin is 60px, so each cell is round(1020 / 5) =
        // 204px wide.
        itemView.getLayoutParams().width = Math.round(screenWidth / 5.0F);
        return new WeatherFiveViewHolder(itemView);
    }

    public static class WeatherFiveViewHolder extends BaseViewHolder {

        public TextView weekText;

        public TextView monthText;

        public TextView weatherText;

        public TextView tempText;

        public ImageView weatherIcon;

        public WeatherFiveViewHolder(@NonNull View itemView) {
            super(itemView);

            weekText = itemView.findViewById(R.id.tv_date_week);
            monthText = itemView.findViewById(R.id.tv_date_month);
            weatherText = itemView.findViewById(R.id.tv_weather);
            tempText = itemView.findViewById(R.id.tv_temp);
            weatherIcon = itemView.findViewById(R.id.img_weather);
        }

        @Override
        public void bindData(Object data, int position) {
            // Any other data type throws ClassCastException here. A null passes the cast and
            // bindWeather then skips it.
            CalendarTabBean.CalendarWeatherFifteen weather = (CalendarTabBean.CalendarWeatherFifteen) data;

            bindWeather(weather);
        }

        @Override
        public void onItemClick(Object data, int position) {
            // Any day posts the same tab switch event, and the clicked day's data is not used.
            EventBus.getInstance().post(new TabSwitchEvent("tab_weather"));
        }

        public void bindWeather(CalendarTabBean.CalendarWeatherFifteen weather) {
            // A null entry leaves every view showing what the holder's last bind put there.
            if (weather != null) {
                setTextOrDefault(weekText, weather.getWeekDate(), "");
                setTextOrDefault(monthText, weather.getMonthDate(), "");
                setTextOrDefault(weatherText, weather.getWeatherText(), "");

                // The int casts drop any fraction, so a low of 18.9 and a high of 26.2 would read
                // 18~26°.
                int tempLow = (int) weather.getTempLow();
                int tempHigh = (int) weather.getTempHigh();
                setTextOrDefault(tempText, tempLow + "~" + tempHigh + "°", "");

                // 天气图标
                weatherIcon.setImageResource(WeatherIconMapper.getIconRes(weather.getWeatherCode()));
            }
        }
    }
}
