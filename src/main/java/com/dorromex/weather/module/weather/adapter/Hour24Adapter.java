/*
 * Shows the hourly forecast strip as a row of fixed-width cells. Each cell is sized when it is
 * inflated so that five fit across the screen. bindHourModel fills the cell from any object
 * implementing HourModel, and the model's type value picks the cell's background and transparency.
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

import app.startup.BaseApplication;
import com.app.base.util.AppUtils;
import com.app.weather.icon.WeatherIconMapper;

public class Hour24Adapter extends BaseAdapter {

    @NonNull
    public Hour24ItemViewHolder inflateViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_item_24_hour, parent, false);
        // Width is the screen width minus 20dp, split into five. For example, a 1080px screen at
        // density 3 gives (1080 - 60) / 5 = 204px per cell. Because the layout params are set
        // before the holder is built, every cell has that width.
        float w = AppUtils.getScreenWidth(BaseApplication.instance) - AppUtils.dp2px(BaseApplication.instance, 20.0F);
        view.getLayoutParams().width = Math.round(w / 5f);
        return new Hour24ItemViewHolder(view);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent);
    }

    /**
     * Lets any data class feed an hour cell. bindData casts each list item to this interface, so
     * every item in the list must implement it.
     */
    public interface HourModel {
        int getHourModelType();

        String getHourModelHourText();

        String getHourModelWeatherText();

        float getHourModelTemperature();

        String getHourModelWindDirection();

        String getHourModelWindSpeed();

        int getHourModelWeatherCode();

    }

    public static class Hour24ItemViewHolder extends BaseViewHolder {

        public TextView dateWeekView;
        public TextView weatherView;
        public TextView temperatureView;
        public TextView windDirectionView;
        public TextView windSpeedView;
        public ImageView weatherIconView;

        public Hour24ItemViewHolder(@NonNull View view) {
            super(view);

            dateWeekView = view.findViewById(R.id.tv_date_week);
            weatherView = view.findViewById(R.id.tv_weather);
            temperatureView = view.findViewById(R.id.tv_temperature);
            windDirectionView = view.findViewById(R.id.tv_wind_direction);
            windSpeedView = view.findViewById(R.id.tv_wind_speed);
            weatherIconView = view.findViewById(R.id.img_weather);
        }

        @Override
        public void bindData(Object model, int position) {
            bindHourModel((HourModel) model);
        }

        public void bindHourModel(HourModel model) {
            // Alpha is reset first because holders are recycled; only type 2 dims the cell again
            // below.
            itemView.setAlpha(1f);
            if (model != null) {
                // Type 1 gets the vertical gradient background. Every other type, including 2,
                // gets a transparent background, so a recycled gradient cell does not keep its
                // highlight.
                switch (model.getHourModelType()) {
                    case 1:
                        itemView.setBackgroundResource(R.drawable.shape_gradient_item_bg_vertical);
                        break;
                    case 2:
                        itemView.setAlpha(0.5f);
                        // falls through: a dimmed hour has the plain background
                    default:
                        itemView.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.transparent));

                }

                setTextOrDefault(dateWeekView, model.getHourModelHourText(), "");
                setTextOrDefault(weatherView, model.getHourModelWeatherText(), "");
                // Temperature is truncated toward zero, so 23.8 shows as "23°".
                setTextOrDefault(temperatureView, (int) model.getHourModelTemperature() + "°", "");
                // A fixed suffix is appended only to a non-empty direction. Otherwise the view is
                // cleared, so a recycled cell does not show the previous hour's wind.
                if (!TextUtils.isEmpty(model.getHourModelWindDirection())) {
                    setTextOrDefault(windDirectionView, model.getHourModelWindDirection() + "风", "");
                } else {
                    windDirectionView.setText("");
                }
                setTextOrDefault(windSpeedView, model.getHourModelWindSpeed(), "");
                weatherIconView.setImageResource(WeatherIconMapper.getWeatherIcon(model.getHourModelWeatherCode()));
            }
        }
    }
}
