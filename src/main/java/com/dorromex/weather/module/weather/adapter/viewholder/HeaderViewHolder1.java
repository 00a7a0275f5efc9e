/*
 * Binds weather data into a header layout that it sizes to the screen when constructed. The
 * constructor resizes header_relative and offsets rel_aqi, then looks up the views and builds a
 * VoicePlayer whose listener swaps the voice icon. bindData only casts the item and calls
 * bindWeather, which is public so a caller holding the model can rebind directly. bindWeather
 * fills each section present in the bean, then attaches the Header1 click listeners, including one
 * on the rain container.
 */
package com.dorromex.weather.module.weather.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.icecream.adshell.http.AdBean;
import com.rockstarsgames.gtasa.R;
import com.dorromex.weather.module.weather.adapter.model.BaseWeatherModel;
import com.dorromex.weather.module.weather.bean.WeatherBean;
import com.dorromex.weather.module.weather.weight.WeatherWarningView;
import com.dorromex.weather.weight.CircleProgress;

import ad.config.AdConfigManager;
import core.weather.app.common.voice.VoicePlayer;
import app.weather.adapter.click.Header1AdClickListener;
import app.weather.adapter.click.Header1AqiClickListener;
import app.weather.adapter.click.Header1FifteenTodayClickListener;
import app.weather.adapter.click.Header1FifteenTomorrowClickListener;
import app.weather.adapter.click.Header1RainWarningClickListener;
import app.weather.adapter.click.Header1VoiceClickListener;
import com.app.base.util.AppUtils;
import common.lib.core.util.CollectionUtils;

import java.util.List;

/**
 * Fields are public because the Header1*ClickListener classes are constructed with this holder and
 * read its views and player.
 */
public class HeaderViewHolder1 extends BaseWeatherViewHolder {

    public TextView temperatureText;
    public TextView weatherText;
    public TextView windText;
    public TextView somatosensoryText;

    public RelativeLayout todayLayout;
    public TextView todayTempText;
    public TextView todayWeatherText;

    public RelativeLayout tomorrowLayout;
    public TextView tomorrowTempText;
    public TextView tomorrowWeatherText;

    public TextView aqiText;
    public TextView aqiDescText;

    public WeatherWarningView warningView;

    public LinearLayout rainContainer;
    public TextView rainWarningText;

    public ImageView rightAdImage;

    public ImageView voiceImage;

    public TextView lunarDateText;

    public CircleProgress aqiProgress;
    public TextView todayAqiText;
    public TextView tomorrowAqiText;
    public RelativeLayout weatherInfoLayout;

    /**
     * One player per holder; Header1VoiceClickListener receives this holder and the model, so it
     * can use the player through this field.
     */
    public VoicePlayer voicePlayer;


    public HeaderViewHolder1(@NonNull View itemView) {
        super(itemView);
        RelativeLayout main_relative = itemView.findViewById(R.id.header_relative);
        RelativeLayout aqiLayout = itemView.findViewById(R.id.rel_aqi);
        // Both header_relative and rel_aqi are cast to RelativeLayout.LayoutParams, so each must
        // sit inside a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) main_relative.getLayoutParams();
        // Below an integer scale of 3 the header is screen height / 3.2, so 2400 px gives 750.
        // Otherwise it is / 3.1, so 2400 gives 774. Density is truncated before multiplying, so
        // 2.75 gives a 2 × 40 = 80 px top margin.
        if ((int) AppUtils.getScreenScale(main_relative.getContext()) < 3) {
            params.height = (int) (AppUtils.getScreenHeight(main_relative.getContext()) / 3.2);
            params.topMargin = (int) (main_relative.getContext().getResources().getDisplayMetrics().density) * 40;
        } else {
            params.height = (int) (AppUtils.getScreenHeight(main_relative.getContext()) / 3.1);
            params.topMargin = (int) (main_relative.getContext().getResources().getDisplayMetrics().density) * 50;
        }

        // The header always spans the full screen width from AppUtils.getScreenWidth.
        params.width = (int) AppUtils.getScreenWidth(main_relative.getContext());
        main_relative.setLayoutParams(params);

        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) aqiLayout.getLayoutParams();
        // The AQI block is pushed down by 45 × truncated density, so a density of 3 gives 135 px.
        params2.topMargin = (int) (aqiLayout.getContext().getResources().getDisplayMetrics().density) * 45;
        aqiLayout.setLayoutParams(params2);


        temperatureText = itemView.findViewById(R.id.tv_temperature);
        weatherText = itemView.findViewById(R.id.tv_weather_text);
        windText = itemView.findViewById(R.id.tv_wind);
        somatosensoryText = itemView.findViewById(R.id.tv_somatosensory);
        todayLayout = itemView.findViewById(R.id.rel_weather_today);
        todayTempText = itemView.findViewById(R.id.tv_today_temp);
        todayWeatherText = itemView.findViewById(R.id.tv_today_weather);
        tomorrowLayout = itemView.findViewById(R.id.rel_weather_tomorrow);
        tomorrowTempText = itemView.findViewById(R.id.tv_tomorrow_temp);
        tomorrowWeatherText = itemView.findViewById(R.id.tv_tomorrow_weather);
        aqiText = itemView.findViewById(R.id.tv_aqi);
        aqiDescText = itemView.findViewById(R.id.tv_aqi_desc);
        warningView = itemView.findViewById(R.id.warning_view);
        rainContainer = itemView.findViewById(R.id.rel_rain_container);
        rainWarningText = itemView.findViewById(R.id.tv_rain_warning);
        rightAdImage = itemView.findViewById(R.id.img_right_ad);
        voiceImage = itemView.findViewById(R.id.img_weather_voice);
        lunarDateText = itemView.findViewById(R.id.tv_lunar_date);
        aqiProgress = itemView.findViewById(R.id.progress_aqi);
        todayAqiText = itemView.findViewById(R.id.tv_aqi_today);
        tomorrowAqiText = itemView.findViewById(R.id.tv_aqi_tomorrow);
        weatherInfoLayout = itemView.findViewById(R.id.rel_weather_info);
        // The callbacks only change the icon: playing on start, idle when stopped.
        VoicePlayer.Listener listener = new VoicePlayer.Listener() {
            @Override
            public void onStart() {
                AppUtils.setImageRes(voiceImage, R.mipmap.ic_voice_playing);
            }

            @Override
            public void onPlayStopped() {
                AppUtils.setImageRes(voiceImage, R.mipmap.ic_voice_play);
            }
        };
        voicePlayer = new VoicePlayer(listener);
    }

    @Override
    public void bindData(Object object, int position) {
        // The item must be a BaseWeatherModel or the cast throws ClassCastException.
        BaseWeatherModel model = (BaseWeatherModel) object;
        bindWeather(model);
    }

    /**
     * A null model or bean skips the data, but the click listeners are still attached, so the
     * voice listener may get a null model.
     */
    public void bindWeather(BaseWeatherModel model) {
        if (model != null && model.getWeatherBean() != null) {
            WeatherBean bean = model.getWeatherBean();
            WeatherBean.WeatherRealTime weatherRealTime = bean.getWeatherRealTime();
            if (weatherRealTime != null) {
                // The int cast drops the fraction, so 23.7 shows "23".
                temperatureText.setText(String.valueOf((int) weatherRealTime.getTemperature()));
                setTextOrDefault(weatherText, weatherRealTime.getWeatherText(), "");
                // The direction and a fixed suffix with a space are added only when a direction
                // exists, then the speed; if both are empty the text is empty.
                StringBuilder windBuilder = new StringBuilder();
                if (!TextUtils.isEmpty(weatherRealTime.getWindDirection())) {
                    windBuilder.append(weatherRealTime.getWindDirection());
                    windBuilder.append("\u98ce ");
                }
                if (!TextUtils.isEmpty(weatherRealTime.getWindSpeed())) {
                    windBuilder.append(weatherRealTime.getWindSpeed());
                }
                windText.setText(windBuilder.toString());

                setTextOrDefault(aqiText, String.valueOf((int) weatherRealTime.getAqi()), "");
                String aqi = weatherRealTime.getAqiText();
                String substring = aqi;
                // Labels longer than two characters keep their first two, and null or short labels
                // pass through unchanged.
                if (aqi != null && aqi.length() > 2) {
                    substring = aqi.substring(0, 2);
                }
                setTextOrDefault(aqiDescText, substring, "");

                aqiProgress.setProgColor(AppUtils.getAqiColor(weatherRealTime.getAqi()));
                // The AQI is divided by 5 before truncation, so 150 or 153 both give progress 30.
                aqiProgress.setProgress((int) (weatherRealTime.getAqi() / 5));

                somatosensoryText.setText("\u4f53\u611f " + weatherRealTime.getSomatosensory());

                setTextOrDefault(rainWarningText, weatherRealTime.getRainWarning(), "");
                // The container is shown only when the rain warning text is non-empty.
                if (!TextUtils.isEmpty(weatherRealTime.getRainWarning())) {
                    rainContainer.setVisibility(View.VISIBLE);
                } else {
                    rainContainer.setVisibility(View.GONE);
                }
            }

            WeatherBean.WeatherDay weatherToday = bean.getWeatherToday();
            WeatherBean.WeatherDay weatherTomorrow = bean.getWeatherTomorrow();
            // Each day row shows low~high° from truncated ints, so 18.6 and 27.2 give "18~27°". A
            // null day shows "- ~ -" and clears the condition text, and leaves its AQI chip
            // unchanged.
            if (weatherToday != null) {
                StringBuilder builder = new StringBuilder();
                builder.append((int) weatherToday.getTempLow());
                builder.append("~");
                builder.append((int) weatherToday.getTempHigh());
                builder.append("\u00b0");
                todayTempText.setText(builder);
                setTextOrDefault(todayWeatherText, weatherToday.getWeatherText(), "");
                setTextOrDefault(todayAqiText, weatherToday.getAqiText(), "");
                todayAqiText.setBackground(AppUtils.getAqiBackground(weatherToday.getAqi()));
            } else {
                todayTempText.setText("- ~ -");
                todayWeatherText.setText("");
            }

            if (weatherTomorrow != null) {
                StringBuilder builder = new StringBuilder();
                builder.append((int) weatherTomorrow.getTempLow());
                builder.append("~");
                builder.append((int) weatherTomorrow.getTempHigh());
                builder.append("\u00b0");
                tomorrowTempText.setText(builder);
                setTextOrDefault(tomorrowWeatherText, weatherTomorrow.getWeatherText(), "");
                setTextOrDefault(tomorrowAqiText, weatherTomorrow.getAqiText(), "");
                tomorrowAqiText.setBackground(AppUtils.getAqiBackground(weatherTomorrow.getAqi()));
            } else {
                tomorrowTempText.setText("- ~ -");
                tomorrowWeatherText.setText("");
            }

            List<WeatherBean.Warning> warnings = bean.getWarnings();
            // The ticker gets the full list when it is non-empty and is hidden otherwise.
            if (!CollectionUtils.isEmpty(warnings)) {
                warningView.setVisibility(View.VISIBLE);
                warningView.setLooperData(warnings);
            } else {
                warningView.setVisibility(View.GONE);
            }

            WeatherBean.AlmanacInfo almanacInfo = bean.getAlmanacInfo();
            // The year and a space come before the month, each only when non-empty. A null almanac
            // keeps the previous text.
            if (almanacInfo != null) {
                StringBuilder builder = new StringBuilder();
                if (!TextUtils.isEmpty(almanacInfo.getLunarYear())) {
                    builder.append(almanacInfo.getLunarYear());
                    builder.append(" ");
                }
                if (!TextUtils.isEmpty(almanacInfo.getLunarMonth())) {
                    builder.append(almanacInfo.getLunarMonth());
                }
                setTextOrDefault(lunarDateText, builder.toString(), "");
            }

            // Only the first operation entry of this fixed-key source is used. A non-zero width
            // and height, taken as dp, are written into the image's existing params.
            AdBean.AdSource source = AdConfigManager.getInstance().getOperationSource("10020operation7W");
            if (source != null) {
                List<AdBean.OperationData> operationData = source.getOperationData();
                if (operationData != null && operationData.size() > 0) {
                    AdBean.OperationData bean1 = operationData.get(0);
                    if (bean1 != null) {
                        AppUtils.loadImage(rightAdImage, bean1.getImgUrl());
                        rightAdImage.setOnClickListener(new Header1AdClickListener(this, bean1));
                    }
                }

                int width = source.getWidth();
                int height = source.getHeight();
                if (width != 0 && height != 0) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rightAdImage.getLayoutParams();
                    layoutParams.width = AppUtils.dp2px(itemView.getContext(), width);
                    layoutParams.height = AppUtils.dp2px(itemView.getContext(), height);
                }
            }
        }

        aqiProgress.setOnClickListener(new Header1AqiClickListener(this));
        todayLayout.setOnClickListener(new Header1FifteenTodayClickListener(this));
        tomorrowLayout.setOnClickListener(new Header1FifteenTomorrowClickListener(this));
        voiceImage.setOnClickListener(new Header1VoiceClickListener(this, model));

        // The rain container is clickable here and is not passed to any ad-slot binding.
        rainContainer.setOnClickListener(new Header1RainWarningClickListener(this));
    }
}
