/*
 * Builds a fifteen-day forecast strip whose cells use the view_holder_item_chart_fifteen2 layout,
 * each sized to a fifth of the screen width less 20dp. bindData fills one cell from a
 * WeatherBean.WeatherFifteen and picks the cell background by position rather than dimming by
 * type. onItemClick posts a DetailEvent for the tapped day.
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
 * Only one holder type is created here, whatever viewType is.
 */
public class FifteenChartRecyclerAdapter2 extends BaseAdapter {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent);
    }

    @NonNull
    public FifteenItemViewHolder createItemViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_item_chart_fifteen2, parent, false);
        // five items share the screen width minus 20dp
        float screenWidth = AppUtils.getScreenWidth(BaseApplication.instance) - AppUtils.dp2px(BaseApplication.instance, 20f);
        // For example, a screen 720 px wide at density 2 loses 40 px, and Math.round(680 / 5)
        // gives cells 136 px wide.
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
            // A model of another class throws here. A null model skips all binding, so a recycled
            // holder keeps its previous day.
            WeatherBean.WeatherFifteen weatherFifteen = (WeatherBean.WeatherFifteen) model;
            if (weatherFifteen != null) {
                // the item at position 1 is highlighted as the current day
                itemView.setBackgroundResource(position == 1 ? R.drawable.shape_fifteen_item_bj_now : R.drawable.shape_fifteen_item_bj_2);
                setTextOrDefault(weekView, weatherFifteen.getDateWeek(), "");
                setTextOrDefault(monthView, weatherFifteen.getDateMonth(), "");
                setTextOrDefault(dayWeatherView, weatherFifteen.getWeatherTextDay(), "");
                setTextOrDefault(nightWeatherView, weatherFifteen.getWeatherTextNight(), "");
                // The cast to int truncates toward zero before "°" is appended, e.g. 30.8 becomes
                // "30°" and -0.5 becomes "0°".
                setTextOrDefault(highTempView, (int) weatherFifteen.getTempHigh() + "°", "");
                setTextOrDefault(lowTempView, (int) weatherFifteen.getTempLow() + "°", "");
                // A direction that is non-empty is shown with the "风" suffix. An empty or null one
                // clears the view, so no suffix appears without a direction.
                if (!TextUtils.isEmpty(weatherFifteen.getWindDirection())) {
                    setTextOrDefault(windDirectionView, weatherFifteen.getWindDirection() + "风", "-");
                } else {
                    windDirectionView.setText("");
                }
                setTextOrDefault(windSpeedView, weatherFifteen.getWindSpeed(), "");
                setTextOrDefault(aqiView, weatherFifteen.getAqiText(), "");
                // The background reflects the numeric aqi value, while the text shows getAqiText.
                aqiView.setBackground(AppUtils.getAqiBackground(weatherFifteen.getAqi()));
                // The day and night codes are mapped separately to drawables by WeatherIconMapper.
                dayIconView.setImageResource(WeatherIconMapper.getIconRes(weatherFifteen.getWeatherCodeDay()));
                nightIconView.setImageResource(WeatherIconMapper.getIconRes(weatherFifteen.getWeatherCodeNight()));
            }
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
    }
}
