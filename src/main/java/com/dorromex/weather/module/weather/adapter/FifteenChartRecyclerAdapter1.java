/*
 * Builds a fifteen-day forecast strip whose cells use the view_holder_item_chart_fifteen1 layout,
 * each one a fifth of the screen width less 20dp. A holder binds one WeatherBean.WeatherFifteen to
 * date, weather text, temperatures, wind, AQI and icons. A click posts a DetailEvent for that day.
 * Days of type 2 are drawn at half opacity.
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
 * There is one view type, and onCreateViewHolder always builds the same holder.
 */
public class FifteenChartRecyclerAdapter1 extends BaseAdapter {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent);
    }

    @NonNull
    public FifteenItemViewHolder createItemViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_item_chart_fifteen1, parent, false);
        // five items share the screen width minus 20dp
        float screenWidth = AppUtils.getScreenWidth(BaseApplication.instance) - AppUtils.dp2px(BaseApplication.instance, 20f);
        // For example, a screen 1440 px wide at density 4 loses 80 px for the 20dp, and
        // Math.round(1360 / 5) gives a cell 272 px wide.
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
            // A model of any other class fails this cast. A null model is handed on and ignored by
            // bindFifteen.
            bindFifteen((WeatherBean.WeatherFifteen) model);
        }

        /**
         * Nothing is posted for a null model. The event carries the
         * "tab_fifteen" tag and the month-date text.
         */
        @Override
        public void onItemClick(Object model, int position) {
            WeatherBean.WeatherFifteen weatherFifteen = (WeatherBean.WeatherFifteen) model;
            if (weatherFifteen != null) {
                EventBus.getInstance().post(new DetailEvent("tab_fifteen", weatherFifteen.getDateMonth()));
            }
        }

        public void bindFifteen(WeatherBean.WeatherFifteen fifteen) {
            // When the model is null no view is touched, so a reused holder still shows its
            // earlier day.
            if (fifteen != null) {
                // Alpha is set for every bound day, type 2 at 0.5 and any other type at 1.0, so
                // reuse never carries a dim over to another day.
                itemView.setAlpha(fifteen.getType() == 2 ? 0.5f : 1.0f);
                setTextOrDefault(weekView, fifteen.getDateWeek(), "");
                setTextOrDefault(monthView, fifteen.getDateMonth(), "");
                setTextOrDefault(dayWeatherView, fifteen.getWeatherTextDay(), "");
                setTextOrDefault(nightWeatherView, fifteen.getWeatherTextNight(), "");
                // The (int) cast removes any fractional part toward zero before "°" is added, e.g.
                // 18.9 becomes "18°".
                setTextOrDefault(highTempView, (int) fifteen.getTempHigh() + "°", "");
                setTextOrDefault(lowTempView, (int) fifteen.getTempLow() + "°", "");
                // The "风" suffix is added only to a non-empty direction. Otherwise the text is set
                // to "" so no lone suffix appears.
                if (!TextUtils.isEmpty(fifteen.getWindDirection())) {
                    setTextOrDefault(windDirectionView, fifteen.getWindDirection() + "风", "-");
                } else {
                    windDirectionView.setText("");
                }
                setTextOrDefault(windSpeedView, fifteen.getWindSpeed(), "");
                setTextOrDefault(aqiView, fifteen.getAqiText(), "");
                // The background is chosen from the numeric aqi, while the label shows getAqiText.
                aqiView.setBackground(AppUtils.getAqiBackground(fifteen.getAqi()));
                // Both icons come from WeatherIconMapper, using the day code and the night code
                // separately.
                dayIconView.setImageResource(WeatherIconMapper.getIconRes(fifteen.getWeatherCodeDay()));
                nightIconView.setImageResource(WeatherIconMapper.getIconRes(fifteen.getWeatherCodeNight()));
            }
        }
    }
}
