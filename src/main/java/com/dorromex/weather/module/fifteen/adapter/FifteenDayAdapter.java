/*
 * Builds and fills the rows of one day of the fifteen-day page. The row's item type decides which
 * view onCreateViewHolder builds, and onBindViewHolder fills that view from the row's
 * FifteenWeather. The day row comes from an inflated layout, while the hour, news and gap rows are
 * built in code. Holders keep no view references, so every bind finds its views by id or by
 * casting itemView.
 */
package com.dorromex.weather.module.fifteen.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.base.util.AppUtils;
import com.app.weather.icon.WeatherIconMapper;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.weather.module.fifteen.bean.FifteenWeatherBean;
import com.dorromex.weather.module.weather.adapter.model.BaseWeatherModel;
import com.dorromex.weather.module.weather.bean.WeatherBean;
import com.rockstarsgames.gtasa.R;

/**
 * One day of the fifteen-day page: 1000 the day, 1001 its hours, 1002 its news, 1003 a gap.
 */
public class FifteenDayAdapter extends BaseAdapter<BaseWeatherModel> {

    /**
     * Returns the model's own item type unchanged, so onCreateViewHolder and onBindViewHolder test
     * the same numbers. Any type outside 1000 to 1002 gets the blank gap view.
     */
    @Override
    public int getItemViewType(int position) {
        return getItem(position).getItemType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view;
        if (viewType == 1000) {
            view = LayoutInflater.from(context).inflate(R.layout.item_fifteen_day, parent, false);
        } else if (viewType == 1001) {
            // The hour row scrolls sideways. A LinearLayout is horizontal by default, so the hour
            // cells line up from left to right inside it.
            HorizontalScrollView scrollView = new HorizontalScrollView(context);
            scrollView.setBackgroundColor(Color.WHITE);
            LinearLayout row = new LinearLayout(context);
            // Bind finds the row again through this id, because the holder keeps no reference to
            // it.
            row.setId(R.id.ll_fifteen_hours);
            scrollView.addView(row);
            view = scrollView;
        } else if (viewType == 1002) {
            LinearLayout list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            list.setBackgroundColor(Color.WHITE);
            view = list;
        } else {
            // Gap row: an empty view whose only size is an 8 dp minimum height.
            view = new View(context);
            view.setMinimumHeight(AppUtils.dp2px(context, 8));
        }
        // Every row spans the width of the list and takes the height of its content.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass serves as the
        // holder.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseWeatherModel model = getItem(position);
        FifteenWeatherBean.FifteenWeather weather = model.getFifteenWeatherBean();
        View view = holder.itemView;
        Context context = view.getContext();
        if (model.getItemType() == 1000) {
            FifteenWeatherBean.FifteenWeather.WeatherInfo info = weather.getWeather();
            // With no day info the row keeps whatever a recycled view showed last.
            if (info == null) {
                return;
            }
            String text = info.getWeatherTextDay();
            // The night text is appended with "转" only when it exists and differs from the day
            // text. Day A with night B gives "A转B"; when both are A the text is just "A".
            if (info.getWeatherTextNight() != null && !info.getWeatherTextNight().equals(text)) {
                text = text + "转" + info.getWeatherTextNight();
            }
            ((ImageView) view.findViewById(R.id.img_day_weather)).setImageResource(WeatherIconMapper.getIconRes(info.getWeatherCodeDay()));
            ((TextView) view.findViewById(R.id.tv_day_weather)).setText(text);
            ((TextView) view.findViewById(R.id.tv_day_temp)).setText((int) info.getTempLow() + "~" + (int) info.getTempHigh() + "°");
            ((TextView) view.findViewById(R.id.tv_day_wind)).setText(info.getWindDirection() + " " + info.getWindSpeed());
            ((TextView) view.findViewById(R.id.tv_day_humidity)).setText("湿度 " + info.getHumidity() + "%");
            // Like the temperatures above it, the AQI number is cut to an int, so 57.8 shows as 57
            // and a range of 12.9 to 20.4 shows as 12~20°. The background is chosen from the uncut
            // float.
            TextView aqiView = view.findViewById(R.id.tv_day_aqi);
            aqiView.setText("空气" + info.getAqiText() + " " + (int) info.getAqi());
            aqiView.setBackground(AppUtils.getAqiBackground(info.getAqi()));
            ((TextView) view.findViewById(R.id.tv_day_sun)).setText("日出 " + info.getSunrise() + "   日落 " + info.getSunset());
        } else if (model.getItemType() == 1001) {
            LinearLayout row = view.findViewById(R.id.ll_fifteen_hours);
            // The holder is reused for other days, so old cells are removed before this day's
            // hours are added.
            row.removeAllViews();
            for (WeatherBean.WeatherHour hour : weather.getWeatherHours()) {
                // Each cell stacks the hour, the weather text and the temperature on three lines.
                // The temperature is truncated, so 23.6 prints as 23°.
                TextView cell = cell(context, hour.getHourModelHourText() + "\n" + hour.getHourModelWeatherText() + "\n" + (int) hour.getHourModelTemperature() + "°");
                cell.setGravity(Gravity.CENTER);
                // Cells are at least 60 dp wide, so the row scrolls once the hours are wider than
                // the screen.
                cell.setMinWidth(AppUtils.dp2px(context, 60));
                row.addView(cell);
            }
        } else if (model.getItemType() == 1002) {
            LinearLayout list = (LinearLayout) view;
            // Cleared for the same reuse reason as the hour row. Each news title then becomes one
            // cell under the one before it.
            list.removeAllViews();
            for (FifteenWeatherBean.FifteenWeather.NewsInfo news : weather.getNewsInfoList()) {
                list.addView(cell(context, news.getTitle()));
            }
        }
    }

    /**
     * Builds the plain text cell used by both the hour and news rows: 10 dp padding on every side,
     * text size 14 in scaled pixels (the TextView default unit) and colour font_app_1.
     */
    public static TextView cell(Context context, String text) {
        TextView textView = new TextView(context);
        int padding = AppUtils.dp2px(context, 10);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(AppUtils.getColor(R.color.font_app_1));
        textView.setTextSize(14);
        textView.setText(text);
        return textView;
    }
}
