/*
 * Loads a floating ad into a weather list row: bind casts the row data to BaseWeatherModel, and
 * bindAd builds an AdRequest sized from the screen and hands it, with the card and container
 * views, to a FloatAdLoader that the holder creates once and reuses on later binds.
 */
package com.dorromex.weather.module.weather.adapter.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.rockstarsgames.gtasa.R;
import com.dorromex.weather.module.weather.adapter.model.BaseWeatherModel;

import ad.source.AdRequest;
import app.base.ad.loader.FloatAdLoader;
import com.app.base.util.AppUtils;

public class AdViewHolder extends BaseWeatherViewHolder {

    public FrameLayout frameAdContainer;
    public CardView cardAd;

    public FloatAdLoader adLoader;

    public AdViewHolder(@NonNull View itemView) {
        super(itemView);
        frameAdContainer = itemView.findViewById(R.id.frame_ad_container);
        cardAd = itemView.findViewById(R.id.card_ad);
    }

    @Override
    public void bind(Object data, int type) {
        BaseWeatherModel model = (BaseWeatherModel) data;
        bindAd(model);
    }

    public void bindAd(BaseWeatherModel model) {
        if (model == null) {
            return;
        }

        if (adLoader == null) {
            adLoader = new FloatAdLoader();
        }
        AdRequest request = new AdRequest();
        request.container = frameAdContainer;
        // Width is the px2dp-converted screen width less 20; if px2dp yields 360 for the screen,
        // the request asks for 340.
        request.width = AppUtils.px2dp(itemView.getContext(), AppUtils.getScreenWidth(itemView.getContext())) - 20;
        request.height = 0;
        request.placeId = model.getAdPlaceId();
        request.autoClose = false;
        request.preload = false;
        // The cast requires the row's context to be an Activity; any other context throws
        // ClassCastException.
        adLoader.load((Activity) itemView.getContext(), cardAd, request);
    }
}
