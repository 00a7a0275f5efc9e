/*
 * Binds one weather model to the home header: the real-time block, the AQI ring, today and
 * tomorrow rows, the warning ticker, the lunar date and an image slot fed by AdConfigManager. The
 * constructor looks up each view once and builds a VoicePlayer whose listener swaps the voice icon
 * between playing and idle. It also subscribes to StopVoiceEvent so an outside event can halt
 * speech. bindData runs on each bind: it picks the header background from the weather code and the
 * day/night flag, fills the sections present in the bean, then attaches click listeners that
 * receive this holder and reach its public views and player.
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
import core.weather.app.module.event.StopVoiceEvent;
import app.weather.adapter.click.HeaderAdClickListener;
import app.weather.adapter.click.HeaderAqiClickListener;
import app.weather.adapter.click.HeaderFifteenTodayClickListener;
import app.weather.adapter.click.HeaderFifteenTomorrowClickListener;
import app.weather.adapter.click.HeaderVoiceClickListener;
import base.bus.EventBus;
import com.app.base.util.AppUtils;
import io.reactivex.rxjava3.functions.Consumer;
import common.lib.core.util.CollectionUtils;

import java.util.List;

/**
 * Fields are public because the Header*ClickListener classes are constructed with this holder and
 * work through it.
 */
public class HeaderViewHolder extends BaseWeatherViewHolder {

    /**
     * Real-time block, rewritten on every bind that has real-time data and left untouched
     * otherwise.
     */
    public TextView temperatureText;
    public TextView weatherText;
    public TextView windText;
    public TextView somatosensoryText;

    /**
     * Today row; the layout is the click target for HeaderFifteenTodayClickListener, attached on
     * each bind.
     */
    public RelativeLayout todayLayout;
    public TextView todayTempText;
    public TextView todayWeatherText;

    /**
     * Tomorrow row; the layout is the click target for HeaderFifteenTomorrowClickListener.
     */
    public RelativeLayout tomorrowLayout;
    public TextView tomorrowTempText;
    public TextView tomorrowWeatherText;

    public TextView aqiText;
    public TextView aqiDescText;

    public WeatherWarningView warningView;

    /**
     * Visible only when the real-time rain warning is non-empty; bindAdSlot also receives it at
     * the end of bindData.
     */
    public LinearLayout rainContainer;
    public TextView rainWarningText;

    /**
     * Shows the first operation entry's image; its size is overridden when the source gives a
     * non-zero width and height.
     */
    public ImageView rightAdImage;

    public ImageView voiceImage;

    public TextView lunarDateText;

    /**
     * Ring colored by AppUtils.getAqiColor, with progress set to the AQI divided by 5.
     */
    public CircleProgress aqiProgress;
    public TextView todayAqiText;
    public TextView tomorrowAqiText;
    public RelativeLayout weatherInfoLayout;

    /**
     * One player per holder; HeaderVoiceClickListener gets this holder and the model, so it can
     * reach the player through this field.
     */
    public VoicePlayer voicePlayer;


    public HeaderViewHolder(@NonNull View itemView) {
        super(itemView);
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
        // Only icon changes happen here, so the player drives the voice button's look through
        // these two callbacks.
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
        // Stop an ongoing voice broadcast when the event arrives
        EventBus.getInstance().subscribe(this, StopVoiceEvent.class, new Consumer<StopVoiceEvent>() {
            @Override
            public void accept(StopVoiceEvent event) {
                // The handler acts only while tts reports it is speaking. In that branch it stops
                // tts, stops mediaPlayer if it is playing, and calls onPlayStopped so the icon
                // goes back to idle.
                if (voicePlayer != null) {
                    if (voicePlayer.tts != null && voicePlayer.tts.isSpeaking()) {
                        voicePlayer.tts.stop();
                        if (voicePlayer.mediaPlayer != null && voicePlayer.mediaPlayer.isPlaying()) {
                            voicePlayer.mediaPlayer.stop();
                        }
                        if (voicePlayer.listener != null) {
                            voicePlayer.listener.onPlayStopped();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void bindData(Object object, int position) {
        BaseWeatherModel model = (BaseWeatherModel) object;
        if (model != null && model.getWeatherBean() != null) {
            WeatherBean bean = model.getWeatherBean();
            WeatherBean.WeatherRealTime weatherRealTime = bean.getWeatherRealTime();
            if (weatherRealTime != null) {
                int weatherCode = weatherRealTime.getWeatherCode();
                // Only a value of 1 counts as night; any other value is treated as day.
                boolean isNight = weatherRealTime.getIsNight() == 1;
                int backGroundRes;
                // Header background depends on the weather code and on day or night
                switch (weatherCode) {
                    // Codes 0 and 1 give _4 at night and _1 by day. Codes 3 and 4 give _5 and _1.
                    // The grouped codes and 15–18 give _5 and _2. Code 24 gives _4 and _2. For
                    // example, code 24 at night gives _4, and code 19 gives _3 whatever isNight
                    // is.
                    case 0:
                        backGroundRes = isNight ? R.drawable.shape_home_header_weather_4 : R.drawable.shape_home_header_weather_1;
                        break;
                    case 1:
                        backGroundRes = isNight ? R.drawable.shape_home_header_weather_4 : R.drawable.shape_home_header_weather_1;
                        break;
                    case 3:
                        backGroundRes = isNight ? R.drawable.shape_home_header_weather_5 : R.drawable.shape_home_header_weather_1;
                        break;
                    case 4:
                        backGroundRes = isNight ? R.drawable.shape_home_header_weather_5 : R.drawable.shape_home_header_weather_1;
                        break;
                    case 5:
                    case 25:
                    case 26:
                    case 27:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 22:
                        backGroundRes = isNight ? R.drawable.shape_home_header_weather_5 : R.drawable.shape_home_header_weather_2;
                        break;
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                        backGroundRes = isNight ? R.drawable.shape_home_header_weather_5 : R.drawable.shape_home_header_weather_2;
                        break;
                    case 19:
                    case 20:
                        backGroundRes = R.drawable.shape_home_header_weather_3;
                        break;
                    case 24:
                        backGroundRes = isNight ? R.drawable.shape_home_header_weather_4 : R.drawable.shape_home_header_weather_2;
                        break;
                    // Any code not listed, such as 2, gets _1 by both day and night.
                    default:
                        backGroundRes = R.drawable.shape_home_header_weather_1;
                        break;
                }

                weatherInfoLayout.setBackgroundResource(backGroundRes);
                // The int cast drops the fraction, so 23.7 shows "23" and -3.9 shows "-3".
                temperatureText.setText(String.valueOf((int) weatherRealTime.getTemperature()));
                setTextOrDefault(weatherText, weatherRealTime.getWeatherText(), "");
                // Direction plus a fixed suffix and a space are added only when a direction
                // exists, then the speed. For example, direction only leaves a trailing space, and
                // if both are empty the view is set to an empty string.
                StringBuilder windBuilder = new StringBuilder();
                if (!TextUtils.isEmpty(weatherRealTime.getWindDirection())) {
                    windBuilder.append(weatherRealTime.getWindDirection());
                    windBuilder.append("\u98ce ");
                }
                if (!TextUtils.isEmpty(weatherRealTime.getWindSpeed())) {
                    windBuilder.append(weatherRealTime.getWindSpeed());
                }
                windText.setText(windBuilder.toString());

                // The AQI is shown as a truncated integer, so 87.6 becomes "87".
                setTextOrDefault(aqiText, String.valueOf((int) weatherRealTime.getAqi()), "");
                String aqi = weatherRealTime.getAqiText();
                String substring = aqi;
                // Labels longer than two characters keep only their first two, so a four-character
                // label becomes two. Null or shorter labels go to setTextOrDefault unchanged.
                if (aqi != null && aqi.length() > 2) {
                    substring = aqi.substring(0, 2);
                }
                setTextOrDefault(aqiDescText, substring, "");

                aqiProgress.setProgColor(AppUtils.getAqiColor(weatherRealTime.getAqi()));
                // The value is divided by 5 before the int cast, so an AQI of 150 gives 30 and 153
                // also gives 30.
                aqiProgress.setProgress((int) (weatherRealTime.getAqi() / 5));

                // A fixed label and a space come before the raw feels-like value, with no rounding
                // or unit added.
                somatosensoryText.setText("\u4f53\u611f " + weatherRealTime.getSomatosensory());

                setTextOrDefault(rainWarningText, weatherRealTime.getRainWarning(), "");
                // The text is set before the visibility check, so a hidden container still holds
                // the empty default.
                if (!TextUtils.isEmpty(weatherRealTime.getRainWarning())) {
                    rainContainer.setVisibility(View.VISIBLE);
                } else {
                    rainContainer.setVisibility(View.GONE);
                }
            }

            WeatherBean.WeatherDay weatherToday = bean.getWeatherToday();
            WeatherBean.WeatherDay weatherTomorrow = bean.getWeatherTomorrow();
            // Each day row shows low~high° from truncated ints, so 18.6 and 27.2 give "18~27°". A
            // null day shows "- ~ -" and clears the condition text, and leaves that row's AQI chip
            // as it was.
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
            // A non-empty list shows the ticker and hands it the whole list; otherwise the ticker
            // is hidden.
            if (!CollectionUtils.isEmpty(warnings)) {
                warningView.setVisibility(View.VISIBLE);
                warningView.setLooperData(warnings);
            } else {
                warningView.setVisibility(View.GONE);
            }

            WeatherBean.AlmanacInfo almanacInfo = bean.getAlmanacInfo();
            // The year is followed by a space only when present, and the month follows, so a
            // year-only value ends with a space. A null almanac leaves the previous lunar text in
            // place.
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

            // Only a source looked up by this fixed key fills the right image. Only the entry at
            // index 0 is used, and a null or empty list leaves the image and its click as they
            // were.
            AdBean.AdSource source = AdConfigManager.getInstance().getOperationSource("10020operation7W");
            if (source != null) {
                List<AdBean.OperationData> operationData = source.getOperationData();
                if (operationData != null && operationData.size() > 0) {
                    AdBean.OperationData bean1 = operationData.get(0);
                    if (bean1 != null) {
                        AppUtils.loadImage(rightAdImage, bean1.getImgUrl());
                        rightAdImage.setOnClickListener(new HeaderAdClickListener(this, bean1));
                    }
                }

                int width = source.getWidth();
                int height = source.getHeight();
                // Both dimensions must be non-zero; they are taken as dp and converted with
                // AppUtils.dp2px before being written into the existing params object.
                if (width != 0 && height != 0) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rightAdImage.getLayoutParams();
                    layoutParams.width = AppUtils.dp2px(itemView.getContext(), width);
                    layoutParams.height = AppUtils.dp2px(itemView.getContext(), height);
                }
            }
        }

        // These listeners are outside the null check, so they are rebuilt on every bind even when
        // there is no data.
        aqiProgress.setOnClickListener(new HeaderAqiClickListener(this));
        todayLayout.setOnClickListener(new HeaderFifteenTodayClickListener(this));
        tomorrowLayout.setOnClickListener(new HeaderFifteenTomorrowClickListener(this));
        voiceImage.setOnClickListener(new HeaderVoiceClickListener(this, model));

        // The rain container, model and position are handed to the base class's bindAdSlot as the
        // last step of each bind.
        bindAdSlot(rainContainer, model, position);
    }
}
