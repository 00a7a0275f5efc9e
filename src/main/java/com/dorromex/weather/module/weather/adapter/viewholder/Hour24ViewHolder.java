/*
 * Shows a horizontal list of hourly forecasts and a text ad strip below it. The constructor
 * attaches one Hour24Adapter on a horizontal LinearLayoutManager. Each bind passes the bean's hour
 * list to that adapter, then asks a TextAdLoader to load into adContainer.
 */
package com.dorromex.weather.module.weather.adapter.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rockstarsgames.gtasa.R;
import com.dorromex.weather.module.weather.adapter.Hour24Adapter;
import com.dorromex.weather.module.weather.adapter.model.BaseWeatherModel;
import com.dorromex.weather.module.weather.bean.WeatherBean;

import ad.source.AdRequest;
import lib.base.ad.loader.TextAdLoader;
import app.startup.BaseApplication;
import com.app.base.util.AppUtils;

import java.util.List;

public class Hour24ViewHolder extends BaseWeatherViewHolder {

    public RecyclerView recyclerView;
    public FrameLayout adContainer;
    public Hour24Adapter hourAdapter;

    /**
     * Created on the first bind and reused after that, so rebinding does not create a new loader.
     */
    public TextAdLoader adHelper;


    public Hour24ViewHolder(@NonNull View itemView) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.recycler_24_hour);
        adContainer = itemView.findViewById(R.id.frame_text_ad_container);

        hourAdapter = new Hour24Adapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(hourAdapter);
    }

    @Override
    public void bindData(Object object, int position) {
        BaseWeatherModel model = (BaseWeatherModel) object;
        bindWeather(model);
    }

    /**
     * A null model or bean skips only the list update; the ad load still runs on every bind.
     */
    public void bindWeather(BaseWeatherModel model){
        if (model != null && model.getWeatherBean() != null) {
            List<WeatherBean.WeatherHour> weatherHours = model.getWeatherBean().getWeatherHours();
            hourAdapter.setData(weatherHours);
        }

        if(adHelper == null){
            adHelper = new TextAdLoader();
        }
        if(itemView != null){
            FrameLayout container = adContainer;
            // The size is 200 × 30 dp, converted with the application instance rather than the
            // item's context.
            int width = AppUtils.dp2px(BaseApplication.instance, 200F);
            int height = AppUtils.dp2px(BaseApplication.instance, 30F);
            AdRequest request = new AdRequest();
            request.container = container;
            request.width = width;
            request.height = height;
            request.placeId = "";
            request.fullScreen = false;
            request.autoClose = false;
            // load needs an Activity, so the item view must be inflated with an Activity context
            // or this cast throws.
            adHelper.load((Activity) itemView.getContext(), request);
        }
    }
}
